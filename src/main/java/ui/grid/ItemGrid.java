package ui.grid;

import ui.group.WidgetGroup;
import util.net.MethodCaller;
import ui.widget.Actor;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Komponent rozmieszczający elementy siatką, obsługujący tryby masowego wyboru
 */
public class ItemGrid extends WidgetGroup
{
	/**
	 * Fired with this grid after every single select or deselect, so a click that drops the oldest
	 * item and then selects another fires twice.
	 */
	public MethodCaller events = new MethodCaller();

	/**
	 * Blocks only clicks; selectItem and deselectItem still work while locked.
	 */
	public boolean locked = false;

	/**
	 * Elementy siatki
	 */
	public List<GridItem> items = new ArrayList<GridItem>();
	/**
	 * Same object as items
	 */
	public List<GridItem> cells = items;
	/**
	 * Zaznaczone elementy siatki. Nie używać do modyfikacji ręcznie
	 */
	public List<GridItem> selectedItems = new ArrayList<GridItem>();
	
	/**
	 * Minimalna liczba wybranych elementów, nie może być mniejsza niż 0
	 */
	public int minSelection = 0;
	/**
	 * Maksymalna liczba wybranych elementów. Ustawić na 0 jeśli maksymalna liczba ma nie być ograniczana.
	 */
	public int maxSelection = 1;
	/**
	 * Gdy liczba wybranych ma przekroczyć maksymalną liczbę wybranych elementów (maxSelection), to gdy true, najstarszy wybrany element zostanie usunięty z zaznaczonych.
	 */
	public boolean deselectOldest = true;

	
 
	/**
	 * Liczba kolumn siatki. 1 = pionowa lista. Ustawić na 0 aby ustawić maksymalną liczbę wierszy.
	 */
	public int maxColumns = 1;
	/**
	 * Liczba wierszy siatki. 1 = pozioma lista. Ustawić na 0 aby ustawić maksymalną liczbę kolumn.
	 */
	public int maxRows = 0;
	 
	/**
	 * Umieszcza elementy na siatce, automatycznie ustawiając liczbę kolumn jeżeli wiersze zostaną ograniczone i vice versa.
	 */
	public void layoutItems()
	{
		// Exactly one of maxColumns and maxRows must be nonzero, and the other dimension is
		// derived from the item count.
		if((maxColumns != 0 && maxRows != 0) || (maxColumns == 0 && maxRows == 0))
			throw new InvalidParameterException("maxColumns i maxRows nie moga byc jednoczesnie zerami ani liczbami dodatnimi.");

		// An empty grid keeps its size and selects nothing.
		if(items.size() == 0) return;
		
		int columns, rows;
		columns = maxColumns;
		rows = maxRows;
		
		// Example: 7 items with maxColumns 3 give rows = ceil(7 / 3) = 3.
		if(maxColumns != 0) rows = (int)Math.ceil((float)items.size() / maxColumns);
		if(maxRows != 0) columns = (int)Math.ceil((float)items.size() / maxRows);
		 
		float maxItemWidth = 0, maxItemHeight = 0;
		for(GridItem item : items)
		{
			if(item.size.width > maxItemWidth)
				maxItemWidth = item.size.width;
			if(item.size.height > maxItemHeight)
				maxItemHeight = item.size.height;
		}
		
		// Every cell takes the size of the largest item, so items of mixed sizes line up.
		float width = maxItemWidth * columns; 
		float height = maxItemHeight * rows;  
		 
		float col = 0, row = 0;
		
		for(GridItem item : items)
		{
			// Cells are centred on the grid origin. With 3 columns of width 40 they sit at -40, 0
			// and 40, and rows run downward from the top.
			item.offset.offsetX = col * maxItemWidth + (width  -  maxItemWidth) * -0.5f;
			item.offset.offsetY = row * -maxItemHeight + (height - maxItemHeight) * 0.5f;
			  
			if(maxRows == 0)
			{
				col += 1;
				if(col >= maxColumns)
				{
					col = 0;
					row++;
				} 
			}
			else
			{
				row++;
				if(row >= maxRows)
				{
					row = 0;
					col++;
				}
			}
		}
		
		// Only the derived dimension is written; the other keeps the value it was given.
		if(maxRows == 0) size.height = height;
		else size.width = width;
		
		// Preselects the first minSelection items, limited by the item count.
		for(int i = 0; i < minSelection; i++)
			if(i < items.size()) selectItem(items.get(i));
	}

	/**
	 * Dodaje element do siatki. Po modyfikacji wywołać layoutItems.
	 */
	public void addItem(GridItem item)
	{
		// Bound by method name, so renaming onItemClick stops clicks from arriving.
		item.events.bind(this, "onItemClick", new Class<?>[] { Actor.class });

		addChild(item); 
		items.add(item); 
	}
	
	public void deselectItem(GridItem item)
	{
		item.setSelected(false); 
		selectedItems.remove(item);
		events.invoke(this);
	}
	
	public void selectItem(GridItem item)
	{
		// An item already selected stays in selectedItems once, with no new event.
		if(item.isSelected()) return;
		item.setSelected(true); 
		selectedItems.add(item);
		events.invoke(this);
	}
	
	public void onItemClick(Actor _item)
	{
		if(locked) return;
		GridItem item = (GridItem)_item;
		
		// A selected item is deselected only while more than minSelection items are selected.
		// Otherwise the click goes down the select path.
		if(item.isSelected() && selectedItems.size() > minSelection)
			deselectItem(item);
		else
		{
			int maxSel = maxSelection;
			if(maxSel != 0)
			{
				// Example: with maxSelection 3 and 3 items selected, the oldest are dropped until
				// 2 remain, then the clicked item is selected. Without deselectOldest a full
				// selection ignores the click. maxSelection 0 skips both steps.
				if(deselectOldest)
					while(selectedItems.size() > maxSel - 1)
						deselectItem(selectedItems.get(0));
				
				if(selectedItems.size() >= maxSel) return;
			}
			
			selectItem(item);
		}
	}
	
}
