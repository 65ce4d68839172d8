/*
 * Base for components that capture layout input each update: onUpdate records Offset.scratch as
 * position, copies the current clip rectangle into transform and queues itself in
 * SharedState.pending, while subclasses supply layout.
 */
package actors;

import scene.Component;

import com.badlogic.gdx.Gdx;

import ui.shared.SharedState;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public abstract class Positioned extends Component {
  public Rectangle transform = new Rectangle();
  public Vector2 position = new Vector2(0, 0);

  public abstract void layout();

  @Override
  public final void onUpdate() {
    position.x = Offset.scratch.x;
    position.y = Offset.scratch.y;
    // current clip area: the top of the stack, or the whole screen when the stack is empty
    Array stack = ScissorStack.scissors;
    // ScissorStack.viewport is overwritten here as scratch space; with no scissor pushed it
    // becomes the full screen, sized from the Android graphics.
    if (stack.size == 0) {
      AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
      ScissorStack.viewport.set(0.0F, 0.0F, graphics.width, graphics.height);
    } else {
      Rectangle top = (Rectangle) stack.peek();
      ScissorStack.viewport.set(top);
    }
    transform.set(ScissorStack.viewport);
    SharedState.pending.add(this);
  }
}
