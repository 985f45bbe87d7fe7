/* Stand-in for the Google Mobile Ads SDK class of this name: there is no ad network here. */
package com.google.android.gms.ads;

/** An ad listener: failed to load with an error code, closed. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
