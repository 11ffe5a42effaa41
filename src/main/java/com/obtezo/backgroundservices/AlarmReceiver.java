package com.obtezo.backgroundservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtezo.global.GPSTracker2;
import com.obtezo.global.Global;

/**
 * Fired by the sync alarm that HomeActivity.setsynctimer sets: sends the pending records with the
 * current location and merges the server's changes (SyncDataBackgroundAsync, which sets the next
 * alarm).
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Global.getPreference("IS_LOGIN", false)) return;
		GPSTracker2 gps = new GPSTracker2(context);
		double latitude = gps.getLatitude(), longitude = gps.getLongitude();
		gps.stopUsingGPS();
		// the one-argument ManualServerToServerAsync1 collects the pending rows of every synced table
		String data = new ManualServerToServerAsync1(context).jsonStr;
		new SyncDataBackgroundAsync(data, context, latitude, longitude).execute();
	}
}
