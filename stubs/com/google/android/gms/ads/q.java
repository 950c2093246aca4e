package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' RequestConfiguration: keeps the test device ids it was built
 * with.
 */
public class q {

    private final List<String> testDeviceIds;

    private q(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    /** getTestDeviceIds */
    public List<String> d() {
        return testDeviceIds;
    }

    /** RequestConfiguration.Builder */
    public static class a_2 {
        private List<String> testDeviceIds = new ArrayList<>();

        /** setTestDeviceIds */
        public a_2 b(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        /** build */
        public q a() {
            return new q(testDeviceIds);
        }
    }
}
