/*
 * Holds a width and height used by hit tests, movement limits and clipping; set is another name
 * for setSize.
 */
package actors;

import com.badlogic.gdx.math.Vector2;
import scene.Component;

public class Size extends Component {
	public float width;
	public float height;
	
	public Size() {
		this.width = 0.0f;
		this.height = 0.0f;
	}
	
	public void setSize(Vector2 h) {
		this.width = h.x;
		this.height = h.y;
	}
	
	public void set(Vector2 h) {
		setSize(h);
	}
}
