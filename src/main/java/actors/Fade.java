/*
 * Fades a colour's fourth value over duration after delay, advancing timeLeft by GameCache.volume
 * on each update; fadeIn or fadeOut restarts it, and on finishing alpha snaps to 1 or 0 and the
 * matching MethodCaller is invoked with parent.
 */
package actors;

import scene.Component;

import resources.GameCache;

import ui.enums.Easing;
import ui.enums.FadeType;
import ui.shared.Globals;

import util.net.MethodCaller;
import com.badlogic.gdx.graphics.Color;

public class Fade extends Component {
  /**
   * timeLeft starts at 9999, above the default 0.25 duration, so nothing runs until fadeIn or
   * fadeOut sets it to -delay.
   */
  public float duration = 0.25f, delay = 0, alpha = 1, timeLeft = 9999;
  public Easing interpolation = Easing.LINEAR;
  public MethodCaller fadeInTween = new MethodCaller(), fadeOutTween = new MethodCaller();
  public FadeType fadeType = null;
  public Color color = new Color(Color.WHITE);

  @Override
  public void onUpdate() {
    if(isRunning()) {
      timeLeft += GameCache.volume;
      if(!isRunning()) {
        if(fadeType == FadeType.FADE_IN) {
          alpha = 1;
          fadeInTween.invoke(parent);
        }
        else {
          alpha = 0;
          fadeOutTween.invoke(parent);
        }
      }
      else {
        // During the delay timeLeft is negative and alpha clamps to 0. With duration 0.25 and
        // timeLeft 0.1, alpha is 0.4, becomes 0.16 under POWER, and 0.84 when fading out.
        alpha = timeLeft / duration;
        if(alpha < 0)
          alpha = 0;

        if(interpolation == Easing.POWER)
          alpha = alpha * alpha;

        if(interpolation == Easing.ROOT)
          alpha = (float)Math.sqrt(alpha);

        if(interpolation == Easing.ROOT2)
          alpha = (float)Math.sqrt(Math.sqrt(alpha));

        if(fadeType == FadeType.FADE_OUT)
          alpha = 1 - alpha;
      }
    }
    color.a(Globals.skin.s);
    Globals.skin.a(color.a, color.b_4, color.c, color.d * alpha);
  }

  @Override
  public void onDraw() {
    Globals.skin.a(color);
  }
  
  public void fadeIn() {
    fadeType = FadeType.FADE_IN;
    alpha = 0;
    timeLeft = -delay;
  }

  public void fadeOut() {
    fadeType = FadeType.FADE_OUT;
    alpha = 1;
    timeLeft = -delay;
  }
  
  public boolean isRunning() {
    return timeLeft < duration;
  }
}
