// Stand-in for the old youtubeplayer library, written from the project's callers: a plain view
// (a placeholder with DefaultPlayerUIController's controls) that holds a YouTubePlayer. Like the
// real one it reports the player to the init listener once it is set up, then calls onReady.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.youtubeplayer.ui.DefaultPlayerUIController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final YouTubePlayer player = new YouTubePlayer();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private boolean fullScreen, released;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        DefaultPlayerUIController controller = new DefaultPlayerUIController(this, player);
        player.addListener(controller);
        addView(DefaultPlayerUIController.controlsRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Network events are not watched here: there is no stream to resume. */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released)
                    return;
                initListener.onInitSuccess(player);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!released)
                            player.ready();
                    }
                });
            }
        });
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.remove(listener);
    }

    /** Switches full screen on or off and tells the listeners. */
    public void toggleFullScreen() {
        fullScreen = !fullScreen;
        for (YouTubePlayerFullScreenListener l : new ArrayList<>(fullScreenListeners)) {
            if (fullScreen)
                l.onYouTubePlayerEnterFullScreen();
            else
                l.onYouTubePlayerExitFullScreen();
        }
    }

    public void release() {
        released = true;
        player.release();
        fullScreenListeners.clear();
    }
}
