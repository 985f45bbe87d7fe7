/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner ad view: every load fails, so it stays empty. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
        // Fails at once inside loadAd, unlike the SDK, which loads asynchronously.
        if (listener != null) {
            listener.onError(this, new AdError("No ad network here"));
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
