package ui.widget;

import b.b.a.m.l;
import com.badlogic.gdx.math.Vector2;

/**
 * Size and position are filled in by LabelWidget.layoutText, one icon per marker.
 */
public class InlineIcon
{
	public l region = null;
	public Vector2 size = new Vector2(0, 0);
	public Vector2 position = new Vector2(0, 0);
	public b.b.a.m.q.b_2.b_3 glyph = null;
}
