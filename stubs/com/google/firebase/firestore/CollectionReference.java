package com.google.firebase.firestore;

import java.io.File;

/**
 * Stand-in for Firestore's CollectionReference: a folder of the stand-in's documents.
 */
public class CollectionReference {

    private final File folder;

    CollectionReference(File folder) {
        this.folder = folder;
    }

    public DocumentReference document(String document) {
        return new DocumentReference(new File(folder, document + ".json"));
    }
}
