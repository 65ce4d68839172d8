/*
 * Record that LabelWidget.layoutText fills for each inline icon: region, drawn size, position, and
 * the glyph standing for it.
 */
package ui.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class InlineIcon
{
	public Texture region = null;
	public Vector2 size = new Vector2(0, 0);
	public Vector2 position = new Vector2(0, 0);
	public BitmapFont.Glyph glyph = null;
}
