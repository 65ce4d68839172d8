/*
 * Shows a full-screen popup that fades out on its own after a short countdown. The background's
 * click target consumes input so nothing underneath receives taps. When the timer expires, act
 * either fires finishEvent or fades out and re-enters the previous screen. onFadeOut unlinks the
 * popup from its neighbours and marks it for removal.
 */
package app.menu;

import com.badlogic.gdx.Gdx;

import app.progress.GameSettings;
import app.theme.Colors;
import resources.GameCache;
import actors.ClickTarget;
import actors.Fade;
import util.net.MethodCaller;
import ui.widget.Actor;
import ui.widget.ImageWidget;

public class CountdownPopup extends BaseScreen {
	public float timer = 999;
	public MethodCaller finishEvent = new MethodCaller();
	public Fade fader;
	public CountdownPopup() {
		ImageWidget popupBg = new ImageWidget(GameCache.getTexture("white_box"));
		popupBg.layoutData.color.set(Colors.colorLight);
		popupBg.size.width = Gdx.graphics.getWidth();
		popupBg.size.height = Gdx.graphics.getHeight();
		addChild(popupBg);

		Actor image;
		if (GameSettings.tutorialDone) {
			image = new ImageWidget(GameCache.getTexture("white_box"));
		} else {
			image = new ImageWidget(GameCache.getTextureAtlas("redblocknew"));
		}
		image.size.set(GameCache.computeFitHeight(1, image.size, null));
        // Fitting to the height first, then to the width when the result is narrower than the
        // screen, makes the image at least as wide as the screen.
        if (image.size.width < Gdx.graphics.getWidth()) {
            image.size.set(GameCache.computeFitWidth(1, image.size, null));
        }

        addChild(image);

		ClickTarget cta = new ClickTarget();
		cta.target = popupBg.size;
		cta.consumeInput = true;
		addComponent(cta);

		fader = new Fade();
		fader.duration = 0.5f;
		fader.fadeOutTween.bind(this, "onFadeOut", new Class[]{ Actor.class });
		addComponent(fader);
	}
	
	@Override
	public void act()
	{
		super.act();
		// 999 marks the first frame: start a 2.5 second countdown
		timer = timer == 999 ? 2.5f : timer - GameCache.volume;
		// The fader checks stop a second trigger: once dismiss starts fading out, isRunning is
		// true, and afterwards alpha is 0. After finishEvent fires, the 999999 timer keeps the
		// condition false.
		if (timer < 0 && !fader.isRunning() && fader.alpha > 0) {
			if (finishEvent.method != null && finishEvent.target != null) {
				finishEvent.invoke();
                timer = 999999f;
			} else {
				dismiss();
				previous.enter();
			}
		}
	}
	@Override
	public void enter()
	{
		// Only enables the popup and starts no fade, so the countdown requires the fader's alpha
		// to already be above zero.
		enabled = true;
	}
	public void layoutText() { enter(); }
	public void dismiss() {
		getComponent(Fade.class).fadeOut();
	}
	public void onFadeOut(Actor actor) {
        previous.next = null;
        previous = null;
        next = null;
        screen.markForRemoval(this);
	}
}
