package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (served by no registry here): keeps the application context
 * whose files directory holds the stand-in Firestore's documents.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    /** initializeApp */
    public static FirebaseApp n(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    /** getInstance */
    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instance;
    }
}
