/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial ad: every load fails, so it is never shown. */
public class h implements a_2 {
    private j listener;

    public h(Context context, String placementId) {
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) {
            listener.a(this, new b("No ad network here"));
        }
    }

    public void b() {
    }
}
