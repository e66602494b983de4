// Stand-in for the Google Mobile Ads SDK's AdSize, which is not served here: ads never load.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** Height in dp of an anchored adaptive banner in this stand-in. */
    private static final int ANCHORED_BANNER_HEIGHT = 50;

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, ANCHORED_BANNER_HEIGHT);
    }
}
