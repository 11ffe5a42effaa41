// Stand-in for the old youtubeplayer library, written from the project's callers: told when the
// player behind a YouTubePlayerView is ready to take commands.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
