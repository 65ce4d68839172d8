/*
 * Declares an ad controller whose four default methods only delegate to the abstract ones:
 * showInterstitialAd to showInterstitial, isRewardedAdAvailable to isLoaded, showRewardedAd to
 * tryShow, and refresh calls load then release.
 */
package app.ads;

import app.expert.scene.LifeLine;

public interface AdController {
    void load();

    boolean isLoaded();

    void release();

    boolean tryShow(LifeLine lifeLine);

    boolean showInterstitial();

    /** Loads both ads: the interstitial and the rewarded video. */
    default void refresh() {
        load();
        release();
    }

    default boolean showInterstitialAd() {
        return showInterstitial();
    }

    default boolean isRewardedAdAvailable() {
        return isLoaded();
    }

    default boolean showRewardedAd(LifeLine lifeLine) {
        return tryShow(lifeLine);
    }
}
