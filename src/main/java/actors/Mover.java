/*
 * Drags an object by adding pointer moves, taken from a ClickTarget's move signal, to an Offset,
 * and keeps it inside the parent screen when enabled. The four limit tests compare the object's
 * edges, using Size and an optional Align shift, with half the screen size around the center. Each
 * limit method returns the offset that puts that edge exactly on the screen border. Every move
 * ends by firing moved with the delta actually applied.
 */
package actors;

import scene.Component;
import scene.Group;
import util.net.MethodCaller;

public class Mover extends Component {
	public ClickTarget target;
	public Offset offset;
	public Size size;
	public Align model;
	public MethodCaller moved;
	public boolean enabled;
	
	public boolean isBeyondBottom(float f) {
		// Example with screen height 800, size height 100 and no model: 351 + 50 > 400 is true,
		// while bottomLimit gives 350.
		return f + ((this.model != null) ? this.model.offsetY : 0f) + this.size.height * 0.5f > this.parent.screen.size.height * 0.5f;
	}
	
	public float bottomLimit() {
		return (this.parent.screen.size.height - this.size.height) * 0.5f - ((this.model != null) ? this.model.offsetY : 0f);
	}
	
	public boolean isBeyondRight(float f) {
		return f + ((this.model != null) ? this.model.offsetX : 0f) + this.size.width * 0.5f > this.parent.screen.size.width * 0.5f;
	}
	
	public float rightLimit() {
		return (this.parent.screen.size.width - this.size.width) * 0.5f - ((this.model != null) ? this.model.offsetX : 0f);
	}
	
	public boolean isBeyondTop(float f) {
		return f + ((this.model != null) ? this.model.offsetX : 0f) - this.size.width * 0.5f < -this.parent.screen.size.width * 0.5f;
	}
	
	public float topLimit() {
		return (-this.parent.screen.size.width + this.size.width) * 0.5f - ((this.model != null) ? this.model.offsetX : 0f);
	}
	
	public boolean isBeyondLeft(float f) {
		return f + ((this.model != null) ? this.model.offsetY : 0f) - this.size.height * 0.5f < -this.parent.screen.size.height * 0.5f;
	}
	
	public float leftLimit() {
		return (-this.parent.screen.size.height + this.size.height) * 0.5f - ((this.model != null) ? this.model.offsetY : 0f);
	}
	
	// when enabled, the offset is clamped so the object stays on screen
	public void moveObject(Group group, float f, float f2) {
		// Past a limit, the offset snaps to it and the step on that axis becomes 0, so moved
		// reports 0 for that axis.
		if (this.enabled) {
			if (this.isBeyondRight(this.offset.offsetX + f)) {
				this.offset.offsetX = this.rightLimit();
				f = 0f;
			} else if (this.isBeyondTop(this.offset.offsetX + f)) {
				this.offset.offsetX = this.topLimit();
				f = 0f;
			}
			if (this.isBeyondBottom(this.offset.offsetY - f2)) {
				this.offset.offsetY = this.bottomLimit();
				f2 = 0f;
			} else if (this.isBeyondLeft(this.offset.offsetY - f2)) {
				this.offset.offsetY = this.leftLimit();
				f2 = 0f;
			}
		}
		Offset offset = this.offset;
		offset.offsetX += f;
		Offset offset2 = this.offset;
		// Vertical pointer deltas are subtracted since input y grows downward while offsetY grows
		// upward.
		offset2.offsetY -= f2;
		this.moved.invoke(this.parent, f, f2);
	}
	
	public void bind(ClickTarget clickView, Offset offset, Size size, Align bodyModel) {
		this.target = clickView;
		this.offset = offset;
		this.size = size;
		this.model = bodyModel;
		MethodCaller methodCaller = this.target.moveSignal;
		// The method is named by string with types Group, float, float, so renaming moveObject or
		// changing its parameters needs this line changed too.
		Class[] args = { Group.class, Float.TYPE, Float.TYPE };
		methodCaller.bind(this, "moveObject", args);
	}
	
	public Mover(Group parent) {
		this.moved = new MethodCaller();
		this.target = null;
		this.offset = null;
		this.size = null;
		this.model = null;
		this.enabled = true;
		// Finds the sibling components on the parent. bind reads target.moveSignal at once, so the
		// parent must already hold a ClickTarget.
		this.bind(parent.findChild(ClickTarget.class), parent.findChild(Offset.class), parent.findChild(Size.class), parent.findChild(Align.class));
	}
}
