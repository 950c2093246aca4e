package lib.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the name helper library (served by no registry here).
 */
public class NameUtils {

    private static final AtomicLong counter = new AtomicLong();

    /** A suffix for a file name that differs from call to call. */
    public static String uniqueSuffix() {
        return "_" + System.currentTimeMillis() + "_" + counter.incrementAndGet();
    }
}
