// Stand-in for Google Mobile Ads' AdListener: interstitial callbacks, all no-ops unless overridden.
package com.google.android.gms.ads;

/**
 * Offers only three callbacks, whereas the library's AdListener also has load-failure and click
 * callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
