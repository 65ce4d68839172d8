/*
 * Holds a position shift that is added to the shared static scratch vector in onUpdate and
 * subtracted again in onDraw. scratch therefore holds the sum of the shifts whose onUpdate has run
 * without a matching onDraw. ScissorRegion reads scratch as the current position.
 */
package actors;

import com.badlogic.gdx.math.Vector2;
import scene.Component;

public class Offset extends Component {
	public static Vector2 scratch;
	public static int instanceCount;
	public float offsetX;
	public float offsetY;
	
	public void setOffset(Vector2 value) {
		this.offsetX = value.x;
		this.offsetY = value.y;
	}
	
	@Override
	public void onUpdate() {
		Offset.scratch.x += this.offsetX;
		Offset.scratch.y += this.offsetY;
	}
	
	@Override
	public void onDraw() {
		Offset.scratch.x -= this.offsetX;
		Offset.scratch.y -= this.offsetY;
	}
	
	public Offset() {
		this.offsetX = 0.0f;
		this.offsetY = 0.0f;
		++Offset.instanceCount;
	}
	
	static {
		Offset.scratch = new Vector2(0.0f, 0.0f);
		Offset.instanceCount = 0;
	}
}
