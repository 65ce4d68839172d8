/*
 * Builds a lifeline button from a background, an icon and a click target, and reports a successful
 * use through useSignal. The armed, pendingAd, inUse and usedAtLevel fields decide what a click
 * does. A first armed click spends the lifeline, and later clicks route to a rewarded-ad offer
 * unless it was used at the current or a later level. refresh() and the ad path both depend on
 * GameSettings.mainMenu reporting rewarded-ad availability.
 */
package app.expert.scene;

import app.resources.engine.core.Engine;

import ui.group.WidgetGroup;
import ui.widget.ImageWidget;
import actors.ClickTarget;
import util.net.MethodCaller;
import app.progress.GameSettings;
import app.ads.QuizGame.Analytics;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import resources.GameCache;
import ui.enums.DialogType;
import ui.widget.Actor;

/**
 * One lifeline button. reset() makes it unusable until LifelineScreen.setLifelinesEnabled arms
 * it. An armed click uses it once. After that, clicks offer a rewarded ad instead.
 */
public class LifeLine extends WidgetGroup {

    public String iconKey;
    public ImageWidget background, icon;
    /**
     * A click does nothing unless this is true and no ad is pending. Nothing in this class sets it
     * to true.
     */
    public boolean armed = false;
    public MethodCaller useSignal = new MethodCaller();
    /**
     * Set once the lifeline is spent. While true, every click goes to the ad path instead of a
     * use.
     */
    public boolean pendingAd = false;
    public boolean inUse = false;
    /**
     * The GameScreen.level at the last use, or -1 when unused.
     */
    public int usedAtLevel = -1;

    public LifeLine(String iconKey) {
        this.iconKey = iconKey;

        background = new ImageWidget(GameCache.getImage("ll_on"));
        background.size.setSize(GameCache.computeSize(0.108f, background.size, null));
        size.width = background.size.width;
        size.height = background.size.height;
        addChild(background);

        icon = new ImageWidget(GameCache.getImage(iconKey));
        icon.size.setSize(GameCache.computeSize(0.032f, icon.size, null));
        icon.offset.offsetX = 0;
        icon.offset.offsetY = size.height * 0.14f;
        icon.shadowOffset = ((AndroidGraphics) Engine.application).height / 960.0f * 1.5f;
        addChild(icon);

        ClickTarget c = new ClickTarget();
        c.target = size;
        c.clickSignal.bind(this, "onClick", Actor.class);
        addChild(c);
    }

    public boolean isInUse() {
        return inUse;
    }

    /**
     * Returns inUse, so it reports true once the lifeline has been spent, not when it can be
     * tapped.
     */
    public boolean isEnabled() {
        return isInUse();
    }

    /**
     * Unlike reset(), this keeps armed and inUse as they are: the lifeline takes a tap again once
     * its question's answers are live.
     */
    public void arm() {
        // Clearing pendingAd and usedAtLevel sends the next click back through the armed check
        // instead of the ad dialog.
        pendingAd = false;
        usedAtLevel = -1;
        background.setDrawable(GameCache.getImage("ll_on"));
        icon.setDrawable(GameCache.getImage(iconKey));
    }

    public void reset() {
        armed = false;
        pendingAd = false;
        inUse = false;
        usedAtLevel = -1;
        background.setDrawable(GameCache.getImage("ll_on"));
        icon.setDrawable(GameCache.getImage(iconKey));
    }

    public void refresh() {
        // The plus icon appears only when an ad is pending and one can be shown. Otherwise the
        // normal icon is restored.
        if (pendingAd && GameSettings.mainMenu.isRewardedAdAvailable()) {
            icon.setDrawable(GameCache.getImage("ll_plus"));
        } else {
            icon.setDrawable(GameCache.getImage(iconKey));
        }
    }

    public void onClick(Actor a) {
        if (pendingAd) {
            // A repeat use on the same question level is refused. For example, used at level 3 and
            // clicked at level 3 shows the refusal, while at level 4 it offers an ad.
            if (usedAtLevel >= GameScreen.level) {
                Analytics.showMessage(GameCache.localize("message_cant_use_again"));
                Analytics.setType(DialogType.OK);
                Analytics.show();
            } else {
                if (!GameSettings.mainMenu.isRewardedAdAvailable()) {
                    Analytics.showMessage(GameCache.localize("message_no_ads"));
                    Analytics.setType(DialogType.OK);
                } else {
                    Analytics.showMessage(GameCache.localize("message_watch_ad"));
                    Analytics.setType(DialogType.OK_CANCEL);
                    Analytics.okCallback.bind(this, "onShowRewardedAd");
                }
                Analytics.show();
            }
            return;
        }

        if (!armed) {
            return;
        }
        // State is updated before useSignal fires, so listeners already see the lifeline as used.
        usedAtLevel = GameScreen.level;
        pendingAd = true;
        inUse = true;
        background.setDrawable(GameCache.getImage("ll_off"));
        useSignal.invoke();
    }

    /**
     * Runs from the dialog's OK button and passes this button so the ad result can be tied to it.
     */
    public void onShowRewardedAd() {
        GameSettings.mainMenu.showRewardedAd(this);
    }
}
