package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Firestore's DocumentReference: one JSON file of the stand-in's documents.
 */
public class DocumentReference {

    private final File file;

    DocumentReference(File file) {
        this.file = file;
    }

    /**
     * Succeeds with the document's fields when its file exists, succeeds with a snapshot that
     * doesn't exist when it doesn't, and fails with the exception when it can't be read or parsed.
     */
    public Task<DocumentSnapshot> get() {
        if (!file.exists()) {
            return Tasks.forResult(new DocumentSnapshot(null));
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, Object> data = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, json.get(key));
            }
            return Tasks.forResult(new DocumentSnapshot(data));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
