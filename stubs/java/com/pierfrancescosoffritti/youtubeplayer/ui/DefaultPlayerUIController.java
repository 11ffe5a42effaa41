// Stand-in for the old youtubeplayer library, written from the project's callers. The callers
// reach controlsRoot and isPlaying through the class, so both are static: the controls of the
// latest player view, and whether its player is playing. The controls are a placeholder: a tap
// plays or pauses, the "Full screen" label toggles full screen.
package com.pierfrancescosoffritti.youtubeplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class DefaultPlayerUIController extends AbstractYouTubePlayerListener {

    private static final int PLAYING = 1;

    public static View controlsRoot;
    public static boolean isPlaying;

    private final TextView playPause;

    public DefaultPlayerUIController(final YouTubePlayerView view, final YouTubePlayer player) {
        Context context = view.getContext();
        FrameLayout root = new FrameLayout(context);
        playPause = label(context, "Play");
        root.addView(playPause, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView fullScreen = label(context, "Full screen");
        root.addView(fullScreen, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying)
                    player.pause();
                else
                    player.play();
            }
        });
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.toggleFullScreen();
            }
        });
        controlsRoot = root;
        isPlaying = false;
    }

    @Override
    public void onStateChange(int state) {
        isPlaying = state == PLAYING;
        playPause.setText(isPlaying ? "Pause" : "Play");
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0x99000000);
        tv.setPadding(24, 12, 24, 12);
        return tv;
    }
}
