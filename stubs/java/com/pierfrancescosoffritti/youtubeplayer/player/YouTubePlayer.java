// Stand-in for the old youtubeplayer library, written from the project's callers. There is no
// video service here: the player keeps the cued video and its state and reports each change to
// its listeners as a real player would; nothing is streamed or shown.
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {

    static final int UNSTARTED = -1, PLAYING = 1, PAUSED = 2, BUFFERING = 3, VIDEO_CUED = 5;

    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private int state = UNSTARTED;

    YouTubePlayer() {
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        setState(VIDEO_CUED);
    }

    public void play() {
        if (videoId == null || state == PLAYING)
            return;
        setState(BUFFERING);
        setState(PLAYING);
    }

    public void pause() {
        if (state == PLAYING || state == BUFFERING)
            setState(PAUSED);
    }

    public String getVideoId() {
        return videoId;
    }

    void ready() {
        for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners))
            l.onReady();
    }

    void release() {
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners))
            l.onStateChange(state);
    }
}
