package com.video.buddy;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.AttributeSet;

import java.util.Map;
import java.util.TreeMap;

public class CaptionsView extends androidx.appcompat.widget.x implements Runnable {

    private MediaPlayer player;
    private TreeMap<Long, Cue> cues = null;

    public CaptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String textAt(long l) {
        String text = "";
        for (Map.Entry<Long, CaptionsView.Cue> cue : cues.entrySet()) {
            if (l < cue.getKey()) break;
            if (l < cue.getValue().startTime) text = cue.getValue().text;
        }
        return text;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
                int second = player.getCurrentPosition() / 1000;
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
        String text;
    }

    public void setPlayer(MediaPlayer mediaPlayer) {
        player = mediaPlayer;
    }
}
