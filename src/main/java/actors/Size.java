package actors;

import b.b.a.n.h;
import scene.Component;

/**
 * Width and height default to zero. ClickTarget's strict bounds never hit a zero size.
 */
public class Size extends Component {
	public float width;
	public float height;
	
	public Size() {
		this.width = 0.0f;
		this.height = 0.0f;
	}
	
	public void setSize(h h) {
		this.width = h.b_4;
		this.height = h.c;
	}
	
	public void set(h h) {
		setSize(h);
	}
}
