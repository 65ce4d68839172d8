// Stand-in for Google Mobile Ads' InitializationStatus (handed to the init listener; no members are read).
package com.google.android.gms.ads.initialization;

/**
 * Has no members, unlike the library's, which offers getAdapterStatusMap().
 */
public interface InitializationStatus {
}
