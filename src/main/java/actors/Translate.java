/*
 * Adds a fixed shift to Offset.scratch in onUpdate and removes it in onDraw, the same pairing
 * Offset uses, with values set once by the constructor.
 */
package actors;

import scene.Component;

public class Translate extends Component {
	public float deltaX;
	public float deltaY;
	
	@Override
	public void onUpdate() {
		Offset.scratch.x += this.deltaX;
		Offset.scratch.y += this.deltaY;
	}
	
	@Override
	public void onDraw() {
		Offset.scratch.x -= this.deltaX;
		Offset.scratch.y -= this.deltaY;
	}
	
	public Translate(float tx, float ty) {
		this.deltaX = 0.0f;
		this.deltaY = 0.0f;
		this.deltaX = tx;
		this.deltaY = ty;
	}
}
