/*
 * Plays a video, or a playlist of video paths, full screen inside an ExooPlayer view and wires
 * that view's toolbar and control buttons. onCreate resolves the starting path from a view intent
 * or from the "path" and "list" extras, stores it as "recent" in the default shared preferences
 * and loads it into the player. The next and previous buttons and the player's onPaused callback
 * move currentIndex through playlist and repeat the same reset, load and retitle steps. Handler
 * runnables hide the action bar and system bars after a delay, and the playback position is saved
 * as "recent_time" on back press and on destroy.
 */
package com.video.buddy;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.video.buddy.FileEx.FilePropertiesDialog;
import com.video.buddy.FileEx.VideoFile;
import com.video.buddy.FileEx.VideoInfo;
import com.video.buddy.ads.AdLogger;
import com.video.buddy.ads.AdsUtils;
import com.video.buddy.activity.BaseAdActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import lib.filechooser.FileChooserDialog;
import lib.util.NameUtils;

public class FullScreenActivity extends BaseAdActivity
    implements SurfaceHolder.Callback
{
    private static final String TAG = FullScreenActivity.class.getSimpleName();
    private Uri videoUri;
    private String videoPath;
    /**
     * The "recent" path saved by the previous launch, read in onCreate before it is overwritten;
     * onPrepared compares it with videoPath.
     */
    private String recentPath;
    private String fileName;
    /**
     * Last path segment of the entry now playing, kept in step by next, previous and onPaused;
     * saveScreenshot builds its file name from it.
     */
    private String currentFileName;
    /**
     * Hour, minute and second values from the jump dialog, parsed when each field loses focus;
     * null means the field was left empty.
     */
    Integer hours;
    Integer minutes;
    Integer seconds;
    Uri subtitleUri;

    public ExooPlayer player;
    ImageButton prevButton, nextButton, lockButton, screenshotButton, cropButton, rotationButton, unlockButton;
    Toolbar visibleToolbar;
    Toolbar hiddenToolbar;
    ImageButton jumpButton, leftTenButton, rightTenButton, infoButton, subtitleButton;
    /**
     * playState stays 0 until onStarted sets it to 123, and onPrepared pauses only while it is 0;
     * currentIndex is the playlist position used by navigation, screenshots and the info button.
     */
    int playState = 0, currentIndex = 0;
    /**
     * Entries are turned into file paths with toString().
     */
    ArrayList playlist;
    /**
     * Set by lock; cleared by unlock and by the rotation button while locked.
     */
    boolean controlsLocked = false;
    /**
     * Orientation last requested by the rotation button, starting as landscape, so the first press
     * requests portrait.
     */
    boolean landscape = true;

    /**
     * Removing the pending runnable before posting makes repeated calls restart the delay with at
     * most one hide queued; onPostCreate calls this with 100 ms.
     */
    public void scheduleHideControls(int i) {
        this.handler.removeCallbacks(this.hideControlsRunnable);
        this.handler.postDelayed(this.hideControlsRunnable, i);
    }
    /**
     * Hides in two steps: the layout flags are set at once so the video is laid out behind the
     * bars, any pending show of the action bar is cancelled, and 300 ms later hideSystemUiRunnable
     * applies the immersive sticky flags that hide the bars.
     */
    public void hideControls() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.handler.removeCallbacks(this.showActionBarRunnable);
        this.handler.postDelayed(this.hideSystemUiRunnable, 300);
    }

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    public final Handler handler = new Handler();
    public final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        public void run() {
            player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    };

    /**
     * A tap outside the focused EditText clears its focus and hides the soft keyboard; the event
     * still goes on to normal dispatch either way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                Rect rect = new Rect();
                currentFocus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    currentFocus.clearFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Extracts the frame at the player's position from the file at str, returning null when none
     * could be read.
     */
    public Bitmap captureFrame(String str)
    {
        try {
            // getFrameAtTime takes microseconds, so 12,345 ms becomes 12,345,000 µs; the cast to
            // long comes first so the multiplication cannot overflow int.
            long currentPosition = ((long) player.getCurrentPosition()) * 1000;

            MediaMetadataRetriever mediaMetadataRetriever = null;
            Bitmap frameAtTime = null;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(str);
                frameAtTime = mediaMetadataRetriever.getFrameAtTime(currentPosition);
            } catch (Exception e) {
                if (mediaMetadataRetriever == null) {
                    return frameAtTime;
                }
            } catch (Throwable th) {
                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.release();
                }
                throw th;
            }
            mediaMetadataRetriever.release();
            return frameAtTime;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into SBVideoPlayer under external storage, named
     * currentFileName plus a unique suffix, so a frame from clip.mp4 is named clip.mp4, the
     * suffix, then .jpeg.
     */
    public void saveScreenshot(Bitmap bitmap) {
        // A frame that could not be read leaves nothing to save.
        if (bitmap == null) {
            return;
        }
        String str = currentFileName + NameUtils.uniqueSuffix();
        File file = new File(Environment.getExternalStorageDirectory() + "/SBVideoPlayer");
        // The folder is created when missing; if mkdirs fails nothing is written and no message is
        // shown.
        if (file.exists() || file.mkdirs()) {
            File screenshotFile = new File(Environment.getExternalStorageDirectory() + "/SBVideoPlayer/" + str + ".jpeg");

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The toast appears only after the file was written; write errors are only logged.
                Toast.makeText(this, "Screenshot Captured Successfully!", Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
                Log.e("GREC", e.getMessage(), e);
            } catch (IOException ioException) {
                Log.e("GREC", ioException.getMessage(), ioException);
            }
        }
    }

    /**
     * Saves the position in milliseconds as a string under "recent_time"; commit() writes
     * synchronously, so it is stored before finish() is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        edit.putString("recent_time", String.valueOf(player.getCurrentPosition()));
        edit.commit();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fullscreen);
        Intent intent = getIntent();

        // Opened through a view intent: the URI is mapped to a file path, because the player and
        // later navigation load files by path.
        if (Intent.ACTION_VIEW.equals(intent.getAction()))
        {
            videoUri = intent.getData();
            if (videoUri != null && "content".equals(videoUri.getScheme()))
            {
                // Asks the media store for the DATA column, which holds the file path behind a
                // content URI.
                Cursor query = getContentResolver().query(videoUri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
                // Without a row and a file path for the uri, its own path stands in.
                videoPath = videoUri.getPath();
                if (query != null) {
                    if (query.moveToFirst() && query.getColumnCount() > 0 && query.getString(0) != null) {
                        videoPath = query.getString(0);
                    }
                    query.close();
                }
            } else {
                // For file and other non-content URIs the URI path is used directly.
                videoPath = videoUri.getPath();
            }
            Log.d("", "Chosen path = " + videoPath);
            // A single opened file forms a one-item playlist
            playlist = new ArrayList();
            playlist.add(videoPath);
        } else
        {
            // Started from inside the app: "path" names the file to play and the optional "list"
            // supplies the playlist.
            Bundle extras = getIntent().getExtras();
            videoPath = extras.getString("path");

            if (extras.getParcelableArrayList("list") != null) {
                playlist = extras.getParcelableArrayList("list");
            } else {
                playlist = new ArrayList();
                playlist.add(videoPath);
            }
            // Finds videoPath in the playlist; the last match wins and currentIndex stays 0 when
            // there is none, e.g. list [a, b, c] with path b gives 1.
            for (int i = 0; i < playlist.size(); i++) {
                if (playlist.get(i).equals(videoPath)) {
                    currentIndex = i;
                }
            }
        }

        // The previous "recent" value is read before this path replaces it, so recentPath holds
        // the video opened last time.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        recentPath = defaultSharedPreferences.getString("recent", "");

        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString("recent", videoPath);
        edit.commit();
        // Everything after the last slash; a path without one is used whole, since lastIndexOf
        // returns -1.
        fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);

        player = findViewById(R.id.bvp);
        player.reset();
        // Loads by a file URI built from the resolved path, so content URIs play through the media
        // store path found above.
        player.setSource(Uri.fromFile(new File(videoPath)));
        player.setFullScreenActivity(this);

        player.getToolbar().setTitle(fileName);
        currentFileName = fileName;
        nextButton = player.controlsLayout.findViewById(R.id.imageButton3);
        // Does nothing on the last entry; otherwise records the new path as "recent", reloads the
        // player and updates the title and currentFileName, leaving videoPath and recentPath
        // unchanged.
        nextButton.setOnClickListener(view -> {
            if (currentIndex < playlist.size() - 1) {
                currentIndex++;
                String strin = playlist.get(currentIndex).toString();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putString("recent", strin);
                editor.commit();
                player.reset();
                player.setSource(Uri.fromFile(new File(strin)));
                player.getToolbar().setTitle(playlist.get(currentIndex).toString().substring(playlist.get(currentIndex).toString().lastIndexOf("/") + 1));
                currentFileName = playlist.get(currentIndex).toString().substring(playlist.get(currentIndex).toString().lastIndexOf("/") + 1);
            }
        });
        lockButton = player.controlsLayout.findViewById(R.id.lock);

        leftTenButton = player.controlsLayout.findViewById(R.id.lten);
        rightTenButton = player.controlsLayout.findViewById(R.id.rten);
        infoButton = player.toolbarLayout.findViewById(R.id.info);
        subtitleButton = player.toolbarLayout.findViewById(R.id.img_subtitle);
        screenshotButton = player.toolbarLayout.findViewById(R.id.screen);
        jumpButton = player.toolbarLayout.findViewById(R.id.jump);
        cropButton = player.controlsLayout.findViewById(R.id.crop);
        unlockButton = player.toolbarLayout.findViewById(R.id.imageButton5);
        // The info button looks up VideoListHolder items by currentIndex, so it is hidden when the
        // holder is empty.
        if (VideoListHolder.getInstance().items.size() == 0) {
            infoButton.setVisibility(View.GONE);
        }
        // Restores the toolbar and each button lock hid, fades the controls in from alpha 0 to 1
        // and re-enables them.
        unlockButton.setOnClickListener(view -> {
            visibleToolbar.setVisibility(View.VISIBLE);
            hiddenToolbar.setVisibility(View.INVISIBLE);
            controlsLocked = false;
            rotationButton.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            cropButton.setVisibility(View.VISIBLE);
            screenshotButton.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.VISIBLE);
            infoButton.setVisibility(View.VISIBLE);
            unlockButton.setVisibility(View.INVISIBLE);
            player.controlsLayout.animate().cancel();
            player.controlsLayout.setAlpha(0.0f);
            player.controlsLayout.setVisibility(View.VISIBLE);
            player.controlsLayout.animate().alpha(1.0f).translationY(0).setListener(null).setInterpolator(new DecelerateInterpolator()).start();
            player.enableControls();
        });
        // Swaps in the hidden toolbar, shows unlock, hides the other toolbar and control buttons
        // and disables the player controls until unlock or rotation is pressed.
        lockButton.setOnClickListener(view -> {
            visibleToolbar.setVisibility(View.INVISIBLE);
            hiddenToolbar.setVisibility(View.VISIBLE);
            controlsLocked = true;
            unlockButton.setVisibility(View.VISIBLE);
            rotationButton.setVisibility(View.INVISIBLE);
            lockButton.setVisibility(View.INVISIBLE);
            cropButton.setVisibility(View.INVISIBLE);
            screenshotButton.setVisibility(View.INVISIBLE);
            jumpButton.setVisibility(View.INVISIBLE);
            infoButton.setVisibility(View.INVISIBLE);
            player.hideControls();
            player.disableControls();
        });

        prevButton = player.controlsLayout.findViewById(R.id.imageButton2);
        // Mirrors next and does nothing on the first entry.
        prevButton.setOnClickListener(view -> {
            if (currentIndex > 0) {
                currentIndex--;
                String strin = playlist.get(currentIndex).toString();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putString("recent", strin);
                editor.commit();
                player.reset();
                player.setSource(Uri.fromFile(new File(strin)));
                player.getToolbar().setTitle(playlist.get(currentIndex).toString().substring(playlist.get(currentIndex).toString().lastIndexOf("/") + 1));
                currentFileName = playlist.get(currentIndex).toString().substring(playlist.get(currentIndex).toString().lastIndexOf("/") + 1);
            }
        });
        rotationButton = player.toolbarLayout.findViewById(R.id.rotation);
        // While locked this acts as unlock, restoring the main toolbar and controls but not the
        // buttons lock hid, and sets its icon; otherwise it toggles between portrait and
        // landscape.
        rotationButton.setOnClickListener(view -> {
            if (controlsLocked) {
                visibleToolbar.setVisibility(View.VISIBLE);
                hiddenToolbar.setVisibility(View.INVISIBLE);
                controlsLocked = false;
                rotationButton.setImageResource(android.R.drawable.ic_menu_always_landscape_portrait);

                player.controlsLayout.animate().cancel();
                player.controlsLayout.setAlpha(0.0f);
                player.controlsLayout.setVisibility(View.VISIBLE);
                player.controlsLayout.animate().alpha(1.0f).translationY(0).setListener(null).setInterpolator(new DecelerateInterpolator()).start();
                player.enableControls();
            } else if (landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                landscape = false;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                landscape = true;
            }
        });
        screenshotButton.setOnClickListener(view -> {
            // The frame comes from the playlist file now playing, at the current position.
            player.prepareScreenshot();
            saveScreenshot(captureCurrentFrame());
        });
        // Seeks 10 s back or forward from the current position; the target is not clamped here, so
        // near the start it can be negative.
        leftTenButton.setOnClickListener(view -> player.seekTo(player.getCurrentPosition() - 10000));
        rightTenButton.setOnClickListener(view -> player.seekTo(player.getCurrentPosition() + 10000));
        infoButton.setOnClickListener(view -> showFileInfo(VideoListHolder.getInstance().items.get(currentIndex), currentIndex));
        subtitleButton.setOnClickListener(view -> chooseSubtitleFile());
        jumpButton.setOnClickListener(view -> showTimeDialog());

        player.setHideControlsOnPlay(true);

        player.setAutoPlay(true);

        player.attachWindow(getWindow());

        player.setCallback(
                new PlayerListener()
                {
                    @Override
                    public void onPrepared(ExooPlayer exooPlayer) {
                        AdLogger.logDebug(TAG, ">>>>>> onStarted");
                        player.coverView.setVisibility(View.GONE);
                        loadAd(player.adContainer);
                        if (videoPath.equals(recentPath)) {
                            if (playState == 0) {
                                player.pause();
                            }
                        }
                    }

                    @Override
                    public void onStarted(ExooPlayer exooPlayer) {
                        playState = 123;
                        player.start();
                    }

                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onError(ExooPlayer exooPlayer, Exception e) {

                    }

                    @Override
                    public void onCompleted(ExooPlayer exooPlayer) {

                    }

                    @Override
                    public void onPlayingChanged(ExooPlayer exooPlayer, boolean playing) {

                    }

                    // Advances exactly like the next button; after the last entry it calls
                    // onBackPressed, which saves the position and finishes.
                    @Override
                    public void onPaused(ExooPlayer node) {
                        if (currentIndex < playlist.size() - 1) {
                            currentIndex = currentIndex + 1;
                            String strin = playlist.get(currentIndex).toString();
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FullScreenActivity.this).edit();
                            editor.putString("recent", strin);
                            editor.commit();
                            player.reset();
                            player.setSource(Uri.fromFile(new File(strin)));
                            player.getToolbar().setTitle(playlist.get(currentIndex).toString().substring(playlist.get(currentIndex).toString().lastIndexOf("/") + 1));
                            currentFileName = playlist.get(currentIndex).toString().substring(playlist.get(currentIndex).toString().lastIndexOf("/") + 1);
                        } else {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onStopped(ExooPlayer exooPlayer) {
                        player.coverView.setVisibility(View.VISIBLE);

                    }
                });


        // Looked up last; the click listeners above read these only when clicked, after onCreate
        // returns. The hidden toolbar starts invisible until lock shows it.
        hiddenToolbar = player.toolbarLayout.findViewById(R.id.toolbar1);
        visibleToolbar = player.toolbarLayout.findViewById(R.id.toolbar);
        player.getToolbar().setNavigationIcon(null);
        hiddenToolbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Ad resources held by BaseAdActivity are destroyed before super.onDestroy; the position
        // is then saved again, so after a back press "recent_time" holds the value read here.
        AdsUtils.destroyRectangularAd(adLoader, fbAdManager, this.getBaseContext());
        super.onDestroy();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        edit.putString("recent_time", String.valueOf(player.getCurrentPosition()));
        edit.commit();
    }

    @Override
    public void onPause() {
        // Keeps playback from running while the activity is in the background.
        super.onPause();
        player.pause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Controls are hidden 100 ms after creation finishes.
        scheduleHideControls(100);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stores the position in milliseconds under "starttime" before the superclass saves its
        // state.
        bundle.putInt("starttime", player.getCurrentPosition());
        super.onSaveInstanceState(bundle);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    /**
     * Posted only by scheduleHideControls.
     */
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            FullScreenActivity.this.hideControls();
        }
    };
    private final Runnable showActionBarRunnable = new Runnable() {
        @Override
        public void run() {
            ActionBar supportActionBar = getActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }
        }
    };

    /**
     * Opens a file chooser with an "srt" filter starting at the video's path; the chosen file is
     * parsed into the CaptionsView with id captions inside the player, and a toast shows its path.
     */
    public void chooseSubtitleFile() {
        FileChooserDialog fileChooserDialog = new FileChooserDialog(this);
        fileChooserDialog.setFilter(false, false, "srt");
        fileChooserDialog.setStartFile(videoPath);
        fileChooserDialog.setResources(R.string.title_choose_file, R.string.title_choose, R.string.dialog_cancel);
        fileChooserDialog.setChosenListener(new FileChooserDialog.OnChosenListener() {
            @Override
            public void onChosen(String str, File file) {
                subtitleUri = Uri.fromFile(new File(str));
                ((CaptionsView) player.findViewById(R.id.captions)).loadSrt(subtitleUri);
                Toast.makeText(FullScreenActivity.this, "FILE: " + str, Toast.LENGTH_SHORT).show();
            }
        });
        fileChooserDialog.build();
        fileChooserDialog.show();
    }

    public void showFileInfo(VideoFile videoFile, int position) {
        try {
            // Any throwable from building the info or the dialog is rethrown unchanged.
            new FilePropertiesDialog(this, VideoInfo.of(videoFile));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shows a non-cancelable dialog with hour, minute and second fields and seeks to their total
     * on Done. Each field is parsed into its Integer when it loses focus and must hold digits,
     * since Integer.parseInt throws NumberFormatException otherwise.
     */
    public void showTimeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final EditText hourText = dialog.findViewById(R.id.hour);
        final EditText minuteText = dialog.findViewById(R.id.mint);
        final EditText secondText = dialog.findViewById(R.id.sec);
        Button closeButton = dialog.findViewById(R.id.btn_close);
        Button doneButton = dialog.findViewById(R.id.done);
        dialog.setCancelable(false);
        dialog.show();
        // Cleared on every opening so values from an earlier dialog do not carry over.
        hours = null;
        minutes = null;
        seconds = null;
        hourText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && hourText.isEnabled()) {
                if (hourText.length() == 0) {
                    hours = null;
                } else if (hourText.getText().toString().equals("0")) {
                    hours = 0;
                } else {
                    hours = Integer.parseInt(hourText.getText().toString());
                }
            }
        });
        minuteText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && minuteText.isEnabled()) {
                if (minuteText.length() == 0) {
                    minutes = null;
                } else if (minuteText.getText().toString().equals("0")) {
                    minutes = 0;
                } else {
                    minutes = Integer.parseInt(minuteText.getText().toString());
                }
            }
        });
        secondText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && secondText.isEnabled()) {
                if (secondText.length() == 0) {
                    seconds = null;
                } else if (secondText.getText().toString().equals("0")) {
                    seconds = 0;
                } else {
                    seconds = Integer.parseInt(secondText.getText().toString());
                }
            }
        });
        doneButton.setOnClickListener(view -> {
            // Clearing focus fires the focus listeners, so the field being edited is parsed before
            // the values are read.
            hourText.clearFocus();
            minuteText.clearFocus();
            secondText.clearFocus();
            // When all three are empty or zero, a toast asks for a time and the dialog stays open.
            if (hours == null || hours == 0) {
                if (minutes == null || minutes == 0) {
                    if (seconds == null || seconds == 0) {
                        Toast.makeText(this, "Please enter time!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            int secondPart = 0;
            int hourPart = (hours == null || hours == 0) ? 0 : hours * 60 * 60;
            int minutePart = (minutes == null || minutes == 0) ? 0 : minutes * 60;
            if (seconds != null && seconds != 0) {
                secondPart = seconds;
            }
            // Example: 1 h 2 min 3 s gives (3600 + 120 + 3) * 1000 = 3,723,000 ms; this is int
            // arithmetic, so totals above 2,147,483 s overflow.
            int targetMillis = (hourPart + minutePart + secondPart) * 1000;
            // A target beyond the duration is ignored and the dialog closes without seeking.
            if (player.getDuration() >= targetMillis) {
                player.seekTo(targetMillis);
                hours = 0;
                minutes = 0;
                seconds = 0;
            }
            dialog.dismiss();
        });
        closeButton.setOnClickListener(view -> dialog.dismiss());
    }

    public Bitmap captureCurrentFrame() {
        // Uses the playlist entry at currentIndex rather than videoPath, so after next or previous
        // it matches the file on screen.
        return captureFrame(playlist.get(currentIndex).toString());
    }

    // Rethrows checked exceptions (e.g. from MediaMetadataRetriever.release()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
