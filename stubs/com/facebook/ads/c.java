/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

/** Listens to a banner: loaded, failed, clicked, impression logged. */
public interface c {
    void a(a_2 ad);

    void a(a_2 ad, b error);

    void b(a_2 ad);

    void c(a_2 ad);
}
