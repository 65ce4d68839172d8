/*
 * Builds a clipped scrolling list. An ItemGrid table sits inside a bounds group, inside a
 * scissor-clipped group that matches the background, and a FlickMover moves it along one axis; an
 * optional Slider sits beside it. Slider moves reach moveTable through onSliderMove, and moveTable
 * maps 0..1 onto the table's offset. Dragging or flinging the table calls onContainerSlideAndMove,
 * which maps the offset back to 0..1 and updates the slider quietly, so the table is not moved a
 * second time. After adding items, resizeBounds lays them out and resets the position. The table
 * stays locked while it moves until act sees the FlickMover released.
 */
package ui.grid;

import actors.ClickTarget;
import actors.FlickMover;
import actors.ScissorRegion;

import resources.GameCache;

import scene.Group;

import ui.group.WidgetGroup;
import ui.shared.SharedState;
import ui.widget.Actor;
import ui.widget.ImageWidget;

public class SlidingPanel extends WidgetGroup {

	public Slider slider;

	public ImageWidget background;
	/** Same object as background. */
	public ImageWidget panel;
	public FlickMover container;
	public ItemGrid table;
	public WidgetGroup clipGroup;
	public WidgetGroup boundsGroup;

	public boolean vertical = true;

	public SlidingPanel(float w, float h, boolean vertical, boolean hasSlider) {
		this.size.width = w;
		this.size.height = h;

		this.vertical = vertical;

		this.background = new ImageWidget(GameCache.getTexture("white_box"));
		this.panel = this.background;
		this.background.name = "background";
		this.background.layoutData.color.a(1.0f, 1.0f, 1.0f, 1.0f);
		this.background.size.width = w;
		this.background.size.height = h;
		this.addChild(background);

		if (hasSlider) {

			// With a slider, the background loses 5% on the cross axis and shifts by 2.5% to leave
			// a strip for it; for example, vertical with w = 200 gives width 190 and offsetX -5,
			// while the slider sits at offsetX 97.
			this.background.size.width = w * (vertical ? 0.95f : 1);
			this.background.size.height = h * (vertical ? 1 : 0.95f);
			this.background.offset.offsetX = vertical ? -w * 0.025f : 0;
			this.background.offset.offsetY = vertical ? 0 : h * 0.025f;

			// A track of 80% plus a grip of 20% makes the Slider, which sizes itself to their sum,
			// span the panel's full length.
			this.slider = vertical ? new Slider(h * 0.8f, w * 0.01f, h * 0.2f, w * 0.03f, vertical)
					: new Slider(w * 0.8f, h * 0.01f, w * 0.2f, h * 0.03f, vertical);

			this.slider.offset.offsetX = vertical ? w * 0.485f : 0;
			this.slider.offset.offsetY = vertical ? 0 : -h * 0.485f;

			// valueListener is not bound until the lines below, so this only places the grip and
			// does not move the table.
			this.slider.setValue(this.vertical ? 1 : 0);
			this.slider.name = "slider";

			this.slider.valueListener.bind(this, "onSliderMove", Actor.class, float.class);
			// This depends on the name Slider gives its grip; if that name changes there, grip is
			// null here.
			Group grip = this.slider.findChild("slider");
			ClickTarget click = grip.findChild(ClickTarget.class);
			click.upSignal.bind(this, "onSliderMouseUp", Actor.class);
			this.addChild(slider);
		}

		this.clipGroup = new WidgetGroup();
		this.clipGroup.name = "scissors";
		// clipGroup shares the background's size object, so the scissor region follows any change
		// to the background's size.
		this.clipGroup.size = this.background.size;
		this.clipGroup.offset.offsetX = this.background.offset.offsetX;
		this.clipGroup.offset.offsetY = this.background.offset.offsetY;

		ScissorRegion scissors = new ScissorRegion();
		scissors.target = this.clipGroup.size;
		this.clipGroup.addChild(scissors);

		this.addChild(clipGroup);

		this.table = new ItemGrid();
		this.table.name = "table";
		this.table.maxColumns = this.vertical ? 1 : 0;
		this.table.maxRows = this.vertical ? 0 : 1;
		this.table.size.width = this.vertical ? this.clipGroup.size.width : 0;
		this.table.size.height = this.vertical ? 0 : this.clipGroup.size.height;

		ClickTarget tableClick = new ClickTarget();
		tableClick.target = this.table.size;
		this.table.addChild(tableClick);

		this.container = new FlickMover(this.table);
		this.container.lockX = this.vertical;
		this.container.lockY = !this.vertical;

		// Drags and flings share one handler, so the slider follows either kind of movement.
		this.container.dragSignal.bind(this, "onContainerSlideAndMove", Actor.class, float.class, float.class);
		this.container.moved.bind(this, "onContainerSlideAndMove", Actor.class, float.class, float.class);

		this.table.addChild(container);

		this.boundsGroup = new WidgetGroup();
		this.boundsGroup.name = "container_bounds";
		this.boundsGroup.size.width = this.vertical ? this.clipGroup.size.width : 0;
		this.boundsGroup.size.height = this.vertical ? 0 : this.clipGroup.size.height;

		this.boundsGroup.addChild(table);
		this.clipGroup.addChild(boundsGroup);
	}

