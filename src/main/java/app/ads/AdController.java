package app.ads;

import app.expert.scene.LifeLine;

public interface AdController {
    void load();

    boolean isLoaded();

    void release();

    boolean tryShow(LifeLine lifeLine);

    boolean showInterstitial();
}
