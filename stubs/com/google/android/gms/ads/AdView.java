/* Stand-in for the Google Mobile Ads SDK class of this name: there is no ad network here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner ad view: every load fails with "no fill", so it stays empty. */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Reports no fill at once, unlike the SDK's asynchronous network load.
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
