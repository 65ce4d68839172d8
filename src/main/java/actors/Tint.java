package actors;

import scene.Component;

import ui.shared.Globals;

public class Tint extends Component {
  public b.b.a.m.a_2 startColor = new b.b.a.m.a_2(b.b.a.m.a_2.e), endColor = new b.b.a.m.a_2(b.b.a.m.a_2.e);
  /** Same object as startColor. */
  public b.b.a.m.a_2 color = startColor;

  @Override
  public void onUpdate() {
    // endColor keeps the prior skin color so onDraw can restore it after the children have drawn.
    endColor.a(Globals.skin.s);
    Globals.skin.a(startColor.a, startColor.b_4, startColor.c, startColor.d * endColor.d);
  }

  @Override
  public void onDraw() {
    Globals.skin.a(endColor);
  }
}
