/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

/** A banner size. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
