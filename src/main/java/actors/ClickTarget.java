/*
 * Turns touch input into press, move, click, double-click and release callbacks for one on-screen
 * region. layout reads pointer 0 each frame and keeps pressed, hovered and lastClickTime across
 * frames. It calls isHit, which tests the pointer against a rectangle or circle centered at
 * position plus half the screen, then against transform, then through isOpaqueAtPointer against a
 * pixel of bodyModel. Each callback fires the matching MethodCaller with parent, so components
 * such as Mover subscribe by binding to these signals. SharedState.paused and SharedState.dirty
 * decide whether a new press is taken.
 */
package actors;

import app.resources.engine.core.Engine;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import ui.shared.SharedState;
import ui.widget.ImageWidget;
import util.net.MethodCaller;

/**
 * Pointer hit area that turns press, release and move into signals sent with the parent group.
 * Hits need a strictly interior pointer, the clip area recorded in transform and an opaque pixel when bodyModel is
 * set.
 */
public class ClickTarget extends Positioned {
	/**
	 * When null, isHit uses viewWidth and viewHeight, which the constructor sets to the screen
	 * size.
	 */
	public Size target = null;
	public float viewWidth, viewHeight;
	public boolean consumeInput;
	public boolean inverted;
	public ImageWidget bodyModel;
	
	public MethodCaller clickSignal;
	public MethodCaller dblClickSignal;
	public MethodCaller downSignal;
	public MethodCaller upSignal;
	public MethodCaller moveSignal;
	
	public boolean pressed;
	public boolean hovered;
	/**
	 * Millisecond time of the last single click, or 0 after a double click so a third quick click
	 * counts as single again.
	 */
	public long lastClickTime;
	
	@Override
	public void layout() {
		// Move events are forwarded before the paused check, so a drag keeps reporting deltas even
		// when new presses are blocked.
		if (Engine.input.isTouched(0)) {
			if (this.pressed && (Engine.input.getDeltaX() != 0 || Engine.input.getDeltaY() != 0)) {
				this.onMouseMove(Engine.input.getDeltaX(), Engine.input.getDeltaY());
			}
			// New presses are only taken while SharedState.paused is true. A target with
			// consumeInput sets it false when hit, so targets laid out after it in the same frame
			// return here and ignore the touch.
			if (!SharedState.paused) {
				return;
			}
			this.hovered = this.isHit();
			if (!this.pressed && !SharedState.dirty && this.hovered) {
				this.onMouseDown();
				this.pressed = true;
				SharedState.fadeTime = 0.1f;
			}
			if (this.consumeInput && this.hovered) {
				SharedState.paused = false;
			}
		} else if (this.pressed) {
			// Runs on the first frame after the touch ends. A click counts only if the pointer is
			// still over the target then, so pressing inside and dragging off gives an up but no
			// click.
			if (this.isHit()) {
				// a second click within 250 ms counts as a double click
				if (System.currentTimeMillis() - this.lastClickTime < 250.0f) {
					this.onMouseDblClick();
					this.lastClickTime = 0L;
				} else {
					this.lastClickTime = System.currentTimeMillis();
					this.onMouseClick();
				}
			}
			// Up fires whether or not the release was over the target, so every down is matched by
			// an up.
			this.onMouseUp();
			this.pressed = false;
		}
	}
	
