/*
 * Runs the entry screen shown before login: it resets stored login and subscription preferences,
 * asks for runtime permissions, fetches a quick-start video id from the server, plays it in an
 * embedded YouTube player, and sends the user on to the next screen. The video id comes from the
 * nested getQuickStartVideoKeyAPI task. That task parses the response off the UI thread, stores
 * the id in quick_start_video_url, then switches to the UI thread to call playQuickStartVideo. The
 * existing-boss and existing-employee buttons first run a slide animation with a sound, and
 * LoginActivity starts only when that animation ends. onResume re-enables those buttons and
 * cancels any pending animation.
 */
package com.obtezo.itimepunchplus;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.ui.DefaultPlayerUIController;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.FullScreenManager;
import com.obtezo.utils.IabHelper;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TutorialActivity extends AppCompatActivity {

    TextView  txt_tutorial1, txt_tutorial2, txt_tutorial3,tvNewUser,tvExistingBoss,tvExistingEmp;
    Context context;
    MediaPlayer mediaPlayer;
    LinearLayout mEmployeeLn, mBossLn, lnEXistingBoss,lnExistingEmp;
    private YouTubePlayerView youTubePlayerView;
    /**
     * Switches the screen in and out of full screen from the listeners registered in
     * onConfigurationChanged.
     */
    private FullScreenManager fullScreenManager;
    /**
     * Stays null until the player finishes initializing, so onPause and onResume check it before
     * pausing or resuming playback.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * An empty value means no video. The background task writes it and the UI thread reads it
     * inside runOnUiThread.
     */
    String quick_start_video_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Marks that the pre-login flow is running; other screens can read this flag from Pref.
        Pref.setValue(TutorialActivity.this,"is_current_splash","yes");
        context = TutorialActivity.this;
        fullScreenManager = new FullScreenManager(this);

        txt_tutorial1 = findViewById(R.id.txt_tutorial1);
        txt_tutorial2 = findViewById(R.id.txt_tutorial2);
        txt_tutorial3 = findViewById(R.id.txt_tutorial3);
        tvNewUser = findViewById(R.id.tvNewUser);
        tvExistingBoss = findViewById(R.id.tvExistingBoss);
        tvExistingEmp = findViewById(R.id.tvExistingEmp);
        mEmployeeLn = findViewById(R.id.lnEmployee);
        mBossLn = findViewById(R.id.lnBoss);
        lnEXistingBoss = findViewById(R.id.lnEXistingBoss);
        lnExistingEmp = findViewById(R.id.lnExistingEmp);

        youTubePlayerView = findViewById(R.id.youtube_player_view);

        // controlsRoot is a static member, so this thumbnail background applies to the shared
        // player controls rather than to this instance alone.
        DefaultPlayerUIController.controlsRoot.setBackground(ContextCompat.getDrawable(context,R.drawable.youtube_thubnail));

        // A saved passcode is carried over as the login passcode. With none saved, both keys are
        // cleared so no stale login passcode remains.
        if (Pref.getValue(TutorialActivity.this, "app_passcode","").length()>0){
            Pref.setValue(TutorialActivity.this, "app_passcode_login",Pref.getValue(TutorialActivity.this, "app_passcode",""));
        }else {
            Pref.setValue(TutorialActivity.this, "app_passcode_login", "");
            Pref.setValue(TutorialActivity.this, "app_passcode", "");
        }

        requestStoragePermission();

        // Clears any earlier subscription selection and login session so the next screen starts
        // from a logged-out state.
        Pref.setValue(TutorialActivity.this, "select_subscripId", "");
        Pref.setValue(TutorialActivity.this, "sub_status", "");
        Pref.setValue(TutorialActivity.this, "selected_id", "0");
        Pref.setValue(TutorialActivity.this, "failure_reason","");
        Global.storePreference("IS_LOGIN", false);
        Global.storePreference("userObject", "");

        txt_tutorial1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.firebaseAnalyticsEntry("login_general");
                // default_tutorial records which entry was taken: 1 for this general login, 3 for
                // a new user or existing boss, 2 for an existing employee.
                Pref.setValue(TutorialActivity.this, "default_tutorial", "1");
                Intent intent = new Intent(TutorialActivity.this,GetStartedActivity.class);
                startActivity(intent);
                Global.activityenterAnim(TutorialActivity.this);
            }
        });

        tvNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.firebaseAnalyticsEntry("started_as_new_user");
                Pref.setValue(TutorialActivity.this, "default_tutorial", "3");
                Intent intent = new Intent(TutorialActivity.this,WelcomeActivity.class);
                startActivity(intent);
                Global.activityenterAnim(TutorialActivity.this);
            }
        });

        lnEXistingBoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.firebaseAnalyticsEntry("started_as_existing_boss");
                Pref.setValue(TutorialActivity.this, "default_tutorial", "3");
                // No activity is started here; LoginActivity opens from onAnimationEnd once the
                // slide finishes.
                slidefromRightToLeft(mBossLn);
            }
        });

        lnExistingEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.firebaseAnalyticsEntry("started_as_employee");
                Pref.setValue(TutorialActivity.this, "default_tutorial", "2");
                slidefromRightToLeft(mEmployeeLn);
            }
        });

        // Without a connection the player is hidden and a network-error dialog appears, so no
        // empty player is shown.
        if(CheckInternet.isInternetConnected(context)) {
            new getQuickStartVideoKeyAPI().execute();
        }else{
            youTubePlayerView.setVisibility(View.INVISIBLE);
            showAlertDialog(TutorialActivity.this);
        }

        if (!quick_start_video_url.equals("")) {
            playQuickStartVideo(quick_start_video_url);
        }
    }

    /**
     * Kept as a field so onResume can cancel an animation still running when the user returns.
     */
    TranslateAnimation animate;

    public void slidefromRightToLeft(View view) {
        // The travel distance is the boss row's width minus the boss panel's width minus the
        // result of IabHelper.dpToPixel for 10. For example, 1000 − 200 − 30 = 770 pixels if that
        // call returns 30. It is measured from the boss views even when the employee panel is the
        // one moving.
        int right = lnEXistingBoss.getWidth() - mBossLn.getWidth() - IabHelper.dpToPixel(TutorialActivity.this, 10);
        animate = new TranslateAnimation(0, right, 0, 0);
        animate.setDuration(600);
        // Fill-after keeps the panel at its end position instead of snapping back when the 600 ms
        // run ends.
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
        animate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.login_screen);
                mediaPlayer.start();
                // Disabling both rows blocks a second tap from starting another animation and
                // sound while one is running; onResume makes them clickable again.
                lnEXistingBoss.setClickable(false);
                lnExistingEmp.setClickable(false);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                    /*
                     * call when the audio reached to end
                     * */
                    public void onCompletion(MediaPlayer mp) {
                        /* Reset the media player */
                        mp.reset();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Released whether it is still playing or was already reset by the completion
                // listener.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // LoginActivity opens only after the animation finishes, so the slide and sound
                // are seen before the screen changes.
                Intent intent = new Intent(TutorialActivity.this,LoginActivity.class);
                startActivity(intent);
                Global.activityenterAnim(TutorialActivity.this);
            }
        });
    }


    /**
     * The argument is passed to the player as a video id, not a full address.
     */
    private void playQuickStartVideo(final String quick_start_video_url) {
        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer initializedYouTubePlayer) {

                // Stored so onPause and onResume can control playback later.
                youTubePlayer = initializedYouTubePlayer;

                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // Records the analytics event as soon as the player is ready, before the
                        // user presses play.
                        Constants.firebaseAnalyticsEntry("played_tutorial");
                        String videoId = quick_start_video_url;

                        // load video in cued state
                        initializedYouTubePlayer.cueVideo(videoId, 0f);
                    }

                    @Override
                    public void onStateChange(int state) {
                        super.onStateChange(state);
                        // When the player reports state 3 while the device is offline, the
                        // network-error dialog is shown.
                        if (state==3){
                            if (!CheckInternet.isInternetConnected(context)){
                                showAlertDialog(TutorialActivity.this);
                            }

                        }
                    }
                });
            }
        }, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both branches register an identical listener: entering full screen locks the activity to
        // landscape, and exiting locks it back to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("ModeScreen", "Land");

            youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    TutorialActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreenManager.enterFullScreen();
                }

                @Override
                public void onYouTubePlayerExitFullScreen() {
                    TutorialActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullScreenManager.exitFullScreen();
                }
            });

        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("ModeScreen", "Portrait");

            youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    TutorialActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreenManager.enterFullScreen();
                }

                @Override
                public void onYouTubePlayerExitFullScreen() {
                    TutorialActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullScreenManager.exitFullScreen();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the repeating alarm SplashActivity scheduled and clears its manager reference;
        // the pending intent field keeps its value.
        if (SplashActivity.alarmManager_gps != null && SplashActivity.pendingIntent_gps != null){
            SplashActivity.alarmManager_gps.cancel(SplashActivity.pendingIntent_gps);
            SplashActivity.alarmManager_gps = null;
        }

        // Playback resumes only if the shared controller flag says the video was playing when
        // onPause paused it.
        if (youTubePlayer!=null && DefaultPlayerUIController.isPlaying){
            youTubePlayer.play();
        }
        lnEXistingBoss.setClickable(true);
        lnExistingEmp.setClickable(true);

        // Stops a slide that may still be pending after returning from LoginActivity, so it does
        // not launch that screen again.
        if (animate!=null)
            animate.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(youTubePlayer!=null)
            youTubePlayer.pause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        youTubePlayerView.release();
    }

    /**
     * Builds a dialog that cannot be cancelled, so the user has to press OK to close it.
     */
    public void showAlertDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.txt_network_error));
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setPositiveButton(context.getResources().getString(R.string.txt_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Navigating user to app settings
    private void openSettings() {
        // Opens this app's details page in system settings. The request code 101 lets
        // onActivityResult ask for the permissions again on return.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-checks permissions after the settings page opened by openSettings closes, since the
        // user may have changed grants there.
        if (requestCode == 101)
            requestStoragePermission();
    }

    private void requestStoragePermission() {
        // Dexter requests camera, storage read and write, fine location and phone-number
        // permissions in one batch.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_NUMBERS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        report.areAllPermissionsGranted();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request instead of cancelling it makes the system prompt
                        // appear again after a previous denial.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // A toast is the only feedback when Dexter reports a request error.
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Offers two outcomes: open app settings, where returning triggers another permission request,
     * or close every activity in the task.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finishAffinity();
            }
        });
        builder.show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity closes every activity of this task, so backing out here exits the app
        // instead of returning to an earlier screen.
        finishAffinity();
    }

    /**
     * Flow: onPreExecute shows a progress dialog on the UI thread, doInBackground calls the
     * settings endpoint and parses the reply, and onPostExecute hides the dialog.
     */
    public class getQuickStartVideoKeyAPI extends AsyncTask<Void, Void, Void> {

        /**
         * Defaults used until processResponse overwrites them from the reply.
         */
        String message = "", status = "false";
        private Map<String, String> responseMap;
        String responseString = "", emailRecipient = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The settings request is sent with no parameters.
                ArrayList nameValuePair = new ArrayList<>();
                Log.v("nameValuePair", nameValuePair + "-------");

                responseMap = ApiFunctions.getResponseString("settings", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                // Interruption is ignored silently. Any other exception, including a JSON error
                // thrown by processResponse, is printed, and the task still returns normally so
                // onPostExecute always dismisses the progress dialog.
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs even when the request or parsing failed, so the progress dialog never stays on
            // screen.
            Global.dismissProgressDialog();
        }

        /**
         * Expects an outer object whose "data" object holds "status", "message" and a "data"
         * array. A missing "status" or "message" throws a JSONException, which doInBackground
         * catches.
         */
        public void processResponse(String result) throws JSONException {
            Log.e("responseString", result + "-------");

            JSONObject response1 = new JSONObject(result);
            JSONObject response = response1.getJSONObject("data");
            status = response.getString("status");
            message = response.getString("message");

            // optJSONArray returns null when "data" is missing or not an array.
            JSONArray jsonData = response.optJSONArray("data");

            if (status.equals("true")) {
                // Each element overwrites the field, so the last one wins. For an array holding
                // ids "a" then "b", the result is "b". optString gives "" for an element with no
                // such key.
                for (int i = 0; i < jsonData.length(); i++) {
                    JSONObject jObject = jsonData.optJSONObject(i);
                    quick_start_video_url = jObject.optString("quick_start_video_url");
                }

                // View changes must run on the UI thread, because processResponse runs on the
                // background thread.
                TutorialActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (!quick_start_video_url.equals(""))
                        {
                            youTubePlayerView.setVisibility(View.VISIBLE);
                            playQuickStartVideo(quick_start_video_url);
                        }else {
                            // Hides the player when the server supplied no video id.
                            youTubePlayerView.setVisibility(View.INVISIBLE);
                        }
                    }
                });

            } else {
                // processResponse runs on the background thread; toasts need the UI thread
                TutorialActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }
}
