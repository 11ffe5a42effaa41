/*
 * Registers for network and then GPS updates on the main looper, and keeps the newest fix, so
 * getLatitude and getLongitude answer at once from the last known fix and follow later updates.
 * Callers create it, read the coordinates and call stopUsingGPS to unregister. Until then every
 * fix keeps arriving and may be appended to the stored list. That list is read, extended and
 * written back on each stored fix, and the code here never trims it.
 */
package com.obtezo.global;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The device's location from LocationManager (network and GPS providers): the latest fix is read
 * on construction and kept up to date until stopUsingGPS. While the employee is punched in and his
 * GPS tracking is on, each fix is also added to pref "store_gps_location_list" ({"location_value":
 * [...]}), which SendGpsLocationAsync uploads after punch-out.
 */
public class GPSTracker2 implements LocationListener {
    /**
     * Passed to requestLocationUpdates as the minimum interval and distance between updates.
     */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    private final Context context;
    private final LocationManager locationManager;
    private Location location;
    private boolean canGetLocation = false;

    public GPSTracker2(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Network is tried first, then GPS, and the later provider's last fix replaces the
            // earlier one only if it is newer.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                    // Set true as soon as any provider is enabled, even with no last known fix, so
                    // a true result can still come with 0,0 coordinates.
                    canGetLocation = true;
                    Location last = locationManager.getLastKnownLocation(provider);
                    // Example: a network fix timed 1000 and a GPS fix timed 900 keep the network
                    // fix. Had GPS been timed 1100, it would replace it.
                    if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
                }
            }
        } catch (SecurityException e) {
            // no location permission
            canGetLocation = false;
        }
    }

    /** Whether location is switched on (GPS or network). */
    public boolean isGPSEnable() {
        // Checks the providers at call time, unlike canGetLocation, which reflects the state at
        // construction.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // 0 when there is no fix, which callers cannot tell apart from a real position at 0
        // degrees.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public void stopUsingGPS() {
        // Unregisters this listener from every provider requested in the constructor, after which
        // the location stays frozen.
        locationManager.removeUpdates(this);
    }

    /** Offers to open the location settings. */
    public void showSettingsAlert() {
        // Builds the dialog on the passed context, which therefore has to be one that can show a
        // dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.txt_title))
                .setMessage(context.getString(R.string.txt_gps_settings))
                .setPositiveButton(context.getString(R.string.txt_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(context.getString(R.string.txt_cancel), null)
                .show();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Updated before the checks, so the coordinates follow every fix whether or not it gets
        // stored.
        location = newLocation;
        UserInfo user = new Gson().fromJson(Pref.getValue(context, "userObject", ""), UserInfo.class);
        // A fix is stored only when a user is saved, from_punch_in is "true" and the employee's
        // android_gps_tracking is "1".
        if (user == null || !Pref.getValue(context, "from_punch_in", "").equals("true")
                || !user.employee.android_gps_tracking.equals("1")) return;
        try {
            String stored = Pref.getValue(context, "store_gps_location_list", "");
            // An empty preference starts a new object with an empty location_value array.
            // Otherwise the stored JSON is parsed, and a malformed value throws, so the fix is not
            // stored.
            JSONObject list = stored.isEmpty() ? new JSONObject().put("location_value", new JSONArray()) : new JSONObject(stored);
            // All three values are written as strings. The timestamp is the fix time in
            // milliseconds divided by 1000, so 1700000000123 becomes "1700000000".
            list.getJSONArray("location_value").put(new JSONObject()
                    .put("latitude", "" + newLocation.getLatitude())
                    .put("longitude", "" + newLocation.getLongitude())
                    .put("timestamp", "" + newLocation.getTime() / 1000));
            Pref.setValue(context, "store_gps_location_list", list.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
