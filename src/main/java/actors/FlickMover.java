/*
 * Adds flick momentum to Mover's dragging. catchObject, bound to the target's down signal, stops
 * motion and records the pointer. moveObject records the last pointer step, and releaseObject,
 * bound to the up signal, turns that step into velocity. onUpdate then coasts the offset with
 * friction, pushes back at screen edges while enabled, and fires dragSignal while moving; released
 * separates holding from coasting.
 */
package actors;

import app.resources.engine.core.Engine;
import com.badlogic.gdx.math.Vector2;
import resources.GameCache;
import scene.Group;
import util.net.MethodCaller;

public class FlickMover extends Mover {
	public float friction;
	public MethodCaller dragSignal;
	public Vector2 bounceOut;
	public Vector2 bounceIn;
	public boolean lockX;
	public boolean lockY;
	public float velocityX;
	public float velocityY;
	public float stopThreshold;
	public int lastX;
	public int lastY;
	public int deltaX;
	public int deltaY;
	public boolean released;
	
	/**
	 * Called from Mover's constructor, so it runs before this class's constructor body and must
	 * not use fields that body sets.
	 */
	@Override
	public void bind(ClickTarget clickView, Offset offset, Size size, Align bodyModel) {
		super.bind(clickView, offset, size, bodyModel);
		MethodCaller methodCaller = this.target.upSignal;
		Class[] args = { Group.class };
		methodCaller.bind(this, "releaseObject", args);
		MethodCaller methodCaller2 = this.target.downSignal;
		Class[] args2 = { Group.class };
		methodCaller2.bind(this, "catchObject", args2);
	}
	
	public boolean isReleased() {
		return this.released;
	}
	
	@Override
	public void moveObject(Group group, float f, float f2) {
		super.moveObject(group, f, f2);
		// deltaY is lastY minus the new y, so upward motion is positive, matching offsetY growing
		// upward.
		this.deltaX = Engine.input.getX() - this.lastX;
		this.deltaY = this.lastY - Engine.input.getY();
		this.lastX = Engine.input.getX();
		this.lastY = Engine.input.getY();
	}
	
	@Override
	public void onUpdate() {
		// With friction 0.08 a velocity of 10 becomes 9.2, then about 8.46, and so on, even while
		// the object is held.
		this.velocityX *= 1.0f - this.friction;
		this.velocityY *= 1.0f - this.friction;
		if (this.released) {
			// Speeds within stopThreshold, default 0.45, snap to zero so coasting ends instead of
			// shrinking forever.
			this.velocityX = ((this.velocityX > -this.stopThreshold && this.velocityX < this.stopThreshold) ? 0.0f : this.velocityX);
			this.velocityY = ((this.velocityY > -this.stopThreshold && this.velocityY < this.stopThreshold) ? 0.0f : this.velocityY);
			if (this.enabled) {
				// pull back towards the limit and damp the velocity when past an edge
				if (this.isBeyondBottom(this.offset.offsetY + this.velocityY)) {
					// Example with defaults: offsetY 110, limit 100 and velocityY 5 give 5 - 10 *
					// 0.05 = 4.5, then 4.5 * 0.74 = 3.33.
					this.velocityY -= (this.offset.offsetY - this.bottomLimit()) * (1.0f - this.bounceIn.y);
					this.velocityY *= 1.0f - this.bounceOut.y;
				}
				if (this.isBeyondLeft(this.offset.offsetY - this.velocityY)) {
					this.velocityY -= (this.offset.offsetY - this.leftLimit()) * (1.0f - this.bounceIn.y);
					this.velocityY *= 1.0f - this.bounceOut.y;
				}
				if (this.isBeyondTop(this.offset.offsetX - this.velocityX)) {
					this.velocityX -= (this.offset.offsetX - this.topLimit()) * (1.0f - this.bounceIn.x);
					this.velocityX *= 1.0f - this.bounceOut.x;
				}
				if (this.isBeyondRight(this.offset.offsetX + this.velocityX)) {
					this.velocityX -= (this.offset.offsetX - this.rightLimit()) * (1.0f - this.bounceIn.x);
					this.velocityX *= 1.0f - this.bounceOut.x;
				}
			}
			if (this.lockX) {
				this.velocityX = 0.0f;
			}
			Offset offset = this.offset;
			offset.offsetX += this.velocityX;
			if (this.lockY) {
				this.velocityY = 0.0f;
			}
			Offset offset2 = this.offset;
			offset2.offsetY += this.velocityY;
			this.velocityX = ((this.velocityX > -this.stopThreshold && this.velocityX < this.stopThreshold) ? 0.0f : this.velocityX);
			this.velocityY = ((this.velocityY > -this.stopThreshold && this.velocityY < this.stopThreshold) ? 0.0f : this.velocityY);
			// dragSignal fires only while coasting with a nonzero velocity after the final snap.
			if (this.velocityX != 0.0f || this.velocityY != 0.0f) {
				this.dragSignal.invoke(this.parent, this.velocityX, this.velocityY);
			}
		}
	}
	
	public void releaseObject(Group group) {
		// n is the pointer's x distance from where it was before the last recorded step. It is
		// scaled by 0.008 / GameCache.volume, so n 20 with volume 0.016 gives velocityX 10.
		float n = Engine.input.getX() - (this.lastX - this.deltaX);
		this.velocityX = 0.008f / GameCache.volume * n;
		float n2 = this.lastY + this.deltaY - Engine.input.getY();
		this.velocityY = 0.008f / GameCache.volume * n2;
		this.released = true;
	}
	
	/**
	 * Clearing velocity and the step history makes a press stop a coasting object at once.
	 */
	public void catchObject(Group group) {
		this.velocityX = 0.0f;
		this.velocityY = 0.0f;
		this.lastX = Engine.input.getX();
		this.deltaX = 0;
		this.lastY = Engine.input.getY();
		this.deltaY = 0;
		this.released = false;
	}
	
	/**
	 * released starts true, so onUpdate runs its coasting and edge logic before any press.
	 */
	public FlickMover(Group parent) {
		super(parent);
		this.friction = 0.08f;
		this.dragSignal = new MethodCaller();
		this.bounceOut = new Vector2(0.26f, 0.26f);
		this.bounceIn = new Vector2(0.95f, 0.95f);
		this.lockX = false;
		this.lockY = false;
		this.velocityX = 0.0f;
		this.velocityY = 0.0f;
		this.stopThreshold = 0.45f;
		this.lastX = 0;
		this.lastY = 0;
		this.deltaX = 0;
		this.deltaY = 0;
		this.released = true;
	}
}
