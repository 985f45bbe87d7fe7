/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial ad: every load fails, so it is never shown. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad network here"));
        }
    }

    /**
     * Does nothing, unlike the SDK's show, which displays an ad.
     */
    public void show() {
    }
}
