// Stand-in for the old youtubeplayer library, written from the project's callers: a player
// listener whose callbacks do nothing unless overridden. States are the YouTube player's
// (-1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued).
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }

    public void onStateChange(int state) {
    }
}
