/*
 * Builds a track and a draggable grip whose offset along one axis encodes a value from 0 to 1. The
 * grip carries a ClickTarget and a Mover, and each move calls onMove, which reports getValue
 * through valueListener. setValue positions the grip and notifies listeners, while setValueQuietly
 * with quietly true only positions it. Along the sliding axis, the group's length is the track
 * length plus the grip length.
 */
package ui.grid;

import actors.ClickTarget;
import actors.Mover;

import resources.GameCache;

import ui.group.WidgetGroup;
import ui.widget.Actor;
import ui.widget.ImageWidget;

import util.net.MethodCaller;

/**
 * slider has background allows interaction with slider and returns slider position as a value between 0 and 1
 *
 */
public class Slider extends WidgetGroup {

    public MethodCaller valueListener = new MethodCaller();

	public ImageWidget track = new ImageWidget(); 
	public ImageWidget slider = new ImageWidget();

	public boolean vertical = true;

    public Slider(float trackLength, float trackThickness, float sliderLength, float sliderThickness, boolean vertical) {
        track.setDrawable(GameCache.getTexture("white_box"));

        slider.setDrawable(GameCache.getTexture("white_box"));

        this.track.name = "track";
        this.slider.name = "slider";

        ClickTarget c = new ClickTarget();
        c.target = this.slider.size;
        this.slider.addChild(c, true);

		Mover m = new Mover(this.slider);
		m.enabled = true;
		// The bound signature must match onMove's parameters exactly, or the Mover's signal stays
		// unbound.
		m.moved.bind(this, "onMove", Actor.class, float.class, float.class);
		this.slider.addChild(m, true);

        this.addChild(track);
        this.addChild(this.slider);

		this.vertical = vertical;

		if (this.vertical) {
			this.size.height = trackLength + sliderLength;
			this.size.width = sliderThickness;
			this.slider.size.width = sliderThickness;
			this.slider.size.height = sliderLength;
			this.track.size.width = trackThickness;
			this.track.size.height = trackLength;
		} else {
			this.size.height = sliderThickness;
			this.size.width = trackLength + sliderLength;
			this.slider.size.width = sliderLength;
			this.slider.size.height = sliderThickness;

			this.track.size.width = trackLength;
			this.track.size.height = trackThickness;
		}
    }

    /**
     * Sets the value of the slider from a value between 0 and 1
     */
    public void setValue(float v) {
		setValueQuietly(v, false);
    }
	/**
	 * v is clamped to 0..1 and then mapped to offset = range * (v - 0.5); with a track 100 long, v
	 * = 0 gives -50, v = 0.5 gives 0 and v = 1 gives +50.
	 */
	public void setValueQuietly(float v, boolean quietly) {
		if (v < 0) {
			v = 0;
		}

		if (v > 1) {
			v = 1;
		}

		if (vertical) {
			float range = this.track.size.height;
			this.slider.offset.offsetY = range * (v - 0.5f);
		} else {
			float range = this.track.size.width;
			this.slider.offset.offsetX = range * (v - 0.5f);
		}
		if (!quietly) {
			// Listeners receive the parent screen, not this slider, together with the boxed value.
			valueListener.invoke(this.screen, (Float)v);
		}
	}

	/**
	 * Gets the value of the slider as a value between 0 and 1
	 */
	public float getValue() {
		float position, range;
		if (vertical) {
			position = this.slider.offset.offsetY;
			range = this.track.size.height;
		} else {
			position = this.slider.offset.offsetX;
			range = this.track.size.width;
		}

		// Inverts setValueQuietly: an offset of -50 on a range of 100 gives (-50 + 50) / 100 = 0.
		// No clamping happens here, so a grip dragged beyond half the range yields a value outside
		// 0..1.
		return (position + (0.5f * range)) / range;
	}

	public void onMove(Actor source, float cursorX, float cursorY) {
		// The cursor coordinates are ignored; the value is read back from the grip's current
		// offset.
		valueListener.invoke(this.screen, (Float)getValue());
	}

}
