/*
 * Draws a frame of width borderWidth around a size-sized rectangle centred on Globals.position
 * plus Offset.scratch, using cornerTexture for the two vertical sides, fillTexture for the top and
 * bottom and borderTexture for the four corners. size, both colors and all three textures have no
 * default and must be set before the first draw.
 */
package actors;

import scene.Component;

import ui.shared.Globals;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Border extends Component {
  public Size size;
  public int borderWidth;
  public Color borderColor, fillColor;
  public Texture cornerTexture, fillTexture, borderTexture;

  @Override
  public void onDraw() {
    super.onDraw();
    // fillColor is given Globals.skin.s before drawing and passed back to Globals.skin at the end,
    // the same pairing Fade and Tint use; the call after it combines borderColor's first three
    // values with fillColor's fourth.
    fillColor.a(Globals.skin.s);
    Globals.skin.a(borderColor.a, borderColor.b_4, borderColor.c, fillColor.d);

    // Sides leave out the corner squares: for 100x40 with borderWidth 4 the sides are 32 tall and
    // the top and bottom 92 wide; a borderWidth above half the smaller dimension makes these
    // negative.
    float sideHeight = size.height - borderWidth * 2;
    float sideWidth = size.width - borderWidth * 2;
    // left and right edges
    Globals.skin.a(cornerTexture, Globals.position.x + Offset.scratch.x - size.width * 0.5f, Globals.position.y + Offset.scratch.y - size.height * 0.5f + borderWidth, borderWidth, sideHeight);
    Globals.skin.a(cornerTexture, Globals.position.x + Offset.scratch.x + size.width * 0.5f, Globals.position.y + Offset.scratch.y - size.height * 0.5f + borderWidth, -borderWidth, sideHeight);
    // top and bottom edges
    Globals.skin.a(fillTexture, Globals.position.x + Offset.scratch.x - size.width * 0.5f + borderWidth, Globals.position.y + Offset.scratch.y + size.height * 0.5f - borderWidth, sideWidth, borderWidth);
    Globals.skin.a(fillTexture, Globals.position.x + Offset.scratch.x - size.width * 0.5f + borderWidth, Globals.position.y + Offset.scratch.y - size.height * 0.5f + borderWidth, sideWidth, -borderWidth);
    // four corners, mirrored by negative sizes
    Globals.skin.a(borderTexture, Globals.position.x + Offset.scratch.x - size.width * 0.5f, Globals.position.y + Offset.scratch.y + size.height * 0.5f - borderWidth, borderWidth, borderWidth);
    Globals.skin.a(borderTexture, Globals.position.x + Offset.scratch.x + size.width * 0.5f, Globals.position.y + Offset.scratch.y + size.height * 0.5f - borderWidth, -borderWidth, borderWidth);
    Globals.skin.a(borderTexture, Globals.position.x + Offset.scratch.x + size.width * 0.5f, Globals.position.y + Offset.scratch.y - size.height * 0.5f + borderWidth, -borderWidth, -borderWidth);
    Globals.skin.a(borderTexture, Globals.position.x + Offset.scratch.x - size.width * 0.5f, Globals.position.y + Offset.scratch.y - size.height * 0.5f + borderWidth, borderWidth, -borderWidth);
    Globals.skin.a(fillColor);
  }
}
