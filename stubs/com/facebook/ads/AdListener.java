/* Stand-in for the Facebook Audience Network SDK class of this name: there is no ad network here. */
package com.facebook.ads;

/** Listens to a banner: loaded, failed, clicked, impression logged. */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
