/*
 * A custom view that plays one video at a time with Android's MediaPlayer, drawing on a
 * SurfaceView inside the inflated exoo_player layout. A source goes in through setSource, which
 * prepares asynchronously; the prepared listener sizes the surface, starts playback when auto-play
 * is set, and then notifies the PlayerListener. Every change of play state goes through
 * setPlaying, which swaps the play icon, starts or stops a once-a-second progress loop, and
 * reports to the listener. Taps on the view show or hide the controls. The crop button switches
 * the surface between fitting inside the view and filling it. The MediaPlayer is released when the
 * view leaves its window.
 */
package com.video.buddy;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

/**
 * The player view of FullScreenActivity: Android's MediaPlayer drawing on a SurfaceView, under the
 * cover, captions, toolbars, controls and banner container of exoo_player.xml.
 */
public class ExooPlayer extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Public so the hosting screen can show or hide these layers and place banners in adContainer.
     */
    public View controlsLayout, toolbarLayout, coverView;
    public LinearLayout adContainer;

    /**
     * One player for the life of the view, shared with CaptionsView; it is released in
     * onDetachedFromWindow and never replaced.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final SurfaceView surfaceView;
    private final Toolbar toolbar;
    private final ImageButton playButton;
    /**
     * The surface's holder while it exists, or null; setSource attaches it if the surface came
     * first, and surfaceCreated attaches it otherwise.
     */
    private SurfaceHolder surfaceHolder;
    private PlayerListener callback;
    private FullScreenActivity activity;
    /**
     * prepared guards start, seekTo and getDuration; playing mirrors the player's state and
     * changes only through setPlaying.
     */
    private boolean autoPlay, hideControlsOnPlay, prepared, playing, cropped, controlsEnabled = true;

    /**
     * Reports the position to the listener and re-posts itself one second later, so it keeps
     * running until setPlaying or onDetachedFromWindow removes it.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onProgress(getCurrentPosition());
            }
            postDelayed(this, 1000);
        }
    };

    public ExooPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.exoo_player, this);
        surfaceView = findViewById(R.id.surface);
        coverView = findViewById(R.id.cover);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        toolbar = findViewById(R.id.toolbar);
        controlsLayout = findViewById(R.id.controls_layout);
        adContainer = findViewById(R.id.ad_container);
        playButton = findViewById(R.id.play);
        ((CaptionsView) findViewById(R.id.captions)).setPlayer(mediaPlayer);
        surfaceView.getHolder().addCallback(this);

        // Runs after prepareAsync finishes; the video size is known by then, so fitVideo can size
        // the surface.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            fitVideo();
            if (autoPlay) {
                start();
            }
            if (callback != null) {
                callback.onPrepared(this);
            }
        });
        // The listener hears onCompleted and then onPaused, in that order, after the play state
        // has already flipped to false.
        mediaPlayer.setOnCompletionListener(mp -> {
            setPlaying(false);
            if (callback != null) {
                callback.onCompleted(this);
                callback.onPaused(this);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onError(this, new Exception("MediaPlayer error " + what + ", " + extra));
            }
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> fitVideo());

        // When paused, a press does not start playback here; it asks the listener through
        // onStarted and leaves starting to it.
        playButton.setOnClickListener(view -> {
            if (playing) {
                pause();
            } else if (callback != null) {
                callback.onStarted(this);
            }
        });
        // Flips between fit and fill; the example in fitVideo shows both sizes.
        findViewById(R.id.crop).setOnClickListener(view -> {
            cropped = !cropped;
            fitVideo();
        });
        // Taps do nothing while controls are disabled; otherwise they toggle, and hiding goes
        // through hideControls so the activity hides the system bars too.
        setOnClickListener(view -> {
            if (controlsEnabled) {
                if (controlsLayout.getVisibility() == VISIBLE) {
                    hideControls();
                } else {
                    controlsLayout.setVisibility(VISIBLE);
                    toolbar.setVisibility(VISIBLE);
                }
            }
        });
    }

    /** Prepares the source asynchronously; the callback hears when it is prepared. */
    public void setSource(Uri source) {
        // MediaPlayer takes a data source only in its idle state, so a new source needs reset()
        // first.
        try {
            mediaPlayer.setDataSource(getContext(), source);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // Returns at once; the prepared or error listener reports the outcome later.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(this, e);
            }
        }
    }

    /**
     * Stops the progress loop and notifies the listener before resetting, and clears prepared so
     * start, seekTo and getDuration wait for the next prepare.
     */
    public void reset() {
        setPlaying(false);
        prepared = false;
        mediaPlayer.reset();
        if (callback != null) {
            callback.onStopped(this);
        }
    }

    public void start() {
        // Before preparation this does nothing; the auto-play flag covers starting once the source
        // is ready.
        if (prepared && !playing) {
            mediaPlayer.start();
            setPlaying(true);
        }
    }

    public void pause() {
        if (playing) {
            mediaPlayer.pause();
            setPlaying(false);
        }
    }

    /** Pauses, so the frame that is saved is the one on screen. */
    public void prepareScreenshot() {
        pause();
    }

    /**
     * Ignored until prepared, so an early seek is dropped rather than queued.
     */
    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        // Reports 0 until prepared.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    private void setPlaying(boolean playing) {
        // A repeated state returns early, so the listener hears each change once.
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing before posting keeps a single progress loop running; the immediate post sends
        // the first position at once.
        removeCallbacks(progress);
        if (playing) {
            post(progress);
            if (hideControlsOnPlay) {
                hideControls();
            }
        }
        if (callback != null) {
            callback.onPlayingChanged(this, playing);
        }
    }

    /** Hides the controls and the toolbar, and the system bars with them. */
    public void hideControls() {
        controlsLayout.setVisibility(INVISIBLE);
        toolbar.setVisibility(INVISIBLE);
        if (activity != null) {
            activity.hideControls();
        }
    }

    /** While disabled, a tap on the video leaves the controls hidden. */
    public void disableControls() {
        controlsEnabled = false;
    }

    public void enableControls() {
        controlsEnabled = true;
    }

    /** Sizes the surface to fit the video in the view, or to fill the view when cropped. */
    private void fitVideo() {
        // Example: a 1080x1920 view and a 1920x1080 video give scales 0.5625 and 1.778. Fit uses
        // the smaller and makes a 1080x607 surface; crop uses the larger and makes a 3413x1920
        // surface, centred, whose sides run past the view.
        int videoWidth = mediaPlayer.getVideoWidth(), videoHeight = mediaPlayer.getVideoHeight();
        // Waits until both the video and the view have a size; the size-changed listener and
        // onSizeChanged call it again later.
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float widthScale = getWidth() / (float) videoWidth, heightScale = getHeight() / (float) videoHeight;
        float scale = cropped ? Math.max(widthScale, heightScale) : Math.min(widthScale, heightScale);
        surfaceView.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Posted so the new layout params are set after the current layout pass rather than during
        // it.
        post(this::fitVideo);
    }

    /** Keeps the screen on while the window shows the player. */
    public void attachWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setFullScreenActivity(FullScreenActivity activity) {
        this.activity = activity;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setCallback(PlayerListener callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHideControlsOnPlay(boolean hideControlsOnPlay) {
        this.hideControlsOnPlay = hideControlsOnPlay;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Sets the display even before any source is given, so a later prepare draws here.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Detaches the display so the player stops drawing to a surface that is gone.
        mediaPlayer.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progress);
        // After release the player cannot be used again, and the field is final, so this view
        // cannot play after detaching.
        mediaPlayer.release();
    }
}
