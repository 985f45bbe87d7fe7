/* Stand-in for the Google Mobile Ads SDK class of this name: there is no ad network here. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad: every load fails with "no fill", so it is never loaded or shown. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Always false here, unlike the SDK, which returns true after a successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
