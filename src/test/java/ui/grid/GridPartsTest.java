/*
 * Exercises the grid widgets through their public fields and calls. ItemGrid layout takes its cell
 * from the widest and tallest item, fills row-first when maxColumns is set or column-first when
 * maxRows is set, and centres the cells on the origin. ItemGrid clicks respect locked,
 * minSelection, maxSelection and deselectOldest. Slider maps its value to a grip offset and
 * reports changes, and SlidingPanel moves its table with the slider and by dragging. A Listener
 * records every handler argument in order, so the size of got counts the events that fired.
 */
package ui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import actors.ClickTarget;
import actors.ScissorRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.prirario.milionquiz.android.Device;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import resources.GameCache;
import ui.group.WidgetGroup;
import ui.shared.SharedState;
import ui.widget.Actor;

/** ItemGrid, Slider and SlidingPanel rules; widgets take their sizes from the started game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GridPartsTest {

    /** Handlers bound by name; public, as MethodCaller binds with getMethod. */
    public static class Listener {
        /**
         * Every argument a handler receives is appended in call order, so each grid event adds one
         * entry and each value event adds two.
         */
        public final List<Object> got = new ArrayList<>();

        public void grid(ItemGrid grid) {
            got.add(grid);
        }

        public void value(Actor source, float value) {
            got.add(source);
            got.add(value);
        }
    }

    /**
     * The size is set before the item is added, so layoutItems sees it when sizing cells; items
     * are placed in the order they are added.
     */
    private static GridItem item(ItemGrid grid, float width, float height) {
        GridItem item = new GridItem();
        item.size.width = width;
        item.size.height = height;
        grid.addItem(item);
        return item;
    }

    /** The item's own click area, as a pointer release over it fires it. */
    private static void click(GridItem item) {
        item.findChild(ClickTarget.class).onMouseClick();
    }

    private static void assertOffset(Actor actor, float x, float y) {
        assertEquals(x, actor.offset.offsetX, 1e-3f);
        assertEquals(y, actor.offset.offsetY, 1e-3f);
    }

    @Test
    public void itemGridLaysOutCellsOfTheLargestItemCentredOnTheOrigin() {
        Device.start();
        ItemGrid grid = new ItemGrid();
        // Each pair sets both limits or neither, and layoutItems must reject both with
        // InvalidParameterException, so exactly one of maxColumns and maxRows may be nonzero.
        for (int[] both : new int[][] {{2, 2}, {0, 0}}) {
            grid.maxColumns = both[0];
            grid.maxRows = both[1];
            try {
                grid.layoutItems();
                fail("columns and rows both " + both[0]);
            } catch (InvalidParameterException expected) {
            }
        }

        // 7 items in 3 columns: 3 rows of cells 40 x 20 (widest and tallest item)
        grid.maxColumns = 3;
        grid.maxRows = 0;
        grid.size.width = 123;
        List<GridItem> items = new ArrayList<>();
        items.add(item(grid, 40, 10));
        items.add(item(grid, 10, 20));
        for (int i = 0; i < 5; i++) {
            items.add(item(grid, 5, 5));
        }
        // Three columns of width 40 span 120, giving column centres -40, 0 and 40; three rows of
        // height 20 span 60, giving row centres 20, 0 and -20, with the first row on top.
        grid.layoutItems();
        assertOffset(items.get(0), -40, 20);
        assertOffset(items.get(2), 40, 20);
        // Item 3 opens the second row, which shows that items fill row by row when the columns are
        // fixed.
        assertOffset(items.get(3), -40, 0);
        assertOffset(items.get(6), -40, -20);
        // The height is derived as rows times cell height: 3 × 20 = 60.
        assertEquals(60, grid.size.height, 0);
        assertEquals("only the derived dimension is written", 123, grid.size.width, 0);
        assertTrue(grid.selectedItems.isEmpty());

        // 3 items in 2 rows fill column by column; minSelection above the count selects them all
        ItemGrid row = new ItemGrid();
        row.maxColumns = 0;
        row.maxRows = 2;
        row.size.height = 77;
        row.minSelection = 4;
        Listener listener = new Listener();
        // The handler is looked up by the name "grid" and one ItemGrid parameter, so it must be a
        // public method with exactly that signature.
        row.events.bind(listener, "grid", ItemGrid.class);
        GridItem a = item(row, 20, 10), b = item(row, 20, 10), c = item(row, 20, 10);
        row.layoutItems();
        // Two rows of height 10 put the row centres at 5 and -5, and two columns of width 20 put
        // the column centres at -10 and 10; b below a shows the column-first fill.
        assertOffset(a, -10, 5);
        assertOffset(b, -10, -5);
        assertOffset(c, 10, 5);
        // Here the width is the derived side (2 columns × 20 = 40), and the preset height of 77 is
        // kept.
        assertEquals(40, row.size.width, 0);
        assertEquals(77, row.size.height, 0);
        assertEquals(Arrays.asList(a, b, c), row.selectedItems);
        assertTrue(a.isSelected() && c.isSelected());
        // There are three entries, one grid event for each item the layout selected.
        assertEquals(3, listener.got.size());
        // a second layout keeps each of them selected once, with no new event
        row.layoutItems();
        assertEquals(Arrays.asList(a, b, c), row.selectedItems);
        assertEquals(3, listener.got.size());
    }

    @Test
    public void itemGridClicksFollowTheSelectionLimits() {
        Device.start();
        ItemGrid grid = new ItemGrid();
        Listener listener = new Listener();
        grid.events.bind(listener, "grid", ItemGrid.class);
        GridItem a = item(grid, 10, 10), b = item(grid, 10, 10), c = item(grid, 10, 10), d = item(grid, 10, 10);

        // While the grid is locked, a click neither selects an item nor fires an event.
        grid.locked = true;
        click(a);
        assertTrue(grid.selectedItems.isEmpty());
        assertTrue(listener.got.isEmpty());
        grid.locked = false;

        // at most 2: the third click drops the oldest (one event for each select and deselect)
        grid.maxSelection = 2;
        click(a);
        click(b);
        // The events are: select a (1), select b (2), then the third click deselects a (3) and
        // selects c (4).
        click(c);
        assertEquals(Arrays.asList(b, c), grid.selectedItems);
        assertFalse(a.isSelected());
        assertEquals(4, listener.got.size());
        assertSame(grid, listener.got.get(3));
        // Clicking a selected item deselects it as long as the count stays at or above
        // minSelection, here 0.
        click(c);
        assertEquals(Arrays.asList(b), grid.selectedItems);
        assertFalse(c.isSelected());

        // one at least and at most: the selected item stays, another replaces it
        grid.minSelection = 1;
        grid.maxSelection = 1;
        // Removing b would leave 0, which is below minSelection 1, so the click keeps it. Clicking
        // a at the limit then drops b for a, because deselectOldest is still on.
        click(b);
        assertEquals(Arrays.asList(b), grid.selectedItems);
        assertTrue(b.isSelected());
        click(a);
        assertEquals(Arrays.asList(a), grid.selectedItems);

        // without deselectOldest a full selection ignores clicks; maxSelection 0 has no limit
        grid.minSelection = 0;
        grid.maxSelection = 2;
        grid.deselectOldest = false;
        click(b);
        // With [a, b] full and no dropping, the click on c is ignored.
        click(c);
        assertEquals(Arrays.asList(a, b), grid.selectedItems);
        assertFalse(c.isSelected());
        grid.maxSelection = 0;
        click(c);
        click(d);
        assertEquals(Arrays.asList(a, b, c, d), grid.selectedItems);
        // at minSelection a selected item's click keeps it selected once
        grid.minSelection = 4;
        // Removing a would leave 3, which is below minSelection 4, so a stays and keeps its place
        // in the list rather than moving to the end.
        click(a);
        assertEquals(Arrays.asList(a, b, c, d), grid.selectedItems);
    }

    @Test
    public void sliderValueMapsToTheGripAndNotifiesTheParent() {
        Device.start();
        Slider slider = new Slider(80, 2, 20, 6, true);
        assertEquals("track plus grip", 100, slider.size.height, 0);
        WidgetGroup parent = new WidgetGroup();
        parent.addChild(slider);
        Listener listener = new Listener();
        slider.valueListener.bind(listener, "value", Actor.class, float.class);

        // A value v puts the grip at (v - 0.5) × 80 along the axis, so 0.25 gives -20, 1 gives 40
        // and 0 gives -40.
        slider.setValue(0.25f);
        assertOffset(slider.slider, 0, -20);
        // The event's source argument is the parent group the slider was added to, not the slider
        // itself.
        assertEquals(Arrays.asList(parent, 0.25f), listener.got);
        // Values out of range are clamped, 2 to 1 (offset 40) and -1 to 0, and each still fires an
        // event, so got grows to 6.
        slider.setValue(2);
        assertEquals(40, slider.slider.offset.offsetY, 0);
        slider.setValue(-1);
        assertEquals(0, slider.getValue(), 0);
        assertEquals(6, listener.got.size());
        slider.setValueQuietly(0.5f, true);
        assertEquals(0.5f, slider.getValue(), 0);
        assertEquals(6, listener.got.size());
        // getValue reads back from the grip offset without clamping: 80 / 80 + 0.5 = 1.5.
        slider.slider.offset.offsetY = 80;
        assertEquals("not clamped", 1.5f, slider.getValue(), 0);

        // dragging the grip notifies; it stops at the track end (grip centre at half the track)
        slider.setValueQuietly(0.5f, true);
        listener.got.clear();
        ClickTarget grip = slider.slider.findChild(ClickTarget.class);
        // Pointer y grows downward, so a move of -20 raises the grip by 20, from offset 0 to 20,
        // and the value goes from 0.5 to 0.75.
        grip.onMouseMove(0, -20);
        assertEquals(Arrays.asList(parent, 0.75f), listener.got);
        // A further -100 would take the grip to 120, but it stops at 40, and the second event (got
        // index 3) carries the value 1.
        grip.onMouseMove(0, -100);
        assertEquals(40, slider.slider.offset.offsetY, 0);
        assertEquals(1f, listener.got.get(3));

        Slider across = new Slider(80, 2, 20, 6, false);
        assertEquals(100, across.size.width, 0);
        // The horizontal slider maps its value on x in the same way, so 0.25 gives -20.
        across.setValueQuietly(0.25f, true);
        assertOffset(across.slider, -20, 0);
    }

    @Test
    public void slidingPanelTableTravelsWithTheSliderAndDrags() {
        Device device = Device.start();
        SlidingPanel panel = new SlidingPanel(200, 100, true, true);
        // The clip is 10 narrower than the panel and shifted left by 5, so its left edge stays at
        // the panel's edge, -100.
        assertEquals(190, panel.clipGroup.size.width, 0);
        assertEquals(-5, panel.clipGroup.offset.offsetX, 0);
        for (int i = 0; i < 3; i++) {
            GridItem row = new GridItem();
            row.size.height = 100;
            panel.addToTable(row);
        }
        // resizeBounds runs after the rows are added, so the table and the bounds take their sizes
        // from those rows.
        panel.resizeBounds();
        assertEquals(300, panel.table.size.height, 0);
        assertEquals("table 300 travels 100 each way in clip 100", 500, panel.boundsGroup.size.height, 0);
        assertEquals("value 1: the table's top edge at the clip's", -100, panel.table.offset.offsetY, 0);
        assertEquals(1, panel.slider.getValue(), 0);

        // The table offset follows 100 - 200 × value. A value of 0 gives 100, putting the table's
        // bottom edge at the clip's bottom, -50, and 0.25 gives 50.
        panel.slider.setValue(0);
        assertEquals(100, panel.table.offset.offsetY, 0);
        panel.slider.setValue(0.25f);
        assertEquals(50, panel.table.offset.offsetY, 0);

        // a drag moves the grip quietly (onSliderMove would clear paused) and locks the table
        GameCache.stage.addChild(panel);
        ClickTarget table = panel.table.findChild(ClickTarget.class);
        table.onMouseDown();
        SharedState.paused = true;
        // A downward move of 50 shifts the table from 50 to 0, which the slider shows as (100 - 0)
        // / 200 = 0.5.
        table.onMouseMove(0, 50);
        assertEquals(0, panel.table.offset.offsetY, 0);
        assertEquals(0.5f, panel.slider.getValue(), 1e-6f);
        assertTrue(SharedState.paused);
        assertTrue(panel.table.locked);
        // A move of 500 would pass the bounds, so the table stops at -100 and the value is 1.
        table.onMouseMove(0, 500);
        assertEquals("held inside the bounds", -100, panel.table.offset.offsetY, 0);
        assertEquals(1, panel.slider.getValue(), 0);
        // The lock lasts across frames while the pointer is down, and it clears only after
        // onMouseUp and one more frame.
        device.waitFor(0.1f);
        assertTrue("locked while held", panel.table.locked);
        table.onMouseUp();
        device.waitFor(0.1f);
        assertFalse(panel.table.locked);

        // a panel under one pixel wide clips to an empty rectangle, so the table is hidden
        SlidingPanel thin = new SlidingPanel(0.4f, 100, true, false);
        ScissorRegion clip = thin.clipGroup.findChild(ScissorRegion.class);
        // onUpdate pushes the clip rectangle onto ScissorStack and onDraw pops it, so the stack is
        // empty again after the draw.
        clip.onUpdate();
        assertTrue(clip.clipped);
        assertEquals(0, ((Rectangle) ScissorStack.scissors.peek()).width, 0);
        clip.onDraw();
        assertEquals(0, ScissorStack.scissors.size);
    }
}
