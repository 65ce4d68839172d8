/*
 * Provides a screen panel that slides in and out horizontally with a 0.3 s offset Tween while a
 * 0.3 s Fade changes its opacity. enter and dismiss fire showEvent or hideEvent and then call show
 * or hide. The Fade callbacks end each transition: onEndMovingShow clears moving and fires
 * shownEvent, and onEndMovingHide disables the panel. act handles the back and escape keys, either
 * returning to the next panel or driving a two-press exit prompt.
 */
package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.progress.GameSettings;
import resources.GameCache;
import actors.Fade;
import actors.Tween;
import ui.shared.SharedState;
import ui.enums.Easing;
import util.net.MethodCaller;
import ui.widget.Actor;
import com.badlogic.gdx.backends.android.AndroidSound;

public class AnimatedPanel extends BaseScreen {
	public boolean animated = false;
	public MethodCaller showEvent = new MethodCaller();
	public MethodCaller hideEvent = new MethodCaller();
	public MethodCaller shownEvent = new MethodCaller();
	public boolean moving = false;
	/**
	 * Counts down by GameCache.volume each act call. A key press is handled only once it drops
	 * below zero, and then it is reset to 0.14, so a held key does not fire on every frame.
	 */
	public float clickCooldown = 0;
	public AnimatedPanel() {
		Tween tween = new Tween(offset);
		tween.duration = 0.3f;
		tween.interpolation = Easing.ROOT;
		addComponent(tween);
		Fade fade = new Fade();
		fade.duration = 0.3f;
		fade.interpolation = Easing.ROOT;
		addComponent(fade);
		enabled = false;
	}

	@Override
	public void enter()
	{
		showEvent.invoke();
		// The animated flag is passed as the direction, so an animated panel always enters from
		// the left.
		show(animated);
	}
	public void layoutText() { enter(); }

    @Override
    public void act() {
        super.act();
        clickCooldown -= GameCache.volume;

        // back / escape returns to the next screen or opens the exit prompt
        if (clickCooldown < 0) {
            // Presses are ignored while the Fade is running, so a transition in progress cannot be
            // interrupted.
            if ((Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyPressed(Input.Keys.BACK)) && !getComponent(Fade.class).isRunning()) {
                ((AndroidSound) GameCache.getMusic("klik")).play(GameSettings.soundVolume);

                if (next != null) {
                    ((AnimatedPanel) next).show(true);
                    dismiss();
                    next = null;
                } else {
                    // With no next panel, the first press fades in the "exit_label" pulse. A later
                    // press quits only once the pulse alpha has reached exactly 1, so a press
                    // during its fade-in does nothing.
                    ExitScreen exit = (ExitScreen) findChild("exit_label");
                    if (exit != null) {
                        if (exit.pulse.alpha == 0) {
                            exit.pulse.fadeIn();
                            exit.x = 0;
                        } else if (exit.pulse.alpha == 1) {
                            Gdx.app.exit();
                        }
                    }
                }
                clickCooldown = 0.14f;
            }
        }

        if (moving) {
            SharedState.paused = false;
        }
    }

	/**
	 * Starts the slide from minus the screen width when toTheRight is true, otherwise from plus
	 * the width, and ends at offset 0. The panel is enabled at once; moving stays true until the
	 * fade-in ends.
	 */
	public void show(boolean toTheRight) {
		if (animated) {
			// slide in from the side towards the origin
			Tween tween = getComponent(Tween.class);
			tween.startValue.x = toTheRight ? -Gdx.graphics.getWidth() : Gdx.graphics.getWidth();
			tween.startValue.y = 0;
			tween.endValue.x = 0;
			tween.endValue.y = 0;
			tween.interpolation = Easing.ROOT;
			tween.reset();
		}

		Fade fade = getComponent(Fade.class);
		fade.fadeInTween.bind(this, "onEndMovingShow", new Class[]{Actor.class});
		fade.interpolation = Easing.POWER;
		fade.fadeIn();

		enabled = true;
		moving = true;
	}
	/**
	 * Slides from the current offset rather than from 0, so a hide during a slide-in continues
	 * smoothly. The panel remains enabled until onEndMovingHide runs at the end of the fade-out.
	 */
	public void hide(boolean toTheRight) {
		if (animated) {
			// slide out from the current position to the side
			Tween tween = getComponent(Tween.class);
			tween.startValue.x = offset.offsetX;
			tween.startValue.y = offset.offsetY;
			tween.endValue.x = toTheRight ? -Gdx.graphics.getWidth() : Gdx.graphics.getWidth();
			tween.endValue.y = 0;
			tween.interpolation = Easing.POWER;
			tween.reset();
		}

		Fade fade = getComponent(Fade.class);
		fade.fadeOutTween.bind(this, "onEndMovingHide", new Class[]{Actor.class});
		fade.interpolation = Easing.ROOT;
		fade.fadeOut();

		moving = true;
	}
	public void onEndMovingHide(Actor actor) {
		enabled = false;
	}
	public void onEndMovingShow(Actor actor) {
		moving = false;
		shownEvent.invoke();
	}
	public void dismiss() {
		hideEvent.invoke();
		hide(animated);
	}
}
