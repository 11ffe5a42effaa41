/*
 * Turns each incoming push message into a system notification and then plays a sound. The
 * notification's text is the "message" entry of the data payload, and tapping it opens the splash
 * screen. On Android 8 and later it first registers a high-importance channel and builds with the
 * platform builder; older versions use the compat builder with the same channel id. An exception
 * while building or posting ends the method before the sound is played, while a failure in the
 * sound call alone is ignored.
 */
package com.obtezo.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.SplashActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Holds the notification built for the latest message; it is reassigned on every call.
     */
    Notification notification;
    private static final String TAG = "FCM Service";
    /**
     * Assigned only on API 26 and later, so it stays null on older devices, where it is never
     * handed to the manager.
     */
    NotificationChannel mChannel;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {


            Log.v("====data==", "-" + remoteMessage.getNotification());
            Map<String, String> params = remoteMessage.getData();
            // If the data payload has no "message" key this is null, and the notification shows no
            // body text.
            String str_message = params.get("message");

            String channelId = getString(R.string.channel_id);
            String channelName = getString(R.string.channel_name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registering a channel id that already exists creates no duplicate, so building
                // the channel on every message is harmless.
                mChannel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_HIGH);

            }


            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(mChannel);
            }

            // The cast keeps only the low 32 bits of the millisecond clock. Messages arriving in
            // different milliseconds therefore get different ids, and each posts a separate
            // notification instead of replacing the last one; a negative value is accepted by
            // notify.
            int notificationId = (int) System.currentTimeMillis();
            Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
            // Together these flags reuse a splash instance already in the task instead of stacking
            // a new one, and clear any screens above it.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Tapping the notification opens the splash screen
            PendingIntent contentIntent = null;
            // From Android 12 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there. Request code 0 with FLAG_UPDATE_CURRENT makes all these
            // notifications share one PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(getApplication(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = PendingIntent.getActivity(getApplication(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8 and later, importance comes from the channel's IMPORTANCE_HIGH, so
                // setPriority matters only on the compat path below.
                notification = new Notification.Builder(this, channelId)
                        .setCategory(Notification.CATEGORY_PROMO)
                        .setContentTitle(getResources().getString(com.karumi.dexter.R.string.app_name))
                        .setContentText(str_message)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{0L})
                        .build();} else {

                notification = new NotificationCompat.Builder(this, channelId)
                        .setCategory(Notification.CATEGORY_PROMO)
                        .setContentTitle(getResources().getString(com.karumi.dexter.R.string.app_name))
                        .setContentText(str_message)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{0L})
                        .build();
            }

            mNotificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
            // Posting failed, so the sound is skipped.
            return;
        }

        try {
            // Kept in its own try so that a playback error cannot surface after the notification
            // has already been posted.
            Global.playSound(this, R.raw.inout_sound);
        } catch (Exception e) {
        }
    }

}
