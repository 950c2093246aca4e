/*
 * Launch screen that, after a fixed delay, asks for storage permission and opens the video folder
 * list once it is granted. A grant leads to goToMain, which starts FolderListActivity, shows the
 * interstitial loaded in onCreate and finishes. A denial shows a dialog that either asks again or
 * closes the app. The paused and requesting flags make a return from elsewhere ask again, but a
 * pause caused by the permission prompt itself does not. onRequestPermissionsResult also handles
 * request code 1233.
 */
package com.video.buddy.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.video.buddy.FileEx.FolderListActivity;
import com.video.buddy.R;
import com.video.buddy.ads.AdLogger;

import java.util.ArrayList;

public class SplashActivity extends BaseAdActivity {
    private static final String logTag = SplashActivity.class.getSimpleName();
    /**
     * Set by onPause when no request is pending, and cleared by onResume after it asks again.
     */
    boolean paused = false;
    // True while a permission request waits for its answer.
    boolean requesting = false;
    /**
     * Created with the activity on the main thread, so its delayed task runs there; onDestroy
     * clears it.
     */
    final Handler splashHandler = new Handler();

    /**
     * These three are package-private and empty. They do not replace BaseAdActivity's private
     * methods of the same names, which still create the ad managers during super.onCreate.
     */
    void prepareAds(){}

    void initAds() {
    }

    void releaseAds() {}

    public void requestStoragePermissions() {
        String[] permissions = null;
        // From Android 10 (Q) only read access is requested; earlier versions also ask for write
        // access.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }else{
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        Permissions.Options options = new Permissions.Options();
        options.setRationaleDialogTitle("Info");
        options.setSettingsDialogTitle("Warning");
        // Set before the check so that the pause its prompt causes is not counted by onPause; both
        // callbacks below clear it again.
        requesting = true;
        Permissions.check(this, permissions, "Please provide permissions important to run this app...", options, new PermissionHandler() {
            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                requesting = false;
                // The dialog cannot be dismissed by back or an outside touch, so the user must
                // pick one of its two buttons.
                androidx.appcompat.app.AlertDialog.Builder infoBuilder = new androidx.appcompat.app.AlertDialog.Builder(SplashActivity.this);
                infoBuilder.setTitle("Warning!");
                infoBuilder.setCancelable(false);
                infoBuilder.setMessage("App require Read & Write storage permission to run normally!");
                infoBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // A fresh check sets requesting again, so this loop can repeat until the
                        // user grants or picks Deny.
                        requestStoragePermissions();
                    }
                });

                infoBuilder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Closes this activity and any below it in the task with the same
                        // affinity.
                        finishAffinity();
                    }
                });
                infoBuilder.show();
            }

            @Override
            public void onGranted() {
                requesting = false;
                goToMain();
            }
        });
    }

    /**
     * Opens the video folder list and shows the interstitial, not to be reloaded after it closes.
     * finish() then drops the splash from the back stack.
     */
    public void goToMain(){
        AdLogger.logDebug(logTag, ">>>>> goToMain");
        Intent intent = new Intent(this, FolderListActivity.class);
        intent.putExtra("MEDIA_TYPE", "video");
        startActivity(intent);
        showInterstitialAd(false);
        finish();
    }

    void retryPermissions(){
        requestStoragePermissions();
    }

    /**
     * Waits 4500 ms before asking for permissions. The Handler is created on the main thread with
     * the activity, so run() is already on it and runOnUiThread makes the request at once.
     */
    void scheduleSplash(){
        splashHandler.postDelayed(new Runnable()
        {
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        retryPermissions();
                    }
                });
            }
        }, 4500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Loading starts here, ahead of the delayed permission request whose grant leads to
        // goToMain showing the ad.
        loadInterstitialAd();
        scheduleSplash();
        initAds();
        prepareAds();
        releaseAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the pause so onResume asks for permissions again, unless the request itself
        // caused it.
        if (!requesting) {
            paused = true;
        }
    }

    @Override
    protected void onDestroy() {
        // A splash closed or recreated before the delay ends asks for nothing.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            // Only request code 1233 is handled; any other code is ignored after the superclass
            // call.
            case 1233:
                String msg = "Videos will not show until you give permissions";
                int duration = Toast.LENGTH_LONG;

                if (grantResults.length > 0) {

                    // Only the first permission's result is checked.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        try
                        {
                            // The thread only posts back to the UI thread, where the folder list
                            // is started and the splash finished; the return then skips the toast
                            // below.
                            Thread t = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(getBaseContext(), FolderListActivity.class);
                                            intent.putExtra("MEDIA_TYPE", "video");
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                }
                            });

                            t.start();
                            return;
                        }
                        catch (Exception e)
                        {
                            // Reached only if creating or starting the thread throws; the
                            // exception's message is shown first, then a short toast asking for a
                            // restart.
                            Toast.makeText(this, "" + e.getMessage().trim(), Toast.LENGTH_SHORT).show();
                            duration = Toast.LENGTH_SHORT;
                            msg = "Restart Application";
                        }
                    }
                    else {
                        duration = Toast.LENGTH_LONG;
                        msg ="Videos will not show until you give permissions";
                    }

                }
                else
                {
                    duration = Toast.LENGTH_LONG;
                    msg = "Videos will not show until you give permissions";
                }

                // Shown for a denial, for an empty result array (as when the request is
                // cancelled), or after the exception above.
                Toast.makeText(this,msg,duration).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A return after such a pause runs the permission request again.
        if(paused)
        {

            requestStoragePermissions();

            paused = false;
        }
    }
}
