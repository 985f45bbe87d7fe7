/* Stand-in for the Google Mobile Ads SDK class of this name: there is no ad network here. */
package com.google.android.gms.ads;

/** An ad request, made by its builder. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
