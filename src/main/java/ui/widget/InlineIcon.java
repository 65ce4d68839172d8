package ui.widget;

import b.b.a.m.l;
import b.b.a.n.h;

/**
 * Size and position are filled in by LabelWidget.layoutText, one icon per marker.
 */
public class InlineIcon
{
	public l region = null;
	public h size = new h(0, 0);
	public h position = new h(0, 0);
	public b.b.a.m.q.b_2.b_3 glyph = null;
}
