/*
 * Restricts drawing to a rectangle for the components between its onUpdate and onDraw. onUpdate
 * builds a screen rectangle of target's size, or the screen size, centered on Offset.scratch, and
 * projects it through the batch and skin transform. It pushes the result on ScissorStack's shared
 * stack, intersected with the current top when one exists. onDraw pops it and restores the
 * previous scissor, and the clipped flag keeps onDraw from popping before onUpdate has pushed.
 */
package actors;

import app.resources.engine.core.Engine;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import scene.Component;
import ui.shared.Globals;
import com.badlogic.gdx.utils.Array;

public class ScissorRegion extends Component {
	public Size target;
	public float defaultWidth;
	public float defaultHeight;
	public boolean clipped;
	public Rectangle tmpRect;
	public Rectangle clipRect;
	
	@Override
	public void onUpdate() {
		Globals.skin.c();
		if (this.target != null) {
			// Scratch is relative to the screen center, so half the screen size is added: a
			// 200x100 target at scratch (0,0) on an 800x600 screen gives (300, 250, 200, 100).
			this.clipRect.set(Offset.scratch.x - this.target.width * 0.5f + ((AndroidGraphics) Engine.application).width * 0.5f, Offset.scratch.y - this.target.height * 0.5f + ((AndroidGraphics) Engine.application).height * 0.5f, this.target.width, this.target.height);
		} else {
			this.clipRect.set(Offset.scratch.x - this.defaultWidth * 0.5f + ((AndroidGraphics) Engine.application).width * 0.5f, Offset.scratch.y - this.defaultHeight * 0.5f + ((AndroidGraphics) Engine.application).height * 0.5f, this.defaultWidth, this.defaultHeight);
		}
		ScissorStack.calculateScissors(Globals.batch, Globals.skin.transformMatrix, this.clipRect, this.tmpRect);
		Rectangle tmpRect = this.tmpRect;
		// Rounding happens before the sign fix, so the pushed rectangle has whole-pixel bounds.
		tmpRect.x = (float) Math.round(tmpRect.x);
		Rectangle tmpRect2 = this.tmpRect;
		tmpRect2.y = (float) Math.round(tmpRect2.y);
		Rectangle tmpRect3 = this.tmpRect;
		tmpRect3.width = (float) Math.round(tmpRect3.width);
		Rectangle tmpRect4 = this.tmpRect;
		tmpRect4.height = (float) Math.round(tmpRect4.height);
		// A negative width from the transform is made positive by moving x left, e.g. x 100 and
		// width -30 become x 70 and width 30.
		if (this.tmpRect.width < 0.0f) {
			this.tmpRect.width = -this.tmpRect.width;
			Rectangle tmpRect5 = this.tmpRect;
			tmpRect5.x -= this.tmpRect.width;
		}
		if (this.tmpRect.height < 0.0f) {
			this.tmpRect.height = -this.tmpRect.height;
			Rectangle tmpRect6 = this.tmpRect;
			tmpRect6.y -= this.tmpRect.height;
		}
		Array stack = ScissorStack.scissors;
		if (stack.size == 0) {
			// Regions thinner than one pixel clip to an empty rectangle, which hides their
			// children.
			if (this.tmpRect.width < 1.0f || this.tmpRect.height < 1.0f) {
				this.tmpRect.width = 0.0f;
				this.tmpRect.height = 0.0f;
			}
			((AndroidGL20) Engine.graphics).glEnable(3089);
			// The same tmpRect object is pushed each time, so it must not change until onDraw pops
			// it.
			ScissorStack.scissors.add(this.tmpRect);
			HdpiUtils.glScissor((int) this.tmpRect.x, (int) this.tmpRect.y, (int) this.tmpRect.width, (int) this.tmpRect.height);
			this.clipped = true;
		} else {
			// intersect with the enclosing clip rectangle
			Rectangle That = (Rectangle) stack.get(stack.size - 1);
			// Example: top (0,0,100,100) and this (50,50,100,100) intersect to (50,50,50,50).
			float max = Math.max(That.x, this.tmpRect.x);
			float width = Math.min(That.x + That.width, this.tmpRect.x + this.tmpRect.width) - max;
			// An intersection under one pixel wide or high clips to zero width, which hides the
			// children.
			if (width < 1.0f) {
				width = 0.0f;
			}
			float max2 = Math.max(That.y, this.tmpRect.y);
			float height = Math.min(That.y + That.height, this.tmpRect.y + this.tmpRect.height) - max2;
			if (height < 1.0f) {
				width = 0.0f;
			}
			this.tmpRect.x = max;
			this.tmpRect.y = max2;
			this.tmpRect.width = width;
			this.tmpRect.height = height;
			// Height is raised to at least one pixel after the intersection.
			this.tmpRect.height = Math.max(1.0f, this.tmpRect.height);
			ScissorStack.scissors.add(this.tmpRect);
			HdpiUtils.glScissor((int) this.tmpRect.x, (int) this.tmpRect.y, (int) this.tmpRect.width, (int) this.tmpRect.height);
			this.clipped = true;
		}
	}
	
	public ScissorRegion() {
		this.target = null;
		this.defaultWidth = ((AndroidGraphics) Engine.application).width;
		this.defaultHeight = ((AndroidGraphics) Engine.application).height;
		this.clipped = false;
		this.tmpRect = new Rectangle();
		this.clipRect = new Rectangle();
	}
	
	@Override
	public void onDraw() {
		if (!this.clipped) {
			return;
		}
		Globals.skin.c();
		ScissorStack.scissors.pop();
		Array stack = ScissorStack.scissors;
		// When the stack empties, clipping is switched off; otherwise the enclosing rectangle is
		// applied again.
		if (stack.size == 0) {
			((AndroidGL20) Engine.graphics).glDisable(3089);
		} else {
			Rectangle top = (Rectangle) stack.peek();
			HdpiUtils.glScissor((int) top.x, (int) top.y, (int) top.width, (int) top.height);
		}
	}
}
