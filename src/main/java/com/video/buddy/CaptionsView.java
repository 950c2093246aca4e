/*
 * Shows SRT subtitles over a MediaPlayer by polling its position. loadSrt parses a file into cues
 * keyed by start time and setPlayer supplies the player. Once the view is attached, run() reposts
 * itself every 50 ms and sets the text of the cue active at the current position. Until both a
 * player and parsed cues exist, each tick only reschedules.
 */
package com.video.buddy;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

public class CaptionsView extends androidx.appcompat.widget.AppCompatTextView implements Runnable {

    private MediaPlayer player;
    private TreeMap<Long, Cue> cues = null;

    public CaptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scans cues in ascending start order and stops at the first that starts after l; of the
     * earlier ones, the last whose end is after l wins, and "" means no cue is showing. Example:
     * with cues 1000–3000 and 2500–4000, l = 2800 gives the second and l = 5000 gives "".
     */
    private String textAt(long l) {
        String text = "";
        for (Map.Entry<Long, CaptionsView.Cue> cue : cues.entrySet()) {
            if (l < cue.getKey()) break;
            if (l < cue.getValue().endTime) text = cue.getValue().text;
        }
        return text;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick comes 300 ms after attaching; onDetachedFromWindow removes the runnable
        // so the loop stops with the view.
        postDelayed(this, 300);
        setShadowLayer(6, 6, 6, Color.BLACK);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (player != null) {
            if (cues != null) {
                // fromHtml turns the <br> joins made by loadSrt into line breaks.
                setText(Html.fromHtml(textAt(player.getCurrentPosition()) + ""));
            }
        }
        postDelayed(this, 50);
    }

    public void setCaptionsViewLoadListener(CaptionsLoadListener listener) {
    }

    public static interface CaptionsLoadListener {

    }

    public static class Cue {
        long startTime;
        long endTime;
        String text;
    }

    /**
     * Reads an SRT file (a number; "hh:mm:ss,mmm --> hh:mm:ss,mmm"; text lines; a blank line) into
     * cues keyed by start time, a cue's lines joined with line breaks.
     */
    public void loadSrt(Uri uri) {
        TreeMap<Long, Cue> srtCues = new TreeMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getContext().getContentResolver().openInputStream(uri)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only a line split by "-->" into exactly two parts starts a cue, so index numbers
                // and stray lines are skipped.
                String[] times = line.split("-->");
                if (times.length != 2) continue;
                Cue cue = new Cue();
                cue.startTime = srtTime(times[0]);
                cue.endTime = srtTime(times[1]);
                StringBuilder text = new StringBuilder();
                while ((line = reader.readLine()) != null && !line.trim().isEmpty()) {
                    text.append(text.length() > 0 ? "<br>" : "").append(line);
                }
                cue.text = text.toString();
                // A cue with the same start time replaces the earlier one.
                srtCues.put(cue.startTime, cue);
            }
            // Assigned only after the whole file parses; on any caught error the previous cues
            // stay.
            cues = srtCues;
        } catch (IOException | RuntimeException e) {
            Log.e("CaptionsView", "Cannot read subtitles " + uri, e);
        }
    }

    /**
     * Splits on ':', ',' or '.', so "00:01:02,500" gives ((0*60 + 1)*60 + 2)*1000 + 500 = 62,500
     * ms; fewer than four parts throws, which loadSrt catches.
     */
    private static long srtTime(String time) {
        String[] parts = time.trim().split("[:,.]");
        return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000 + Long.parseLong(parts[3]);
    }

    /**
     * run() reads the position from this player; while it is null the text is not updated.
     */
    public void setPlayer(MediaPlayer mediaPlayer) {
        player = mediaPlayer;
    }
}
