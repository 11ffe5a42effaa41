/*
 * Static helpers for the app's log handling: timestamp strings, the app version name and a log
 * folder. getApplicationDirectoryForLog picks a base folder from the storage state, using a path
 * read from the system mount table when external storage is not mounted, creates the folder if
 * needed, then appends the optional SubDirectory folder.
 */
package com.obtezo.utils.TrackLog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.karumi.dexter.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonMethods {
	//current date and time
	public static String getCurrentDateTime(){
		// 24-hour pattern; the same Date is formatted for the log and for the return value, so
		// both strings match.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		Date date = new Date();
		Log.e("Current Datetime", "" + dateFormat.format(date));

		return dateFormat.format(date);
	}

	/**
	 * Each constant's toString gives the folder name used under the base log directory.
	 */
	public enum SubDirectory {

		APP_LOG_DIRECTORY("Log");
		private final String subDirectoryName;

		SubDirectory(String subDirectoryName) {
			this.subDirectoryName = subDirectoryName;
		}

		@Override
		public String toString() {
			return subDirectoryName;
		}
	}

	//Error Log in Application Directory.
	public static File getApplicationDirectoryForLog(SubDirectory subDirectory, Context context, boolean isExternal) {
		File applicationDirectory;
		//If Device is unmounted
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			applicationDirectory = new File(getMountedPaths(), context.getResources().getString(R.string.app_name));
			if (!applicationDirectory.exists()) {
				applicationDirectory.mkdirs();
			}
			applicationDirectory.setReadable(true);
			applicationDirectory.setWritable(true);
		} else if (isExternal) {
			//If Device is mounted.
			applicationDirectory = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name));
		} else {
			applicationDirectory = context.getFilesDir();

		}

		// Null means no usable folder, so callers get null rather than a folder that does not
		// exist.
		if (applicationDirectory == null || (!applicationDirectory.exists() && !applicationDirectory.mkdirs())) {
			return null;
		}

		if (subDirectory != null) {
			applicationDirectory = new File(applicationDirectory, subDirectory.toString());
			if (!applicationDirectory.exists() && !applicationDirectory.mkdirs()) {
				return null;
			} else {
				return applicationDirectory;
			}
		} else {
			return applicationDirectory;
		}

	}

	private static String getMountedPaths() {
		Runtime runtime = Runtime.getRuntime();
		Process proc = null;
		try {
			// Runs the system mount command and reads its output line by line; if it cannot start,
			// an empty path is returned.
			proc = runtime.exec("mount");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		InputStream is = proc.getInputStream();
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);

		String mountedPath = "";
		try {
			String line;
			while ((line = br.readLine()) != null) {
				if (line.contains("secure") || line.contains("asec"))
					continue;

				// Takes the second space-separated field of each fat or fuse line, and a later
				// match overwrites an earlier one, so the last wins; for example "/dev/fuse
				// /storage/emulated fuse rw" yields "/storage/emulated".
				if (line.contains("fat")) {
					String[] pars = line.split(" ");
					if (pars != null && pars.length > 1)
						mountedPath = pars[1];
				} else if (line.contains("fuse")) {
					String[] pars = line.split(" ");
					if (pars != null && pars.length > 1)
						mountedPath = pars[1];
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			proc.destroy();
		}

		return mountedPath;
	}

	public static String getVersionName(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	//Current date as error log delete date.
	public String getCurrentDateAsErrorLogDeleteDate() {
		DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
		Date date = new Date();
		System.out.println(dateFormat.format(date));
		return dateFormat.format(date);
	}
}
