/*
 * Shows a centred, title-less dialog with a folder's name, parent location, duration, size and
 * number of files from a FolderInfo. The constructor calls show(), which runs onCreate: it sets
 * the layout, wires the OK button, fills the text views and then narrows the window. Any click
 * handled here dismisses the dialog.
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

public class FolderPropertiesDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    FolderInfo folderInfo;


    public FolderPropertiesDialog(Activity a, FolderInfo fileInfo)
    {
        super(a);
        this.activity = a;
        this.folderInfo = fileInfo;
        // show() comes last because it triggers onCreate, which reads folderInfo, so the field
        // must already be assigned.
        show();


    }

    public void setDialogWidth()
    {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // dialog is 8 percent narrower than the screen
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Integer arithmetic: on a 720 px wide screen 720 * 8 / 100 is 57, leaving a width of 663
        // px.
        wlp.width = activity.getResources().getDisplayMetrics().widthPixels
                - activity.getResources().getDisplayMetrics().widthPixels * 8 / 100;
        window.setAttributes(wlp);
    }


    /**
     * The location is the path up to its last slash: "/storage/Movies/Trip" gives
     * "/storage/Movies". The path must contain a slash, since lastIndexOf otherwise returns -1 and
     * substring throws. The file count becomes text by concatenation with an empty string.
     */
    public  void showFolderInfo(FolderInfo folderInfo) {

        ((TextView) findViewById(R.id.dialog_title)).setText(folderInfo.getName());
        ((TextView) findViewById(R.id.file_location)).setText(folderInfo.getPath().substring(0, folderInfo.getPath().lastIndexOf("/")));
        ((TextView) findViewById(R.id.file_duration)).setText(FileUtils.formatDuration(folderInfo.getDuration()));
        ((TextView) findViewById(R.id.file_size)).setText(FileUtils.formatFileSize(folderInfo.getSize()));
        ((TextView) findViewById(R.id.no_of_files)).setText(""+ folderInfo.getFileCount());
    }

    @Override
    public void onClick(View view) {

        // Every id falls through to break, so any click dismisses the dialog; only the OK button
        // has this listener.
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must run before this call, since features can only be
        // requested before content is set.
        setContentView(R.layout.media_folder_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        showFolderInfo(folderInfo);
        setDialogWidth();
        setCancelable(true);
    }
}
