/*
 * Base widget that wires position and size in as its first two components and routes every
 * component call to the Group's child methods; subclasses override draw() to paint and act() for
 * per-frame work.
 */
package ui.widget;

import actors.Offset;
import actors.Size;
import scene.Component;
import scene.Group;

import java.util.List;

/**
 * Base of every widget: a Group with an offset and a size component. One frame runs the
 * components' onUpdate, then draw() and act(), then the components' onDraw in reverse.
 */
public class Actor extends Group {
	/** Position of the widget; added as a component first. */
	public Offset offset = new Offset();
	/** Size of the widget; a component too. Callers may share another widget's size object. */
	public Size size = new Size();
	/** Same object as offset. */
	public Offset position = offset;
	/** Same list as children. */
	public List<Component> components = children;

	public Actor() {
		// Order matters: offset goes in before size, so components starts as [offset, size] and
		// later components follow them.
		addChild(offset);
		addChild(size);
	}

	/** Per-frame hook, run after draw(). */
	public void act() {
	}

	/** Paints the widget at Offset.scratch. */
	public void draw() {
	}

	@Override
	public void onDraw() {
		draw();
		act();
	}

	/**
	 * addComponent, attachComponent and addAction all go to addChild, so they behave alike; the
	 * move flag is passed through unchanged.
	 */
	public final void addComponent(Component child) {
		addChild(child);
	}

	public final void addComponent(Component child, boolean move) {
		addChild(child, move);
	}

	public final void attachComponent(Component child, boolean move) {
		addChild(child, move);
	}

	public final void addAction(Component child, boolean move) {
		addChild(child, move);
	}

	/**
	 * getComponent and findComponent both return findChild's result for the class.
	 */
	public <T extends Component> T getComponent(Class<T> childClass) {
		return findChild(childClass);
	}

	public <T extends Component> T findComponent(Class<T> childClass) {
		return findChild(childClass);
	}
}
