/*
 * Draws through the shared SpriteBatch with its own transform, built from the widget's scratch
 * offset, the screen-centre origin and its rotation.
 */
package ui.widget;

import actors.Offset;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import ui.shared.Globals;

/**
 * An image that draws only a source rectangle of its texture, stretched to its size.
 * Callers name the rectangle bounds or clipRect; the one set is used.
 */
public class Bar extends ImageWidget
{
	/** Same object as drawable. */
	public Texture region = drawable;

	/** Source rectangle in texture pixels. */
	public Rectangle bounds;
	/** Source rectangle in texture pixels (the other name callers use). */
	public Rectangle clipRect;

	public Bar(Texture drawable)
	{
		super(drawable);
	}

	@Override
	public void draw()
	{
		// bounds wins when both are set; with neither, the ImageWidget draw runs and this method
		// returns.
		Rectangle source = bounds != null ? bounds : clipRect;
		if(source == null)
		{
			super.draw();
			return;
		}

		// Offset.scratch is added to Globals.position, so on a 480×800 screen a scratch of (10,
		// -20) translates to (250, 380).
		transformMatrix.setToTranslation(Offset.scratch.x + Globals.position.x, Offset.scratch.y + Globals.position.y, 0);

		SpriteBatch skin = Globals.skin;
		// Multiplying after the translation applies the rotation in local space, so the bar turns
		// about the translated point.
		transformMatrix.mul(rotationMatrix);
		skin.a(transformMatrix);

		// The int casts drop fractions: a source x of 12.9 reads as texel 12.
		skin.a(region, -size.width * 0.5f, -size.height * 0.5f, size.width * 0.5f, size.height * 0.5f, size.width, size.height, scaleX, scaleY, 0, (int) source.x, (int) source.y, (int) source.width, (int) source.height, flipX, flipY);

		Globals.skin.a(Globals.transform);
	}
}
