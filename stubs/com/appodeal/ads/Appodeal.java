// Stand-in for the Appodeal ad SDK, which is not served as a plain jar: only the member that Api calls.
package com.appodeal.ads;

public class Appodeal {
    public static String getVersion() {
        return "stub";
    }
}
