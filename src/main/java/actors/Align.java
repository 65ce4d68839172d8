/*
 * Moves the shared Offset.scratch by half of size toward the anchor on update and undoes it on
 * draw, so components after it in the parent's list see the shifted origin in both passes.
 */
package actors;

import scene.Component;

import ui.enums.Anchor;

public class Align extends Component {
  public Anchor alignment = Anchor.CENTER;
  public Size size = null;
  public float offsetX = 0, offsetY = 0;

  @Override
  public void onUpdate() {
    offsetX = offsetY = 0;
    // size must be set unless alignment is CENTER; for 100x40, TOP_LEFT gives offsets 50 and -20,
    // BOTTOM_RIGHT gives -50 and 20.
    if(alignment != Anchor.CENTER) {
      offsetX = -size.width * 0.5f;
      offsetY = size.height * 0.5f;
      if(alignment == Anchor.CENTER_TOP || alignment == Anchor.CENTER_BOTTOM)
        offsetX = 0;

      if (alignment == Anchor.MID_LEFT || alignment == Anchor.MID_RIGHT)
        offsetY = 0;

      if (alignment == Anchor.TOP_LEFT || alignment == Anchor.MID_LEFT || alignment == Anchor.BOTTOM_LEFT) {
        offsetX = -offsetX;
      }

      if (alignment == Anchor.TOP_LEFT || alignment == Anchor.CENTER_TOP || alignment == Anchor.TOP_RIGHT) {
        offsetY = -offsetY;
      }
    }

    Offset.scratch.x += offsetX;
    Offset.scratch.y += offsetY;
  }

  public Align(Size size) {
    this.size = size;
  }

  @Override
  public void onDraw() {
    Offset.scratch.x -= offsetX;
    Offset.scratch.y -= offsetY;
  }
}
