/*
 * Static helpers shared by the screens. They cover preferences in the default SharedPreferences of
 * currentAppContext, alert and progress dialogs, activity transitions, ids, keyboard and
 * text-field behaviour, money formatting, and rights and time-zone checks read from the saved
 * userObject. Image helpers mostly hand off to Constants. Every preference read and write goes
 * through currentAppContext, so it has to be set first. A single progressDialog field serves all
 * screens, so a dismiss from one screen closes whichever dialog is showing.
 */
package com.obtezo.global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtezo.database.DBConnect;
import com.obtezo.itimepunchplus.ItimepunchApplication;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * App-wide helpers: preferences, dialogs, the progress dialog, ids, keyboard, e-mail check,
 * amounts and images.
 */
public class Global {
    /**
     * Every preference helper reads through this context.
     */
    public static Context currentAppContext;
    public static DBConnect dbHelper;
    public static boolean isUpdatesAvailable = false;
    /**
     * One dialog for the whole app; see showProgressDialog.
     */
    private static ProgressDialog progressDialog;

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(currentAppContext);
    }

    public static String getPreference(String key, String defValue) {
        // Reading a key that was stored with the boolean type throws ClassCastException.
        return prefs().getString(key, defValue);
    }

    public static boolean getPreference(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void storePreference(String key, String value) {
        // apply writes to disk in the background, but the next getPreference already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    public static void storePreference(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /** The first letter in upper case, so "anna" shows as "Anna"; an empty name stays empty. */
    public static String capitalizeFirst(String s) {
        // Returning early keeps substring(0, 1) from throwing on an empty string. Callers must not
        // pass null.
        if (s.isEmpty())
            return s;
        // Only the first character changes, so "eLLA" becomes "ELLA".
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /** Plays a short sound and releases the player when it ends. */
    public static void playSound(Context context, int resId) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        // Releasing in the completion listener frees the player once the sound ends.
        player.setOnCompletionListener(mp -> mp.release());
        player.start();
    }

    /** One progress dialog at a time; a second call while it shows does nothing. */
    public static void showProgressDialog(Context context) {
        // Skips when a dialog is already showing, so overlapping loads share one dialog and the
        // first dismiss closes it for all of them.
        if (progressDialog != null && progressDialog.isShowing()) return;
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.txt_please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            // show can throw when the context's window is gone. Clearing the field keeps a failed
            // dialog from blocking later calls.
            progressDialog = null;
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss failed, so the next showProgressDialog creates a fresh dialog.
        progressDialog = null;
    }

    public static void activityenterAnim(Context context) {
        // Only an Activity can change its transition, and any other context is ignored.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void activityexitAnim(Context context) {
        // Uses the same fade pair as the enter animation.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static String getGUID() {
        // A random UUID string of 36 characters with hyphens.
        return UUID.randomUUID().toString();
    }

    public static boolean checkEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static void hideKeyboard(Context context) {
        // An Activity is needed to find the focused view, and with nothing focused there is no
        // keyboard to hide.
        if (!(context instanceof Activity)) return;
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The text field offers no copy / paste menu. */
    public static void disable_copy_pate(EditText editText) {
        // Long-press and selection are both turned off, and the callback below refuses the action
        // mode in case selection still starts.
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /** The field's label shows only while the field holds text. */
    public static void setTextWatcher(Context context, EditText editText, final TextView label) {
        // Sets the state for text already in the field, since the watcher fires only on later
        // changes.
        label.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not
                // shift.
                label.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /** An amount as money with two decimals, e.g. "12.5" gives "$12.50"; other text is kept. */
    public static String getAmount(String amount) {
        try {
            // Locale.US fixes the decimal point on every device, so " 7 " gives "$7.00". Text that
            // is not a number, or null, is returned unchanged.
            return String.format(Locale.US, "$%.2f", Double.parseDouble(amount.trim()));
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * Whether the signed-in user may do this: a trusted user (userObject.istrustable "1") what
     * ItimepunchApplication.trustedEmployee lists, anyone else what untrustedEmployee lists. A
     * refusal is told to the user.
     */
    public static boolean checkRights(Context context, Operationtype operation) {
        UserInfo userInfo = new Gson().fromJson(getPreference("userObject", ""), UserInfo.class);
        // With no saved user (an empty preference), the user is treated as untrusted.
        boolean trusted = userInfo != null && "1".equals(userInfo.istrustable);
        if ((trusted ? ItimepunchApplication.trustedEmployee : ItimepunchApplication.untrustedEmployee).contains(operation))
            return true;
        // The alert is shown here, so callers only need to stop when false comes back.
        showAlertDialog(context, context.getString(R.string.txt_no_rights));
        return false;
    }

    /** The signed-in user's time zone (employee.timezone), else the device's. */
    public static TimeZone setUserTimeZone() {
        try {
            UserInfo userInfo = new Gson().fromJson(getPreference("userObject", ""), UserInfo.class);
            // TimeZone.getTimeZone gives GMT for an unknown id rather than the device zone. A
            // missing employee or timezone throws and ends in the fallback.
            if (userInfo != null && userInfo.employee.timezone.length() > 0)
                return TimeZone.getTimeZone(userInfo.employee.timezone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached with no user, an empty zone or any failure while reading it.
        return TimeZone.getDefault();
    }

    public static Bitmap resizeMyCapturedImage(Context context, Uri uri, String photo_path, Bitmap bitmap, int size) {
        return Constants.resizeMyCapturedImage(context, uri, photo_path, bitmap, size);
    }

    /** As a captured image, turned by the EXIF of the picked file. */
    public static Bitmap resizeMyGalleryImage(Context context, Uri uri, int size, Bitmap bitmap) {
        // getPath may first copy the picked content into the cache to get a path.
        return Constants.resizeMyCapturedImage(context, uri, getPath(uri, context), bitmap, size);
    }

    /** Keeps a camera picture as a file and returns its path. */
    public static String saveImage(Context context, Bitmap bitmap) {
        return Constants.storeImageNotDisplay(bitmap, context);
    }

    public static void storeImageGallery(Bitmap bitmap, Context context) {
        Constants.storeImageGallery(bitmap, context);
    }

    public static String storeImageNotDisplay(Bitmap bitmap, Context context) {
        return Constants.storeImageNotDisplay(bitmap, context);
    }

    /** A file path for a picked image: the media store's column, or a copy in the cache. */
    public static String getPath(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The DATA column is read for media store uris. A provider without it, or a null value,
        // falls through to copying, and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = getFile(context, uri);
        // If copying also fails, the uri's own path is returned.
        return file == null ? uri.getPath() : file.getAbsolutePath();
    }

    /** Copies the content behind the uri into the cache and returns that file. */
    public static File getFile(Context context, Uri uri) {
        // file: uris already point at a file, so no copy is made.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        // A timestamped name keeps successive picks from overwriting each other, and every copy
        // gets the .jpg extension.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Null when the uri cannot be opened, and getPath then falls back to uri.getPath().
            return null;
        }
    }
}
