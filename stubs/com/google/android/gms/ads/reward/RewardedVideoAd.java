// Stand-in for Google Mobile Ads' RewardedVideoAd (the game calls it only through b.d.b.a.g.a.ae).
package com.google.android.gms.ads.reward;

/**
 * Declares none of the library's methods, such as loadAd, show and isLoaded.
 */
public interface RewardedVideoAd {
}