	public final boolean isHit() {
		float f, f2;
		if (this.target == null) {
			f = this.viewWidth;
			f2 = this.viewHeight;
		} else {
			f = this.target.width;
			f2 = this.target.height;
		}
		// Position is measured from the screen center, so position (0,0) on an 800x600 screen
		// gives center (400,300). Below, the pointer's y is flipped with height - getY because
		// input y grows downward.
		Vector2 h = new Vector2(this.position.x + (((AndroidGraphics) Engine.application).width * 0.5f), this.position.y + (((AndroidGraphics) Engine.application).height * 0.5f));
		if (this.inverted) {
			// round hit area: the width is used as the diameter
			float f3 = (Engine.input.getX() - h.x);
			float f4 = (((AndroidGraphics) Engine.application).height - Engine.input.getY() - h.y);
			return (float) Math.sqrt(f3 * f3 + f4 * f4) < f * 0.5f && this.transform.contains(Engine.input.getX(), ((AndroidGraphics) Engine.application).height - Engine.input.getY()) && this.isOpaqueAtPointer();
		}
		// With width 200 and center x 400, the pointer x must lie strictly between 300 and 500, so
		// a pointer exactly on an edge misses.
		return Engine.input.getX() > h.x - f * 0.5f && Engine.input.getX() < h.x + f * 0.5f && ((AndroidGraphics) Engine.application).height - Engine.input.getY() > h.y - f2 * 0.5f && ((AndroidGraphics) Engine.application).height - Engine.input.getY() < h.y + f2 * 0.5f && this.transform.contains(Engine.input.getX(), ((AndroidGraphics) Engine.application).height - Engine.input.getY()) && this.isOpaqueAtPointer();
	}
	
	public final boolean isOpaqueAtPointer() {
		if (this.bodyModel == null) {
			return true;
		}
		// Unlike isHit, y here stays in downward screen coordinates, so the center's y is height/2
		// minus position.y.
		Vector2 h = new Vector2(((AndroidGraphics) Engine.application).width * 0.5f + this.position.x, ((AndroidGraphics) Engine.application).height * 0.5f - this.position.y);
		float dx = Engine.input.getX() - h.x;
		float x = this.bodyModel.size.width * 0.5f + dx;
		float dy = h.y - Engine.input.getY();
		float height = this.bodyModel.size.height;
		float width = this.bodyModel.size.width;
		h.x = x - width * 0.5f;
		h.y = height * 0.5f + (dy - height * 0.5f);
		float localX = width * 0.5f + h.x;
		// The steps reduce to localX = width/2 + dx and localY = height/2 - dy, a point measured
		// from the image's top-left corner. With the pointer on the center both are half the size,
		// e.g. (50, 50) for a 100x100 widget.
		float localY = height * 0.5f - h.y;
		h.x = localX;
		h.y = localY;
		if (this.bodyModel.flipX) {
			h.x = width - h.x;
		}
		if (this.bodyModel.flipY) {
			h.y = this.bodyModel.size.height - h.y;
		}
		// The pixel data is prepared on first use, before consumePixmap reads it.
		if (!this.bodyModel.drawable.data.isPrepared()) {
			this.bodyModel.drawable.data.prepare();
		}
		// scale from widget size to texture pixels
		h.x = h.x / this.bodyModel.size.width * this.bodyModel.drawable.i();
		h.y = h.y / this.bodyModel.size.height * this.bodyModel.drawable.h();
		// the lowest byte of the pixel must be fully set
		return (this.bodyModel.drawable.data.consumePixmap().getPixel((int) h.x, (int) h.y) & 0xFF) == 255;
	}
	
	public void onMouseUp() {
		this.upSignal.invoke(this.parent);
	}
	
	public void onMouseMove(float x, float y) {
		this.moveSignal.invoke(this.parent, x, y);
	}
	
	public void onMouseDown() {
		this.downSignal.invoke(this.parent);
	}
	
	public void onMouseClick() {
		this.clickSignal.invoke(this.parent);
	}
	
	public void onMouseDblClick() {
		this.dblClickSignal.invoke(this.parent);
	}
	
	public ClickTarget() {
		this.viewWidth = ((AndroidGraphics) Engine.application).width;
		this.viewHeight = ((AndroidGraphics) Engine.application).height;
		this.consumeInput = false;
		this.inverted = false;
		this.bodyModel = null;
		this.clickSignal = new MethodCaller();
		this.dblClickSignal = new MethodCaller();
		this.downSignal = new MethodCaller();
		this.upSignal = new MethodCaller();
		this.moveSignal = new MethodCaller();
		this.pressed = false;
		this.hovered = false;
		this.lastClickTime = 0L;
	}
}
