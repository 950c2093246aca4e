package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for Firestore's DocumentSnapshot.
 */
public class g_2 {

    private final Map<String, Object> data;

    g_2(Map<String, Object> data) {
        this.data = data;
    }

    /** exists */
    public boolean a() {
        return data != null;
    }

    /** getData: null when the document doesn't exist */
    public Map<String, Object> d() {
        return data;
    }
}
