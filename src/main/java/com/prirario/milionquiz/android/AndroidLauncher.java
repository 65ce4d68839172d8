/*
 * Hosts the libGDX quiz game in an Android activity and acts as its ad controller, string codec,
 * settings sink and purchase handler. onCreate reads the device id, goes fullscreen, starts the
 * ads SDK and builds the interstitial and rewarded-video objects through setUpAds. It then wires a
 * QuizGame to this activity and shows the game's view. The game asks for ads through load,
 * release, showInterstitial and tryShow, which post the SDK calls to the UI thread. SDK listener
 * callbacks flip the interstitialLoaded and rewardedVideoLoaded flags those methods read and
 * refresh the lifeline screen.
 */
package com.prirario.milionquiz.android;

import app.resources.engine.core.Engine;
import app.ads.AdController;
import app.ads.Localizer;
import quiz.game.core.PurchaseHandler;
import app.ads.QuizGame;
import quiz.game.core.SettingsSink;
import app.expert.scene.GameScreen;
import app.expert.scene.LifeLine;
import app.expert.scene.LifelineScreen;
import app.progress.SaveManager;
import quiz.game.core.util.codec.Codec;

import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import b.d.b.a.g.a.ae;
import b.d.b.a.g.a.zx1;

import java.util.ArrayList;

public class AndroidLauncher extends AndroidApplication implements SettingsSink, Localizer, PurchaseHandler, AdController {

    // allocation of an unused list
    {
        new ArrayList<>();
    }

    /**
     * Countdown of calls to skip before an interstitial may show. Starting at 0 makes the first
     * showInterstitial call reset it from the "adf" setting instead of showing.
     */
    public int interstitialRetries = 0;
    /**
     * Set only by the interstitial listener and cleared when an ad is shown or closed, so load
     * skips a request while one is ready.
     */
    public boolean interstitialLoaded = false;
    /**
     * Read by isLoaded, release and tryShow, set true only by onRewardedVideoAdLoaded, and cleared
     * by every other terminal callback.
     */
    public boolean rewardedVideoLoaded = false;
    public View gameView;
    public String interstitialAdUnitId = "INTERSTITIAL_AD_UNIT_ID";
    public String rewardedAdUnitId = "REWARDED_AD_UNIT_ID";
    public RewardedVideoAd rewardedVideoAd;
    public InterstitialAd interstitialAd;
    /**
     * Null until onCreate runs, so localize and translate depend on onCreate having run first.
     */
    public String deviceId;


    // allocation of an unused list
    static {
        new ArrayList<>();
    }

    // decodes the string and XORs it with the device id
    @Override
    public String localize(String v) {
        byte[] out = null;
        try {
            out = Codec.decode(v);
        } catch (Exception e) {
        }
        // The same device-id XOR undoes the one in translate, because XOR with the same key is its
        // own inverse.
        out = xorBytes(out, deviceId.getBytes());
        String s = new String(out);
        return s;
    }

