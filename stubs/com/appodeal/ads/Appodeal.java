// Stand-in for the Appodeal ad SDK, which is not served as a plain jar.
package com.appodeal.ads;

public class Appodeal {
    /**
     * This stub always returns the fixed text "stub", whereas the real Appodeal SDK returns its
     * version string.
     */
    public static String getVersion() {
        return "stub";
    }
}
