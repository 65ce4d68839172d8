// Stand-in for Google Mobile Ads' internal MobileAds singleton: initialize, version string, rewarded video instance.
package b.d.b.a.g.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class zx1 {
    /** The settings object set by initialize; Y0() gives the version string. */
    public static final class Settings {
        public String Y0() throws RemoteException {
            return "stand-in";
        }
    }

    private static final zx1 instance = new zx1();

    public Settings a_5;

    public static zx1 a() {
        return instance;
    }

    /** initialize(context, appId, listener) */
    public void a(Context context, String appId, final OnInitializationCompleteListener listener) {
        synchronized (this) {
            if (a_5 == null) {
                a_5 = new Settings();
            }
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete(new InitializationStatus() {
                    });
                }
            });
        }
    }

    /** getRewardedVideoAdInstance(context) */
    public RewardedVideoAd a(Context context) {
        return new ae();
    }
}