    // XORs the string with the device id and encodes it; null if encoding fails
    @Override
    public String translate(String v) {
        // Both getBytes here and new String in localize use the platform default charset, so a
        // round trip keeps the text only while that charset is the same.
        byte[] out = xorBytes(v.getBytes(), deviceId.getBytes());
        String result = null;
        try {
            result = Codec.encode(out);
        } catch (Exception e) {
        }
        return result;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = Settings.Secure.getString(getContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);

        encryptWithKey(deviceId, "milionquiz");

        RelativeLayout layout = new RelativeLayout(this);
        // Android requires requestWindowFeature before any content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // The completion listener only logs a version string, falling back to an empty string when
        // the call throws RemoteException.
        zx1.a().a(this, null,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                        zx1 ads = zx1.a();
                        Engine.checkState(ads.a_5 != null, "MobileAds.initialize() must be called prior to getting version string.");
                        String version;
                        try {
                            version = ads.a_5.Y0();
                        } catch (RemoteException e) {
                            Engine.logError("Unable to get version string.", e);
                            version = "";
                        }
                        Engine.log.b("admob version", version);
                    }
                });

        // Runs before the game is built, so interstitialAd and rewardedVideoAd exist by the time
        // the game calls load or release. Both return early while those are null.
        setUpAds();
        QuizGame quiz = new
                QuizGame();
        // This activity is handed to the game in several roles, so the game's ad, codec, settings
        // and purchase calls all land on the methods below.
        quiz.setSettingsSink(this);
        quiz.setListener(this);
        quiz.setCodec(this);
        quiz.setTag(deviceId);
        quiz.setPurchaseHandler(this);

        // initializeForView starts libGDX with the game and returns its view, which is placed
        // inside the full-screen RelativeLayout.
        gameView = initializeForView(quiz);
        layout.addView(gameView);

        setContentView(layout);
        unmaskKey("MIIBIjANBgkqhheb68dssEFAAOCAQ8AMIIBCgKCAQEAgT3OVjpdD4S+OcMUmuQ3ElU84CSzemyzs0R2ibH8r23itumlq2VdZzKh84fsnidfG+SSf6T7HoL2aqfrweJlU7rPd3Zh1G6nDwLAH590tC9wqvIoe4N7LhqBcos+5FA5DnB7SkKhvxT5UNXIpXOjdupZIMBsKoGCu/b39fJqochn0/Ebm9IDpMhGFkSfLyf29O2PtQFFMeFYa7NuY75LuNOQrXXLa0JAlZq5KIszvGmUktbEoil3bJMzX7upvzxVmvZPOfS+aiDQyQtjk8D19y9gsigbudTQuouRPZN5LzEsBJ+cjUGz8+ujdE0sjX8zs6XKBOEiBfYBNZV3eAUQIDAQAB");


    }

    public void setUpAds() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.interstitialAdUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                interstitialLoaded = true;
            }
        });

        // Every terminal callback below clears rewardedVideoLoaded before calling release, because
        // release returns at once while that flag is true. Without this order no next video would
        // be requested.
        this.rewardedVideoAd = zx1.a().a(this);
        ((ae) rewardedVideoAd).a(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                rewardedVideoLoaded = true;
                // GameScreen.lifeLines is static and may be null when that screen is not showing,
                // hence the check before refreshing.
                LifelineScreen lifelines = GameScreen.lifeLines;
                if (lifelines != null) lifelines.refreshLifelines();

            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                rewardedVideoLoaded = false;
                AndroidLauncher.this.release();
                LifelineScreen lifelines = GameScreen.lifeLines;
                if (lifelines != null) lifelines.refreshLifelines();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // pendingRewardAd is assigned in tryShow just before the video is shown, so a
                // reward is delivered to the lifeline that asked for it.
                pendingRewardAd.arm();
                rewardedVideoLoaded = false;

                AndroidLauncher.this.release();

                LifelineScreen lifelines = GameScreen.lifeLines;
                if (lifelines != null) lifelines.refreshLifelines();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                rewardedVideoLoaded = false;
                LifelineScreen lifelines = GameScreen.lifeLines;
                if (lifelines != null) lifelines.refreshLifelines();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                rewardedVideoLoaded = false;
                LifelineScreen lifelines = GameScreen.lifeLines;
                if (lifelines != null) lifelines.refreshLifelines();
            }

            @Override
            public void onRewardedVideoCompleted() {
                rewardedVideoLoaded = false;
                AndroidLauncher.this.release();
                LifelineScreen lifelines = GameScreen.lifeLines;
                if (lifelines != null) lifelines.refreshLifelines();
            }
        });

    }

    @Override
    public boolean showInterstitial() {
        Engine.log.b("admob", "show try");

        // after the countdown runs out it restarts from the "adf" setting
        interstitialRetries--;
        if (interstitialRetries < 0) {
            // Integer.parseInt throws NumberFormatException if the "adf" setting is missing or not
            // an integer. With "adf" = "3", the next three calls count 2, 1, 0 and may show, and
            // the fourth reaches -1 and resets again.
            interstitialRetries = Integer.parseInt(SaveManager.settings.get("adf"));
            return false;
        }

        if (interstitialLoaded) {
            Engine.log.b("admob", "loaded");
            Engine.log.b("admob", "show");
            // Cleared before posting the show, so a second call arriving before the UI thread runs
            // does not show the same ad again.
            interstitialLoaded = false;
            Engine.log.b("admob", "id " + interstitialAd.a_5.f);
            // The game may call this off the UI thread, so the show call is posted to it, and true
            // is returned before the ad actually appears.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.a_5.b();
                }
            });
            return true;
        } else {
            Engine.log.b("admob", "not loaded");
        }
        return false;
    }

    // XORs the string with the given key and encodes it; null if encoding fails
    public String encryptWithKey(String v, String secret) {
        byte[] out = xorBytes(v.getBytes(), secret.getBytes());
        String result = null;
        try {
            result = Codec.encode(out);
        } catch (Exception e) {
        }
        return result;
    }

    // XORs each byte with the repeating key
    public final byte[] xorBytes(byte[] test, byte[] key) {
        // The output is the same length as the input, and an empty input gives an empty array. The
        // key repeats by modulo: with a 5-byte input and a 2-byte key, key indices go 0, 1, 0, 1,
        // 0. An empty key makes the modulo divide by zero and throw ArithmeticException.
        byte[] result = new byte[test.length];
        for (int i = 0; i < test.length; i++) {
            result[i] = (byte) (test[i] ^ key[i % key.length]);
        }
        return result;
    }

    // replaces the masked fragments of the key
    public String unmaskKey(String key) {
        // Each replace substitutes every occurrence, and the three run in this order.
        key = key.replace("heb68dss", "kiG9w0BAQ");
        key = key.replace("h84fsnidf", "0KkxBcS3yV");
        key = key.replace("9gsigbudT", "IJSmZw4gle");

        return key;
    }

    @Override
    public boolean isLoaded() {
        return rewardedVideoLoaded;
    }

    @Override
    public void load() {



        Engine.log.b("admob", "try load interstitial");
        // interstitialAd is null until setUpAds has run.
        if (interstitialAd == null) {
            Engine.log.b("admob", "interstitial is null");
            return;
        }
        // No new request is sent while an interstitial is already waiting, so repeated calls from
        // the game do not stack requests.
        if (interstitialLoaded) {
            return;
        }

        // The request is built and sent on the UI thread. load returns before it completes, and
        // only onAdLoaded sets the flag.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd interstitial = AndroidLauncher.this.interstitialAd;
                AdRequest request = new AdRequest.Builder().build();
                interstitial.a_5.a(request.a);


            }
        });
    }

    // loads the next rewarded video unless one is already loaded
    @Override
    public void release() {
        // Skips the request before setUpAds or while a video is still ready. A new request is made
        // only after a callback has cleared the flag.
        if (rewardedVideoAd == null) {
            return;
        }
        if (rewardedVideoLoaded) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAd rewardedVideoAd = AndroidLauncher.this.rewardedVideoAd;
                String s = rewardedAdUnitId;
                AdRequest request = new AdRequest.Builder().build();

                ((ae) rewardedVideoAd).a(s, request);
            }
        });
    }

    /**
     * Set by tryShow and read by onRewarded, which arms it when the user earns the reward.
     */
    public LifeLine pendingRewardAd;

    @Override
    public boolean tryShow(LifeLine refillAttemptButton) {
        // Returns false without showing when no video is ready, so the caller can fall back.
        if (rewardedVideoLoaded) {
            Engine.log.b("admob", "reward ad loaded");
            Engine.log.b("admob", "reward ad show");
            // Stored before the show is posted, so onRewarded can never run before this field is
            // set for the current video.
            this.pendingRewardAd = refillAttemptButton;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ae) rewardedVideoAd).a();
                }
            });
            return true;
        } else {
            Engine.log.b("admob", "reward ad not loaded");
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
