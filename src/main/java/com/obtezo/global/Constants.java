/*
 * Holds the shared key strings, event names and limits used for preferences, intents and API
 * responses, plus static helpers. firebaseAnalyticsEntry sends an event only while
 * SplashActivity's static analytics instance is set. resizeMyCapturedImage uses
 * getCameraRotateOrientation to turn a captured bitmap upright and getRatio to shrink it. The two
 * store methods write a quality-55 JPEG into an iTimepunch folder under the external storage root.
 * distance gives the great-circle distance in miles.
 */
package com.obtezo.global;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.svenkapudija.imageresizer.ImageResizer;
import com.svenkapudija.imageresizer.operations.ImageRotation;
import com.obtezo.itimepunchplus.SplashActivity;
import com.obtezo.utils.Pref;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Constants {

    public static final String MediaFolderName = "iTimepunch";

    public static final String KEY_ABOUT_US = "aboutus";
    public static final String KEY_LEGAL = "legal";

    public static final String FontRegular = "helvetica_neue_regular.ttf";
    public static final String FontBold = "helvetica_neue_bold.ttf";

    public static final String PREF_LAST_SYNC = "LAST_SYNC";
    public static final String PREF_DETAIL_FONT_SIZE = "PREF_DETAIL_FONT_SIZE";
    public static final String PREF_DETAIL_FONT_NAME = "PREF_DETAIL_FONT_NAME";
    public static final String PREF_SELECTED_FONT_NAME = "SELECTED_FONT_NAME";
    public static final String PREF_SELECTED_FONT_SIZE = "SELECTED_FONT_SIZE";
    public static final String PREF_FONT_SIZE = "FONT_SIZE";
    public static final String PREF_CHECKED_DATE = "PREF_CHECKED_DATE";
    public static final String PREF_FIRST_TIME = "FIRST_TIME";
    public static final String PREF_IS_LOGIN = "IS_LOGIN";
    public static final String PREF_PAYMENT = "PAYMENT";
    public static final String PREF_TRAIL = "TRAIL";
    public static final String PREF_DEVICE_UID = "PREF_DEVICE_UID";
    public static final String PREF_IS_UPDATE = "IS_UPDATE";
    public static final String PREF_APP_VISIT = "PREF_APP_VISIT";
    public static final String PREF_APP_VISIT_AFTER_TIME = "PREF_APP_AFTER_DAYS";
    public static final String PREF_IS_RATED = "PREF_IS_RATED";
    public static final String PREF_IS_LOG_ENABLED_MP = "PREF_IS_LOG_ENABLED_MP";

    public static final String KEY_OBJECT = "OBJECT";

    public static final String PREF_IS_FIRST_TIME = "IS_FIRST_TIME";

    public static final String EXTRA_WEB_TITLE = "EXTRA_WEB_TITLE";
    public static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";

    public static final String I_EMAIL = "I_EMAIL";
    public static final String CSV_URI = "CSV_URI";

    public static final String userObject = "userObject";

    public static final String timeTrackingObject = "timeTrackingObject";

    public static final String jobtimeTrackingObject = "jobtimeTrackingObject";

    public static final String EXTRA_MESSAGE = "message";

    public static final String PROPERTY_REG_ID = "registration_id";

    public static final String PREF_DEV_TOKEN = "device_token";
    public static final String PREF_AUTH_KEY = "login_key";

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String TAG = "GCMDemo";

    public static final String DATABASE_NAME = "itimepunchdb.sqlite";

    public static final String GetStarted = "GetStarted";

    public static final String FRAGMENT_NAME = "FRAGMENT_NAME";

    /**
     * The extensions are lowercase. final fixes only the reference: the list from Arrays.asList
     * cannot grow or shrink, but its entries can still be replaced.
     */
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    public static final int MAX_PROFILE_SIZE = 512;
    public static final String CONST_LOG_FILE = "TrackingLog.txt";

    public static final int ERROR = 2;
    public static final int OK = 1;

    public static final String INTENT_EXTRA_IMAGES = "images";
    public static final String INTENT_EXTRA_LIMIT = "limit";
    public static final int DEFAULT_LIMIT = 1000;

    public static final String MIXPANEL_SYNC_EVENT = "Sync";
    public static final String MIXPANEL_LOGIN_EVENT = "Login";
    public static final String MIXPANEL_EMAIL = "$email";
    public static final String MIXPANEL_FIRSTNAME = "$first_name";
    public static final String MIXPANEL_LASTNAME = "$last_name";

    public static final String MIXPANEL_LOGOUT_RESPONSE_EVENT = "Logout Response";
    public static final String MIXPANEL_LOGOUT_REQUEST_EVENT = "Logout Request";

    public static final String MIXPANEL_SUBSCRIPTION_MAIN_REQUEST_EVENT = "Subscription Request(MAIN)";
    public static final String MIXPANEL_SUBSCRIPTION_MAIN_RESPONSE_EVENT = "Subscription Response(MAIN)";

    public static final String MIXPANEL_SUBSCRIPTION_ADDONBOSS_REQUEST_EVENT = "Subscription Request(ADD ON BOSS)";
    public static final String MIXPANEL_SUBSCRIPTION_ADDONBOSS_RESPONSE_EVENT = "Subscription Response(ADD ON BOSS)";

    public static final String MIXPANEL_SUBSCRIPTION_ERROR_LOG = "Subscription request failed to treat due to server timeout or internet connectivity disruption";

    public static final String MIXPANEL_SUB_ERROR = "Error";

    public static final String JsonObjectData = "data";

    // Keys used in API responses
    public static final class ApiResponseKey {
        public static final String Message = "message";
        public static final String Status = "status";
        public static final String ResponseData = "responseData";
        public static final String UserID = "UserID";
        public static final String UserInfo = "UserInfo";
        public static final String currentTimestamp = "currentTimestamp";
        public static final String True = "true";
        public static final String Success = "success";
        public static final String Size = "size";
    }

    /**
     * While the static analytics field is null the event is dropped, not queued. Events are logged
     * with no parameters.
     */
    public static void firebaseAnalyticsEntry(String event) {
        if (SplashActivity.mFirebaseAnalytics != null) {
            Log.v("===event==", "-"+event);
            SplashActivity.mFirebaseAnalytics.logEvent(event, null);

        }
    }

    /**
     * Example with size 512 and a 3000x4000 bitmap: the ratio is 3000/512 = 5.859375, so the
     * result is round(512) x round(682.67) = 512x683. The first JPEG bytes (quality 55) serve only
     * as input to rotation. With a rotation of 0, or any value other than 90, 180 or 270, the
     * bitmap is kept as it is. Any exception or OutOfMemoryError, including one from a null
     * bitmap, returns null.
     */
    public static Bitmap resizeMyCapturedImage(Context context, Uri uri, String photo_path, Bitmap bitmap, int size) {
        try {
            byte[] img_byte = null;
            Bitmap bitmaporg = null;
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 55, bytearrayoutputstream);
            img_byte = bytearrayoutputstream.toByteArray();
            // Rotate the image upright according to its EXIF orientation
            int rotationTaken = getCameraRotateOrientation(context, uri, photo_path);
            switch (rotationTaken) {
                case 180:
                    bitmap = ImageResizer.rotate(img_byte, ImageRotation.CW_180);
                    break;
                case 90:
                    bitmap = ImageResizer.rotate(img_byte, ImageRotation.CW_90);
                    break;
                case 270:
                    bitmap = ImageResizer.rotate(img_byte, ImageRotation.CW_270);
                    break;
            }
            float ratio = getRatio(size, bitmap.getWidth(), bitmap.getHeight());
            // A zero ratio means one side is already below size, so the possibly rotated bitmap is
            // returned without scaling.
            if (ratio == 0) {
                return bitmap;
            }
            // Scale down so the shorter side matches the requested size
            ByteArrayOutputStream bytearrayoutputstream1 = new ByteArrayOutputStream();
            // The bitmap is encoded again, so a rotated image has gone through two lossy
            // quality-55 passes before resizing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 55, bytearrayoutputstream1);
            bitmaporg = ImageResizer.resize(bytearrayoutputstream1.toByteArray(), Math.round((float) (bitmap.getWidth()) / ratio), Math.round((float) (bitmap.getHeight()) / ratio));
            try {
                // When no rotation was applied this recycles the caller's own bitmap, so that
                // bitmap cannot be drawn afterwards. A rotated copy is recycled instead and the
                // caller's bitmap is left alone. Any exception here is ignored.
                bitmap.recycle();
                System.gc();
            } catch (Exception e) {
            }
            return bitmaporg;
        } catch (OutOfMemoryError ex) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 0 when either side is below size. Otherwise it returns the shorter side divided by
     * size, which is at least 1. For example, 800x600 with size 512 gives 600/512 = 1.171875, and
     * 512x512 gives 1, which keeps the same dimensions.
     */
    public static float getRatio(int size, int mWidth, int mHeight) {
        float result = 0;
        if (mWidth < size || mHeight < size) {
            return result;
        }
        int i_size = mWidth < mHeight ? mWidth : mHeight;
        result = (float) i_size / size;
        return result;
    }

    // Returns the rotation in degrees given by the image's EXIF orientation
    public static int getCameraRotateOrientation(Context context, Uri uri, String photo_path) {
        // Stays 0 for normal, flipped or transposed orientations and for any failure while reading
        // EXIF, because the catch returns the current value.
        int rotate = 0;
        try {
            context.getContentResolver().notifyChange(uri, null);
            File imageFile = new File(photo_path);
            // EXIF is read from photo_path, not from uri, so the path must name the actual image
            // file.
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (Exception e) {
            return rotate;
        }
        return rotate;
    }

    public static String storeImageGallery(Bitmap bm, Context context) {
        // The name is the date and time to the millisecond, for example 2024-01-05 14:05:09.123
        // gives ITP20240105140509123.jpg, so a later save does not overwrite an earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String imageFileName = "ITP" + timeStamp + ".jpg";
        File sdDir = Environment.getExternalStorageDirectory();
        File file = new File(sdDir.getAbsolutePath() + "/iTimepunch/");
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
        // constructor throws and the method returns null.
        file.mkdirs();
        File Idfile = new File(file, imageFileName);
        try {
            // The finally block closes the stream even when compress throws. That exception then
            // reaches the outer catch, which returns null and can leave a partial file behind.
            OutputStream fOut = new FileOutputStream(Idfile);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 55, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            // The media scanner broadcast is what makes the new file show in the gallery.
            // storeImageNotDisplay skips it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(Idfile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            return Idfile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String storeImageNotDisplay(Bitmap bm, Context context) {
        // Same naming as storeImageGallery. No media scan, so the image does not appear in the
        // gallery.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String imageFileName = "ITP" + timeStamp + ".jpg";
        File sdDir = Environment.getExternalStorageDirectory();
        File file = new File(sdDir.getAbsolutePath() + "/iTimepunch/");
        file.mkdirs();
        File Idfile = new File(file, imageFileName);
        try {
            // Writing, closing and error handling match storeImageGallery, including null on
            // failure and the possible partial file.
            OutputStream fOut = new FileOutputStream(Idfile);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 55, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            return Idfile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Haversine formula with an earth radius of 3958.75 miles, so the result is in miles. Example:
     * (0,0) to (0,1) gives dLng = 0.0174533 rad, a = sin²(0.0087266) ≈ 7.615e-5, c ≈ 0.0174533,
     * and dist ≈ 69.09.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double radius = 3958.75;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lon2 - lon1);
        double sinDlat = Math.sin(dLat / 2);
        double sinDlng = Math.sin(dLng / 2);
        double a = Math.pow(sinDlat, 2) + Math.pow(sinDlng, 2) * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = radius * c;
        return dist;
    }

    public static void getExternalPackage(Context appContext) {
        // Stores the string "yes" under the key "isValid" through Pref. The context is used only
        // for that write.
        Pref.setValue(appContext, "isValid", "yes");
    }
}
