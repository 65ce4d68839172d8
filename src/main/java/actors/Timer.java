/*
 * Drives a progress value from 0 toward 1, firing updateSignal with the eased value each update
 * and then finishSignal once time reaches duration. time advances by GameCache.volume per update.
 * It starts at 999999, so a new Timer stays idle until restart.
 */
package actors;

import resources.GameCache;
import scene.Component;
import ui.enums.Easing;
import util.net.MethodCaller;

public class Timer extends Component {
	public float duration;
	public Easing interpolation;
	public float delay;
	public MethodCaller updateSignal;
	public MethodCaller finishSignal;
	public float time;
	public float progress;
	
	public void restart() {
		this.progress = 0.0f;
		// A negative start makes progress clamp at 0 during the delay, e.g. delay 0.5 waits until
		// time passes 0.
		this.time = -this.delay;
	}
	
	public void finish() {
		this.progress = 1.0f;
		// The large time keeps onUpdate idle until restart; the final value 1 reaches listeners
		// only through progress, not through updateSignal.
		this.time = 999999.0f;
		this.finishSignal.invoke(this.parent);
	}
	
	@Override
	public void onUpdate() {
		if (this.time < this.duration) {
			this.time += GameCache.volume;
			if (this.time < this.duration) {
				this.progress = this.time / this.duration;
				if (this.progress < 0.0f) {
					this.progress = 0.0f;
				}
				if (this.interpolation == Easing.POWER) {
					// POWER at 0.5 gives 0.25, where ROOT gives about 0.707 and ROOT2 about 0.841.
					this.progress *= this.progress;
				}
				if (this.interpolation == Easing.ROOT) {
					this.progress = (float) Math.sqrt(this.progress);
				}
				if (this.interpolation == Easing.ROOT2) {
					this.progress = (float) Math.sqrt(Math.sqrt(this.progress));
				}
				if (this.interpolation == Easing.SINE) {
					this.progress = (float) Math.sin(this.progress * 1.57f);
				}
				this.updateSignal.invoke(this.parent, this.progress);
			} else {
				this.finish();
			}
		}
	}
	
	public Timer() {
		this.duration = 1.0f;
		this.interpolation = Easing.LINEAR;
		this.delay = 0.0f;
		this.updateSignal = new MethodCaller();
		this.finishSignal = new MethodCaller();
		this.time = 999999.0f;
		this.progress = 0.0f;
	}
}
