/*
 * Scales startColor's fourth value by endColor's on update, after passing Globals.skin.s to
 * endColor, which is handed back to Globals.skin on draw.
 */
package actors;

import scene.Component;

import ui.shared.Globals;
import com.badlogic.gdx.graphics.Color;

public class Tint extends Component {
  public Color startColor = new Color(Color.WHITE), endColor = new Color(Color.WHITE);
  /** Same object as startColor. */
  public Color color = startColor;

  @Override
  public void onUpdate() {
    endColor.a(Globals.skin.s);
    Globals.skin.a(startColor.a, startColor.b_4, startColor.c, startColor.d * endColor.d);
  }

  @Override
  public void onDraw() {
    Globals.skin.a(endColor);
  }
}
