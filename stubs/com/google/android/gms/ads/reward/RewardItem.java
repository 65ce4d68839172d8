// Stand-in for Google Mobile Ads' RewardItem (handed to onRewarded; no members are read).
package com.google.android.gms.ads.reward;

/**
 * Has no members, unlike the library's, which offers getType() and getAmount().
 */
public interface RewardItem {
}
