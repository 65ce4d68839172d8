package actors;

import app.resources.engine.core.Engine;
import b.b.a.k.a.j;
import b.b.a.k.a.l;
import b.b.a.m.r.h;
import b.b.a.n.f;
import b.b.a.p.a.a.a_2;
import scene.Component;
import ui.shared.Globals;

/**
 * Clips to a rectangle centred on the accumulated scratch offset, using target's size or the
 * defaults. A nested region is intersected with the enclosing rectangle.
 */
public class ScissorRegion extends Component {
	public Size target;
	public float defaultWidth;
	public float defaultHeight;
	public boolean clipped;
	public f tmpRect;
	public f clipRect;
	
	@Override
	public void onUpdate() {
		Globals.skin.c();
		if (this.target != null) {
			this.clipRect.a(Offset.scratch.b_4 - this.target.width * 0.5f + ((l) Engine.application).b_4 * 0.5f, Offset.scratch.c - this.target.height * 0.5f + ((l) Engine.application).c * 0.5f, this.target.width, this.target.height);
		} else {
			this.clipRect.a(Offset.scratch.b_4 - this.defaultWidth * 0.5f + ((l) Engine.application).b_4 * 0.5f, Offset.scratch.c - this.defaultHeight * 0.5f + ((l) Engine.application).c * 0.5f, this.defaultWidth, this.defaultHeight);
		}
		a_2.a(Globals.batch, Globals.skin.i, this.clipRect, this.tmpRect);
		f tmpRect = this.tmpRect;
		// Rounding to whole pixels comes before the sign fixes and the size checks.
		tmpRect.b_4 = (float) Math.round(tmpRect.b_4);
		f tmpRect2 = this.tmpRect;
		tmpRect2.c = (float) Math.round(tmpRect2.c);
		f tmpRect3 = this.tmpRect;
		tmpRect3.d = (float) Math.round(tmpRect3.d);
		f tmpRect4 = this.tmpRect;
		tmpRect4.e = (float) Math.round(tmpRect4.e);
		// A negative width is made positive by moving the origin. Example: x 100, width -30
		// becomes x 70, width 30.
		if (this.tmpRect.d < 0.0f) {
			this.tmpRect.d = -this.tmpRect.d;
			f tmpRect5 = this.tmpRect;
			tmpRect5.b_4 -= this.tmpRect.d;
		}
		if (this.tmpRect.e < 0.0f) {
			this.tmpRect.e = -this.tmpRect.e;
			f tmpRect6 = this.tmpRect;
			tmpRect6.c -= this.tmpRect.e;
		}
		b.b.a.q.a_2 stack = a_2.a_5;
		if (stack.c == 0) {
			// Regions thinner than one pixel clip to an empty rectangle, which hides their
			// children.
			if (this.tmpRect.d < 1.0f || this.tmpRect.e < 1.0f) {
				this.tmpRect.d = 0.0f;
				this.tmpRect.e = 0.0f;
			}
			((j) Engine.graphics).g(3089);
			a_2.a_5.add(this.tmpRect);
			h.a((int) this.tmpRect.b_4, (int) this.tmpRect.c, (int) this.tmpRect.d, (int) this.tmpRect.e);
			this.clipped = true;
		} else {
			// intersect with the enclosing clip rectangle
			f That = (f) stack.get(stack.c - 1);
			float max = Math.max(That.b_4, this.tmpRect.b_4);
			float width = Math.min(That.b_4 + That.d, this.tmpRect.b_4 + this.tmpRect.d) - max;
			// An intersection under one pixel wide or high clips to zero width, which hides the
			// children.
			if (width < 1.0f) {
				width = 0.0f;
			}
			float max2 = Math.max(That.c, this.tmpRect.c);
			float height = Math.min(That.c + That.e, this.tmpRect.c + this.tmpRect.e) - max2;
			if (height < 1.0f) {
				width = 0.0f;
			}
			this.tmpRect.b_4 = max;
			this.tmpRect.c = max2;
			this.tmpRect.d = width;
			this.tmpRect.e = height;
			this.tmpRect.e = Math.max(1.0f, this.tmpRect.e);
			a_2.a_5.add(this.tmpRect);
			h.a((int) this.tmpRect.b_4, (int) this.tmpRect.c, (int) this.tmpRect.d, (int) this.tmpRect.e);
			this.clipped = true;
		}
	}
	
	public ScissorRegion() {
		this.target = null;
		this.defaultWidth = ((l) Engine.application).b_4;
		this.defaultHeight = ((l) Engine.application).c;
		this.clipped = false;
		this.tmpRect = new f();
		this.clipRect = new f();
	}
	
	@Override
	public void onDraw() {
		// The undo runs only when onUpdate added a rectangle, keeping the two paired.
		if (!this.clipped) {
			return;
		}
		Globals.skin.c();
		a_2.a_5.b();
		b.b.a.q.a_2 stack = a_2.a_5;
		if (stack.c == 0) {
			((j) Engine.graphics).e(3089);
		} else {
			f top = (f) stack.peek();
			// The enclosing rectangle is applied again with the same call used to set it.
			h.a((int) top.b_4, (int) top.c, (int) top.d, (int) top.e);
		}
	}
}
