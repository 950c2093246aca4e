/*
 * Shows a centred, title-less dialog listing a video's name, location, duration, size and
 * resolution from a VideoInfo. The constructor calls show(), which runs onCreate: it sets the
 * layout, wires the OK button, fills the text views and then sizes the window. Any click handled
 * here dismisses the dialog.
 */
package com.video.buddy.FileEx;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.video.buddy.R;

public class FilePropertiesDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    VideoInfo fileInfo;


    public FilePropertiesDialog(Activity a, VideoInfo fileInfo)
    {
        super(a);
        this.activity = a;
        this.fileInfo = fileInfo;
        // show() comes last because it triggers onCreate, which reads fileInfo, so the field must
        // already be assigned.
        show();


    }

    public void setDialogWidth()
    {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // dialog is 8 percent narrower than the screen
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Integer arithmetic: on a 1080 px wide screen 1080 * 8 / 100 is 86, giving a width of 994
        // px.
        wlp.width = activity.getResources().getDisplayMetrics().widthPixels
                - activity.getResources().getDisplayMetrics().widthPixels * 8 / 100;
        window.setAttributes(wlp);
    }


    /**
     * The title drops the extension: for "clip.final.mp4" lastIndexOf finds the last dot, so the
     * title is "clip.final". The name must contain a dot, because lastIndexOf returns -1 otherwise
     * and substring(0, -1) throws.
     */
    public  void showFileInfo(VideoInfo fileInfo) {

        ((TextView) findViewById(R.id.dialog_title)).setText(fileInfo.getFileName().substring(0, fileInfo.getFileName().lastIndexOf(".")));
        ((TextView) findViewById(R.id.file_name)).setText(fileInfo.getFileName());
        ((TextView) findViewById(R.id.file_location)).setText(fileInfo.getLocation());
        ((TextView) findViewById(R.id.file_duration)).setText(fileInfo.getDuration());
        ((TextView) findViewById(R.id.file_size)).setText(fileInfo.getSize());
        ((TextView) findViewById(R.id.file_resolution)).setText(fileInfo.getResolution());
    }

    @Override
    public void onClick(View view) {

        // Every id, listed or not, falls through to break, so the dialog is dismissed whichever
        // view is clicked; only the OK button has this listener.
        switch (view.getId())
        {
            case R.id.ok_button:
            case R.id.dialog_title:
            default: break;
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as a window feature can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        showFileInfo(fileInfo);
        setDialogWidth();
        setCancelable(true);
    }
}
