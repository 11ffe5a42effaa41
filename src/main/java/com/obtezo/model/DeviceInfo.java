/*
 * Collects the app's label and version name, the device's ANDROID_ID, and the device's
 * manufacturer, model and OS release from the Context and Build. The values go into public string
 * fields that start as empty strings, and deviceType and PlatformType are fixed at "android".
 */
package com.obtezo.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * What the device registration and every request tell the server about this device.
 */
public class DeviceInfo {
    public String appName = "";
    public String appVersion = "";
    public String deviceUDID = "";
    public String deviceName = "";
    public String deviceModel = "";
    public String deviceSystemVersion = "";
    public String deviceType = "android";
    public String PlatformType = "android";

    public DeviceInfo(Context context) {
        // If getPackageInfo throws, appVersion stays "" but appName keeps the label that was
        // already read.
        try {
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure can return null for ANDROID_ID, so deviceUDID falls back to "" and is
        // never null.
        deviceUDID = id == null ? "" : id;
        deviceName = Build.MANUFACTURER;
        deviceModel = Build.MODEL;
        deviceSystemVersion = Build.VERSION.RELEASE;
    }
}
