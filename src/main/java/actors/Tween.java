/*
 * Moves a target Offset from startValue to endValue over duration, advancing elapsed by
 * GameCache.volume per update and easing the fraction like Timer. At the end it snaps to endValue,
 * swaps the two ends if reverse is set, parks elapsed at 999999 and fires finishedSignal. reset
 * starts a run after an optional delay.
 */
package actors;

import com.badlogic.gdx.math.Vector2;
import resources.GameCache;
import scene.Component;
import ui.enums.Easing;
import util.net.MethodCaller;

public class Tween extends Component {
	public Offset target;
	public float duration;
	public Easing interpolation;
	public float delay;
	public Vector2 startValue;
	public Vector2 endValue;
	public boolean reverse;
	public MethodCaller finishedSignal;
	public float elapsed;
	public float progress;
	
	public boolean isRunning() {
		return this.elapsed < this.duration;
	}
	
	@Override
	public void onUpdate() {
		if (this.isRunning()) {
			this.elapsed += GameCache.volume;
			if (!this.isRunning()) {
				this.target.setOffset(this.endValue);
				// Swapping lets the next reset play the motion backwards, e.g. 0 to 100, then 100
				// to 0.
				if (this.reverse) {
					Vector2 h = new Vector2(this.startValue);
					this.startValue = new Vector2(this.endValue);
					this.endValue = h;
				}
				this.elapsed = 999999.0f;
				// The signal receives this Tween, not the parent.
				this.finishedSignal.invoke(this);
			} else {
				this.progress = this.elapsed / this.duration;
				if (this.progress < 0.0f) {
					this.progress = 0.0f;
				}
				if (this.interpolation == Easing.POWER) {
					this.progress *= this.progress;
				}
				if (this.interpolation == Easing.ROOT) {
					this.progress = (float) Math.sqrt(this.progress);
				}
				if (this.interpolation == Easing.ROOT2) {
					this.progress = (float) Math.sqrt(Math.sqrt(this.progress));
				}
				Offset offset = this.target;
				// Linear blend example: start 0, end 100 and progress 0.25 give 25.
				offset.offsetX = this.endValue.x * this.progress + this.startValue.x * (1.0f - this.progress);
				Offset offset2 = this.target;
				offset2.offsetY = this.endValue.y * this.progress + this.startValue.y * (1.0f - this.progress);
			}
		}
	}
	
	public void reset() {
		// A running tween ignores reset, so a restart has to wait for the finish.
		if (this.isRunning()) {
			return;
		}
		this.target.setOffset(this.startValue);
		this.progress = 0.0f;
		// During the delay elapsed is negative and progress clamps to 0, which holds the start
		// position.
		this.elapsed = -this.delay;
	}
	
	public Tween(Offset targetOffset) {
		this.target = null;
		this.duration = 1.0f;
		this.interpolation = Easing.LINEAR;
		this.delay = 0.0f;
		this.startValue = new Vector2(0.0f, 0.0f);
		this.endValue = new Vector2(0.0f, 0.0f);
		this.reverse = false;
		this.finishedSignal = new MethodCaller();
		this.elapsed = 999999.0f;
		this.progress = 0.0f;
		Offset target = targetOffset;
		this.target = target;
	}
}
