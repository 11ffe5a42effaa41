/*
 * Plays the app's quick start video in an embedded YouTube player. When online, onCreate starts
 * getQuickStartVideoKeyAPI, which calls the "settings" API. processResponse takes
 * quick_start_video_url from the reply and, on the UI thread, shows the player and calls
 * playQuickStartVideo, or hides the player when no URL came back. Offline, the player is hidden
 * and a non-cancelable dialog appears whose OK closes the screen. The player is paused in onPause,
 * resumed in onResume and released in onDestroy, while full-screen listeners switch orientation
 * and hide the header bar.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.FullScreenManager;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchQuickStartVideoActivity extends Activity {

    Context context;
    ImageView img_left;
    RelativeLayout mMainHdrRl;

    // Youtube play
    private YouTubePlayerView youTubePlayerView;
    private FullScreenManager fullScreenManager;
    private YouTubePlayer youTubePlayer;
    private YouTubePlayerFullScreenListener configFullScreenListener;

    /**
     * Empty until processResponse fills it from the background thread.
     */
    String quick_start_video_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_watch_quick_start_video);
        fullScreenManager = new FullScreenManager(this);


        context = WatchQuickStartVideoActivity.this;

        img_left = (ImageView) findViewById(R.id.img_left);
        mMainHdrRl = (RelativeLayout) findViewById(R.id.rl_hdr_main);
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);

        // Get Quick Start Video key
        if (CheckInternet.isInternetConnected(context)) {
            // The video is started from processResponse once this request returns.
            new getQuickStartVideoKeyAPI().execute();
        } else {
            youTubePlayerView.setVisibility(View.INVISIBLE);
            showAlertNetworkDialog(context);
        }

        // Fires only if the field is already non-empty at this point; normal playback starts from
        // processResponse.
        if (!quick_start_video_url.equals("")) {
            playQuickStartVideo(quick_start_video_url);
        }

        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until the player has initialized, so a resume before that does nothing.
        if(youTubePlayer != null){
            youTubePlayer.play();
        }
    }

    // Get Quick Start Video key
    public class getQuickStartVideoKeyAPI extends AsyncTask<Void, Void, Void> {

        String message = "";
        String status = "false";
        String responseString = "";
        String emailRecipient = "";
        private Map<String, String> responseMap;

        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request and dismissed in onPostExecute, whether the request
            // succeeded or threw.
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Making a request to url and getting response
                ArrayList nameValuePair = new ArrayList<>();
                Log.v("nameValuePair", nameValuePair + "-------");
                // The "settings" request is sent with an empty parameter list.
                responseMap = ApiFunctions.getResponseString("settings", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null)
                    processResponse(responseString);
            } catch (InterruptedException p) {
            } catch (Exception e) {
                // Any other failure, including a JSON error from processResponse, shows the
                // network error toast; a Toast has to be built on the UI thread, hence
                // runOnUiThread.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, context.getResources().getString(R.string.txt_network_error), Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
        }

        /**
         * Expects a top-level "data" object holding "status", "message" and a "data" array.
         * getString throws JSONException when "status" or "message" is missing, and the caller
         * turns that into the network error toast.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObjectMessage = new JSONObject(responseString);
            JSONObject dataObj = jsonObjectMessage.getJSONObject("data");
            status = dataObj.getString("status");
            message = dataObj.getString("message");
            JSONArray jsonData = dataObj.optJSONArray("data");

            if (status.equals("true")) {
                // Each array entry overwrites the URL, so the last one wins: two entries leave the
                // second one's value. optString gives "" when the key is absent, which hides the
                // player below.
                for (int j = 0; j < jsonData.length(); j++) {
                    JSONObject jObject = jsonData.optJSONObject(j);
                    quick_start_video_url = jObject.optString("quick_start_video_url");
                }
                // The view calls must run on the UI thread because this method is called from
                // doInBackground.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!quick_start_video_url.equals("")) {
                            youTubePlayerView.setVisibility(View.VISIBLE);
                            playQuickStartVideo(quick_start_video_url);
                        } else {
                            youTubePlayerView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            } else {
                // Called from the background thread, so the toast is posted to the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    // Play video
    private void playQuickStartVideo(final String quick_start_video_url) {
        // The init listener stores the player so onResume and onPause can control it. Once the
        // player reports ready, the listener cues the video from second 0 without starting
        // playback.
        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer initializedYouTubePlayer) {
                youTubePlayer = initializedYouTubePlayer;
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        initializedYouTubePlayer.cueVideo(quick_start_video_url, 0);
                    }

                    @Override
                    public void onStateChange(int state) {
                        super.onStateChange(state);
                        // When the player reports state 3 while the device is offline, the network
                        // dialog is shown.
                        if (state == 3) {
                            if (!CheckInternet.isInternetConnected(context)) {
                                showAlertNetworkDialog(context);
                            }
                        }
                    }

                });
            }
        }, true);

        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Entering full screen forces landscape and hides the header; leaving it restores
                // portrait and the header.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenManager.enterFullScreen();
                mMainHdrRl.setVisibility(View.GONE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenManager.exitFullScreen();
                mMainHdrRl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The previous configFullScreenListener, null the first time, is swapped for a new one
            // with the same behaviour. The listener added in playQuickStartVideo stays registered
            // alongside it. Both orientation branches do the same thing.
            youTubePlayerView.removeFullScreenListener(configFullScreenListener);
            youTubePlayerView.addFullScreenListener(configFullScreenListener = new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreenManager.enterFullScreen();
                    mMainHdrRl.setVisibility(View.GONE);
                }

                @Override
                public void onYouTubePlayerExitFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullScreenManager.exitFullScreen();
                    mMainHdrRl.setVisibility(View.VISIBLE);
                }
            });

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            youTubePlayerView.removeFullScreenListener(configFullScreenListener);
            youTubePlayerView.addFullScreenListener(configFullScreenListener = new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreenManager.enterFullScreen();
                    mMainHdrRl.setVisibility(View.GONE);
                }

                @Override
                public void onYouTubePlayerExitFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullScreenManager.exitFullScreen();
                    mMainHdrRl.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the "emp_frag" preference each time this screen pauses.
        Pref.setValue(WatchQuickStartVideoActivity.this, "emp_frag", "");
        if(youTubePlayer != null){
            youTubePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; the view is looked up in onCreate, so it is set by now.
        youTubePlayerView.release();
    }

    // Alert dialog
    public void showAlertNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.txt_network_error));
        // Not cancelable, so the only way out is OK, which closes the activity.
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setPositiveButton(
                context.getResources().getString(R.string.txt_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        close();
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        if (!alert.isShowing())
            alert.show();
    }

    @Override
    public void onBackPressed() {
        // The superclass handling finishes the activity; close then calls finish again and plays
        // the exit animation.
        super.onBackPressed();
        close();

    }

    /**
     * Used by the header's left image, the dialog's OK button and back; the exit animation runs
     * after finish.
     */
    public void close() {
        finish();
        Global.activityexitAnim(context);
    }
}
