/*
 * An Actor container that steps each child on every act. Removals requested through markForRemoval
 * wait until the loop ends, so children is not changed while it is iterated. Each new group starts
 * at the screen width and height read from Engine.app.
 */
package ui.group;

import app.resources.engine.core.Engine;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import scene.Group;
import ui.widget.Actor;

import java.util.ArrayList;
import java.util.List;

public class WidgetGroup extends Actor {

	public List<Group> children = new ArrayList<Group>();
	public List<Group> removed = new ArrayList<Group>();
	
	public WidgetGroup() {
		// The cast requires Engine.app to be an AndroidGraphics instance; otherwise construction
		// throws ClassCastException.
		this.size.width = ((AndroidGraphics) Engine.app).width;
		this.size.height = ((AndroidGraphics) Engine.app).height;
	}

	@Override
	public void act() {
		for (Group c : children) {
			c.step();
		}

		// children marked for removal are dropped after the step
		for (Group c : removed) {
			// Clears the back-link that addChild set.
			c.screen = null;
			children.remove(c);
		}

		removed.clear();
	}

	public Group findChild(String name) {
		for (Group child : children) {
			// The first child with a matching name wins.
			if (child.name.equals(name)) {
				return child;
			}
		}

		return null;
	}

	public void addChild(Group layer) {
		layer.screen = this;
		children.add(layer);
	}

	/**
	 * Moving the child to the end makes it step last.
	 */
	public void bringToFront(Group child) {
		children.remove(child);
		children.add(child);
	}

	public void markForRemoval(Group child) {
		removed.add(child);
	}
}
