/*
 * Grid cell: a child ClickTarget aimed at this item's size sends clicks to onClick, which invokes
 * events with this item.
 */
package ui.grid;

import actors.ClickTarget;
import ui.group.WidgetGroup;
import util.net.MethodCaller;
import ui.widget.Actor;

/**
 * Element siatki, zawiera event onClick zwracający ten sam obiekt 
 */
public class GridItem extends WidgetGroup
{
	public MethodCaller events = new MethodCaller();

	public boolean selected = false;
	
	public GridItem()
	{
		ClickTarget click = new ClickTarget();
		click.target = size;
		click.clickSignal.bind(this, "onClick", new Class<?>[] { Actor.class });
		addChild(click);
	}
	
	public void setSelected(boolean value)
	{
		selected = value;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	/**
	 * Bound by name in the constructor; the Actor argument is ignored.
	 */
	public void onClick(Actor item)
	{
		events.invoke(this);
	}
}
