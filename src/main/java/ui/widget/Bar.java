package ui.widget;

import actors.Offset;
import b.b.a.m.l;
import b.b.a.m.q.g;
import b.b.a.n.f;
import ui.shared.Globals;

/**
 * An image that draws only a source rectangle of its texture, stretched to its size.
 * Callers name the rectangle bounds or clipRect; the one set is used.
 */
public class Bar extends ImageWidget
{
	/** Same object as drawable. */
	public l region = drawable;

	/** Source rectangle in texture pixels. */
	public f bounds;
	/** Source rectangle in texture pixels (the other name callers use). */
	public f clipRect;

	public Bar(l drawable)
	{
		super(drawable);
	}

	@Override
	public void draw()
	{
		f source = bounds != null ? bounds : clipRect;
		if(source == null)
		{
			super.draw();
			return;
		}

		transformMatrix.a(Offset.scratch.b_4 + Globals.position.b_4, Offset.scratch.c + Globals.position.c, 0);

		g skin = Globals.skin;
		transformMatrix.a(rotationMatrix);
		skin.a(transformMatrix);

		skin.a(region, -size.width * 0.5f, -size.height * 0.5f, size.width * 0.5f, size.height * 0.5f, size.width, size.height, scaleX, scaleY, 0, (int) source.b_4, (int) source.c, (int) source.d, (int) source.e, flipX, flipY);

		Globals.skin.a(Globals.transform);
	}
}
