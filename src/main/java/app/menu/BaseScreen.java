package app.menu;

import ui.group.WidgetGroup;

/**
 * Base class for the menu screens.
 */
public abstract class BaseScreen extends WidgetGroup {
	/**
	 * The previous screen.
	 */
	public BaseScreen previous;

	/**
	 * The next screen.
	 */
	public BaseScreen next;

	/**
	 * Constructor. Sets up the screen.
	 */
	public BaseScreen() {
		super();

		// Both links start unset; callers link screens after construction, as onGameLoad does.
		previous = null;
		next = null;
	}

	/**
	 * Called when the screen is shown.
	 */
	public abstract void layoutText();

	public void enter() {
		layoutText();
	}

}
