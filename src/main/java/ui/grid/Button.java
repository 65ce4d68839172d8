/*
 * Builds a clickable widget group from a white background image, a black label and a ClickTarget
 * that covers the group's size. The ClickTarget's down, up and click signals are bound by
 * reflection to onMouseDown, onMouseUp and onClick. These handlers relay to the public
 * MethodCaller listeners, passing the button itself rather than the source actor. Pressing sets
 * state to PRESSED and releasing sets it back to NORMAL, and each change is reported through
 * stateListener with the new state.
 */
package ui.grid;

import actors.ClickTarget;
import actors.Offset;
import actors.Translate;

import resources.FontLoader;
import resources.GameCache;

import scene.Component;

import ui.enums.ButtonState;
import ui.enums.ScaleMode;
import ui.group.WidgetGroup;
import ui.widget.Actor;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;

import util.net.MethodCaller;

import java.util.List;
import com.badlogic.gdx.graphics.Color;

public class Button extends WidgetGroup {

	public MethodCaller clickListener = new MethodCaller();
	/** Same object as clickListener. */
	public MethodCaller clickSignal = clickListener;
	public MethodCaller downListener = new MethodCaller();
	public MethodCaller upListener = new MethodCaller();
	public MethodCaller stateListener = new MethodCaller();

	public ImageWidget background;
	public LabelWidget label;

	public ButtonState state = ButtonState.NORMAL;
	
	public Button() {
		this.background = new ImageWidget(GameCache.getTexture("white_box"));
		this.addChild(background);
		// The background shares the button's size object, so resizing the button resizes the
		// background too.
		this.background.size = this.size;
		this.label = new LabelWidget();
		this.label.layoutData.color.a(Color.BLACK);
		this.label.sizing = ScaleMode.BEST_FIT;		
		this.label.font = FontLoader.getFont("titillium_web_regular");
		this.label.addChild(new Translate(0.0f, 0.0f), true);

		// keep the translate component directly after the offset component
		Component translate = this.label.findChild(Translate.class);
		Component offset = this.label.findChild(Offset.class);
		// Translate is removed before indexOf runs, so the offset index is current and only one
		// copy of translate remains; if either component is missing, the order is left as it is.
		if (translate != null && offset != null) {
			this.label.components.remove(translate);
			List<Component> components = this.label.components;
			components.add(components.indexOf(offset) + 1, translate);
		}
		
		this.addChild(label);
		
		ClickTarget clicker = new ClickTarget();
		// The hit area is the button's own size object, so it follows later size changes.
		clicker.target = this.size;
		this.addChild(clicker);
		
		// bind looks these handlers up with getMethod by name and a single Actor parameter, so
		// they must stay public with these signatures; otherwise bind logs an error and the signal
		// stays unbound.
		clicker.downSignal.bind(this, "onMouseDown", Actor.class);
		clicker.upSignal.bind(this, "onMouseUp", Actor.class);
		clicker.clickSignal.bind(this, "onClick", Actor.class);
	}
	
	public final void onClick(Actor source) {
		clickListener.invoke(this);
	}
	
	/**
	 * downListener runs before the state changes, so its listeners still see NORMAL.
	 */
	public final void onMouseDown(Actor source) {
		downListener.invoke(this);
		this.state = ButtonState.PRESSED;
		stateListener.invoke(this, this.state);
	}
	
	public final void onMouseUp(Actor source) {
		upListener.invoke(this);
		this.state = ButtonState.NORMAL;
		stateListener.invoke(this, this.state);
	}

}
