package app.menu;

import a.a.n.d.p;

import actors.Fade;
import b.b.a.k.a.l;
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
		// Half of ((l) p.l).c below the centre, raised by 1.2 label heights: with c = 960 and a
		// height of 57.6, that gives -480 + 69.12 = -410.88.
		offset.offsetY = -((l) p.l).c * 0.5f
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