	public void moveTable(float value) {
		if (this.vertical) {
			float clipHeight = this.clipGroup.size.height;
			float tableHeight = this.table.size.height;
			// Example with clip 100 and table 300: minY is 100, so value 0 gives offsetY 100 and
			// value 1 gives -100; on the horizontal branch minX is -100, so value 0 gives -100 and
			// value 1 gives 100.
			float minY = (clipHeight - tableHeight) * -0.5f;
			this.table.offset.offsetY = minY + -(tableHeight - clipHeight) * value;
		} else {
			float clipWidth = this.clipGroup.size.width;
			float tableWidth = this.table.size.width;
			float minX = (clipWidth - tableWidth) * 0.5f;

			this.table.offset.offsetX = minX + (tableWidth - clipWidth) * value;
		}
	}

	/**
	 * Adds an item to the table
	 */
	public void addToTable(GridItem item) {
		this.table.addItem(item);
	}

	@Override
	public void act() {
		super.act();

		// Clears the lock that onContainerSlideAndMove sets once the FlickMover reports release.
		if (this.container.isReleased()) {
			if (this.table.locked) {
				this.table.locked = false;
			}
		}
	}

	public void layoutText() {
		resizeBounds();
	}

	/**
	 * Sets the opacity of the background panel.
	 */
	public void setAlpha(float alpha) {
		this.background.layoutData.color.d = alpha;
	}

	/**
	 * lays out the table and resizes the bounds around it
	 */
	public void resizeBounds() {
		this.table.layoutItems();
		if (this.vertical) {
			// The bounds length is twice the table minus the clip, and never less than the clip; a
			// table of 300 with a clip of 100 gives 500.
			this.boundsGroup.size.height = (this.table.size.height * 2) - this.clipGroup.size.height;
			this.boundsGroup.size.height = Math.max(this.clipGroup.size.height, this.boundsGroup.size.height);
		} else {
			this.boundsGroup.size.width = (this.table.size.width * 2) - this.clipGroup.size.width;
			this.boundsGroup.size.width = Math.max(this.clipGroup.size.width, this.boundsGroup.size.width);
		}

		// Each layout resets the scroll position to the value 1 end.
		moveTable(1.0f);
	}

	public void onContainerSlideAndMove(Actor source, float x, float y) {
		float halfRange;
		float position;
		if (this.vertical) {
			// This uses the panel's own length, not clipGroup's. halfRange = (table - panel) / 2
			// and value = 1 - (position + halfRange) / (2 * halfRange); with panel 100 and table
			// 300, offset 100 gives 0 and -100 gives 1.
			float clipBound = this.size.height;
			float tableBound = this.table.size.height;
			halfRange = (clipBound - tableBound) * -0.5f;
			position = table.offset.offsetY;
		} else {
			float clipBound = this.size.width;
			float tableBound = this.table.size.width;
			halfRange = (clipBound - tableBound) * -0.5f;
			position = table.offset.offsetX;
		}

		float value = 1.0f - ((position + halfRange) / (halfRange * 2.0f));
		if (value < 0) {
			value = 0;
		}
		if (value > 1) {
			value = 1;
		}

		if (this.slider != null) {
			// Quiet, so valueListener does not fire and onSliderMove does not move the table
			// again.
			this.slider.setValueQuietly(value, true);
		}

		this.table.locked = true;
	}

	public void onSliderMouseUp(Actor source) {
	}

	public void onSliderMove(Actor source, float value) {
		// Inverting the horizontal value makes this the inverse of onContainerSlideAndMove on both
		// axes: when the panel and clip lengths match, slider value v puts the table at halfRange
		// * (1 - 2v), which that handler maps back to v.
		moveTable(this.vertical ? value : 1.0f - value);
		// Every slider move clears the shared paused flag.
		SharedState.paused = false;
	}

}
