/* Stand-in for the ad SDK (an ad service is not rebuilt here): just the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A plain view where a banner would be: grey, with its size once one is set. */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    public void pause() {
    }

    public void resume() {
    }

    /** A destroyed banner shows no ad. */
    public void destroy() {
        setText(null);
    }
}
