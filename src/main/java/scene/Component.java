/*
 * Base for behaviours a Group holds: when the group is enabled, each step calls onUpdate on
 * children in list order and onDraw in reverse, and both do nothing unless overridden.
 */
package scene;

import actors.Align;
import actors.Border;
import actors.ClickTarget;
import actors.Fade;
import actors.FlickMover;
import actors.Mover;
import actors.Offset;
import actors.Positioned;
import actors.ScissorRegion;
import actors.Size;
import actors.Tint;
import actors.Translate;
import actors.Tween;
import actors.Timer;

public abstract class Component {
  // Order in which Group.addChild keeps component types sorted
  public static Class[] componentTypes = new Class[]{Timer.class, Tween.class, FlickMover.class, Offset.class, Translate.class, Size.class,
          Tint.class, Fade.class, Align.class, Border.class, ScissorRegion.class, Positioned.class, ClickTarget.class, Mover.class};
  /**
   * Set by Group.addChild and cleared by removeChild.
   */
  public Group parent = null;
  
  public void onUpdate() {
  }
  
  public void onDraw() {
  }
}
