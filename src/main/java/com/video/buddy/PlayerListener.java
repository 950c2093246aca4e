package com.video.buddy;

/**
 * What ExooPlayer reports to the screen that plays it.
 */
public interface PlayerListener {

    /** The source is prepared; with auto-play on, playback has already started. */
    void onPrepared(ExooPlayer player);

    /** The play control was pressed while paused. */
    void onStarted(ExooPlayer player);

    /** The position, in ms, while playing. */
    void onProgress(int position);

    void onError(ExooPlayer player, Exception e);

    void onCompleted(ExooPlayer player);

    void onPlayingChanged(ExooPlayer player, boolean playing);

    /** Playback stopped at the end of the video; never sent for a pause by the user. */
    void onPaused(ExooPlayer player);

    /** The player was reset. */
    void onStopped(ExooPlayer player);
}
