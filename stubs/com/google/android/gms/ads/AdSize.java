/* Stand-in for the ad SDK (an ad service is not rebuilt here): just the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int heightDp;

    public AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeight() {
        return heightDp;
    }

    /** A banner 50 dp high, whatever the width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(50);
    }
}
