package app.menu;

import resources.GameCache;
import ui.widget.ImageWidget;
import util.net.MethodCaller;

/**
 * The main menu screen.
 */
public class MainMenuScreen extends BaseScreen {
	/**
	 * Invoked when the screen is shown.
	 */
	public MethodCaller animation;

	/**
	 * Constructor. Sets up the main screen.
	 */
	public MainMenuScreen() {
		super();

		animation = new MethodCaller();

		// create background image
		ImageWidget backgroundImage = new ImageWidget(GameCache
				.getTextureAtlas("tlo_main_menu"));
		backgroundImage.name = "background_image";
		backgroundImage.size.setSize(GameCache.computeSize(1.0f,
				backgroundImage.size, null));

		addChild(backgroundImage);
		// Starts disabled; layoutText enables it only after the animation callback has run.
		enabled = false;
	}

	@Override
	public void act() {
		super.act();
	}

	@Override
	public void layoutText() {
		// Runs the callback with no arguments before enabling the screen.
		animation.invoke(new Object[0]);
		enabled = true;
	}

}
