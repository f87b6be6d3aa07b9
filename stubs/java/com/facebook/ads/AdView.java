// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; results
// come later on the main thread, and loads fail only while a test sets AudienceNetworkAds.failLoads.
// The banner is a plain grey placeholder view of the ad size.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final AdListener[] listener = new AdListener[1];

    /**
     * placementId is ignored; the SDK requests a banner for that placement from the network.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (size.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        listener[0] = adListener;
    }

    public void loadAd() {
        AudienceNetworkAds.deliver(this, listener);
    }
}
