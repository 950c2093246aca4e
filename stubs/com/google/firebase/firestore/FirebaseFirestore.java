package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * Stand-in for Cloud Firestore (served by no registry here), a small local replacement of the
 * server: the document collection/document is the JSON file firestore/collection/document.json
 * under the files directory of the context that FirebaseApp was initialized with.
 */
public class FirebaseFirestore {

    private final File root;

    private FirebaseFirestore(File root) {
        this.root = root;
    }

    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firestore"));
    }

    public CollectionReference collection(String collection) {
        return new CollectionReference(new File(root, collection));
    }
}
