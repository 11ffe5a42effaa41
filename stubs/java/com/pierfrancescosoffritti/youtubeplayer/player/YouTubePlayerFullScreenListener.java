// Stand-in for the old youtubeplayer library, written from the project's callers: told when the
// player view enters or leaves full screen.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
