/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

/** An ad error. */
public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
