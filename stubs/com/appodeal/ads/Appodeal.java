// Stand-in for the Appodeal ad SDK, not rebuilt here: only the version that Api sends.
package com.appodeal.ads;

public class Appodeal {
    /**
     * Returns a fixed string here, unlike Appodeal, which reports its SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
