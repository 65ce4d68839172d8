// Stand-in for Google Mobile Ads' InterstitialAd: every load fills; show reports opened then closed (main thread).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** The internal ad object: f is the ad unit id, a(...) loads, b() shows. */
    public static final class Loader {
        public String f;
        AdListener listener;
        boolean loaded;
        private final Handler main = new Handler(Looper.getMainLooper());

        /**
         * Ignores the request and the unit id f, and every load reports onAdLoaded on the main
         * thread; the library's load can fail and report onAdFailedToLoad.
         */
        public void a(AdRequest.Params request) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) listener.onAdLoaded();
                }
            });
        }

        public void b() {
            if (!loaded) {
                return;
            }
            loaded = false;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdOpened();
                }
            });
            // onAdClosed is queued right behind onAdOpened, whereas the library calls it only when
            // the user dismisses the ad.
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdClosed();
                }
            });
        }
    }

    public final Loader a_5 = new Loader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        a_5.f = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        a_5.listener = listener;
    }
}
