package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the permissions library's PermissionHandler.
 */
public abstract class a_2 {
    /** onGranted */
    public abstract void c();

    /** onDenied */
    public void b(Context context, ArrayList<String> deniedPermissions) {
    }
}
