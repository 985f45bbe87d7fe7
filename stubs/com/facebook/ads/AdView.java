/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner ad view: every load fails, so it stays empty. */
public class AdView extends View implements a_2 {
    private c listener;

    public AdView(Context context, String placementId, e size) {
        super(context);
    }

    public void a() {
        if (listener != null) {
            listener.a(this, new b("No ad network here"));
        }
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }
}
