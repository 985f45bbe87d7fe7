/* Stand-in for the Google Mobile Ads SDK class of this name: there is no ad network here. */
package com.google.android.gms.ads;

/** An ad request, made by its builder. */
public class c {
    public static class a {
        public c a() {
            return new c();
        }
    }
}
