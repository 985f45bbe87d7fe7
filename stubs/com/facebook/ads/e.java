/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

/** A banner size. */
public class e {
    public static final e c = new e();

    private e() {
    }
}
