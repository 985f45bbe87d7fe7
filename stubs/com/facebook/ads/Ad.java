/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

/** An ad. */
public interface Ad {
}
