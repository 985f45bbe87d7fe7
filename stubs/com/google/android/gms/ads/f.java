/* Stand-in for the Google Mobile Ads SDK class of this name: there is no ad network here. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad: every load fails with "no fill", so it is never loaded or shown. */
public class f {
    static final int ERROR_CODE_NO_FILL = 3;
    private a_2 listener;

    public f(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c request) {
        if (listener != null) {
            listener.a(ERROR_CODE_NO_FILL);
        }
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }
}
