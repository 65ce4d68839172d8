package actors;

import b.b.a.n.h;
import scene.Component;

/**
 * Offsets accumulate in the shared scratch point. Each add in onUpdate is undone by the matching
 * onDraw, so scratch returns to its earlier value.
 */
public class Offset extends Component {
	public static h scratch;
	public static int instanceCount;
	public float offsetX;
	public float offsetY;
	
	public void setOffset(h value) {
		this.offsetX = value.b_4;
		this.offsetY = value.c;
	}
	
	@Override
	public void onUpdate() {
		Offset.scratch.b_4 += this.offsetX;
		Offset.scratch.c += this.offsetY;
	}
	
	@Override
	public void onDraw() {
		Offset.scratch.b_4 -= this.offsetX;
		Offset.scratch.c -= this.offsetY;
	}
	
	public Offset() {
		this.offsetX = 0.0f;
		this.offsetY = 0.0f;
		++Offset.instanceCount;
	}
	
	static {
		Offset.scratch = new h(0.0f, 0.0f);
		Offset.instanceCount = 0;
	}
}
