/*
 * Draws a label that has a shadow and one inline icon, then checks that the values set on
 * Globals.skin before drawing are still there afterwards.
 */
package ui.widget;

import static org.junit.Assert.assertEquals;

import com.prirario.milionquiz.android.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import resources.FontLoader;
import resources.GameCache;
import ui.shared.Globals;

/** Drawing a label; fonts and art come from the started game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class LabelWidgetTest {

    @Test
    public void inlineIconsGiveTheBatchColourBack() {
        Device.start();
        // Registering a region under the name coin lets the <coin,1> markup in the text become an
        // icon, which layoutText counts in icons.
        GameCache.regionsByName.put("coin", GameCache.getTextureAtlas("white_box"));
        LabelWidget label = new LabelWidget();
        label.font = FontLoader.getFont("verdana");
        label.size.width = 200;
        label.size.height = 40;
        label.shadowOffset = 1.5f;
        label.text = "a <coin,1> b";
        label.layoutText();
        assertEquals(1, label.icons.size());

        Globals.skin.begin();
        Globals.skin.a(0.2f, 0.4f, 0.6f, 0.5f);
        label.draw();
        // the next widget draws with the colour the label found
        assertEquals(0.2f, Globals.skin.s.a, 0);
        assertEquals(0.6f, Globals.skin.s.c, 0);
        assertEquals(0.5f, Globals.skin.s.d, 0);
        Globals.skin.end();
    }
}
