package app.menu;

import com.badlogic.gdx.Gdx;

import actors.Fade;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import resources.FontLoader;
import resources.GameCache;
import ui.enums.ScaleMode;
import ui.widget.LabelWidget;

/**
 * The exit label with a fade layer.
 */
public class ExitScreen extends LabelWidget {
	/**
	 * Time accumulated while the fade layer is fully opaque.
	 */
	public float x;

	/**
	 * The fade layer.
	 */
	public Fade pulse;

	/**
	 * Constructor. Sets up the exit text.
	 */
	public ExitScreen() {
		x = 0;

		// label setup
		name = "exit_label";
		size.setSize(GameCache.makeSize(0.30f, 0.06f, null));
		font = FontLoader.getFont("ubur");
		sizing = ScaleMode.BEST_FIT;
		text = GameCache.localize("exit_text");

		// set up layout
		layoutData.color.set(1, 1, 1, 0.45f);
		layoutText();
		// Half of the display height below the centre, raised by 1.2 label heights: with a height of 960 and a
		// height of 57.6, that gives -480 + 69.12 = -410.88.
		offset.offsetY = -((AndroidGraphics) Gdx.graphics).height * 0.5f
				+ size.height * 1.2f;

		// pulse layer
		pulse = new Fade();
		pulse.fadeOut();

		addChild(pulse, true);
	}

	@Override
	public void act() {
		super.act();

		// Counts up only while the fade layer is fully opaque; once the total passes 1.5, fadeOut
		// is called on every further act.
		if (pulse.alpha == 1) {
			x += GameCache.volume;
			if (x > 1.5f) {
				pulse.fadeOut();
			}
		}
	}

}
