/*
 * Builds one grid entry for a trophy: a frame image, a title label and a description label. The
 * label texts come from the localized keys "trophy_<id>_t" and "trophy_<id>_d". setProgressText
 * and setDone find the children by the names "background", "title" and "description", so those
 * names must stay in step.
 */
package app.trophy;

import com.badlogic.gdx.Gdx;

import app.theme.Colors;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import resources.FontLoader;
import resources.GameCache;

import ui.enums.Align;
import ui.enums.ScaleMode;

import ui.grid.GridItem;

import ui.widget.ImageWidget;
import ui.widget.LabelWidget;

public class TrophyItem extends GridItem {

    public TrophyItem(String id) {
        this.name = id;


        size.width = GameCache.getTextureAtlas("trophy").i();
        size.height = GameCache.getTextureAtlas("trophy").h();


        // The fitted size replaces the initial one, and every child dimension below is a fraction
        // of it.
        size.set(GameCache.computeFitWidth(0.85f, 0.13f, size, null));

        ImageWidget frame = new ImageWidget(GameCache.getTextureAtlas("trophy"));
        frame.name = "background";
        frame.size.width = size.width;
        frame.size.height = size.height;
        frame.layoutData.color.a(Colors.lockedColor);
        addChild(frame);

        LabelWidget title = new LabelWidget();
        title.name = "title";
        title.sizing = ScaleMode.BEST_FIT;
        title.font = FontLoader.getFont("ubub");
        title.layoutData.color.a(Colors.titleColor);
        title.size.width = size.width * 0.93f;
        title.size.height = size.height * 0.15f;
        // For an item height of 100 the title is 15 high and sits at offsetY 50 - 30 = 20.
        title.position.offsetY = size.height * 0.5f - title.size.height * 2f;

        title.text = GameCache.localize(new StringBuilder()
                .append("trophy_")
                .append(this.name)
                .append("_t")
                .toString());
        title.alignment = Align.MID_RIGHT;
        // Offset is 2 per 960 of the display height, e.g. 1920 gives 4.
        title.shadowOffset = ((AndroidGraphics) Gdx.graphics).height / 960f * 2f;
        // The title is laid out before the description is built, because the description's font
        // scale is derived from the title's best-fit scale.
        title.layoutText();
        addChild(title);

        LabelWidget description = new LabelWidget();
        description.name = "description";
        description.sizing = ScaleMode.FIXED;
        description.font = FontLoader.getFont("ubur");
        description.fontScale = title.fontScale * 0.87f;
        description.layoutData.color.a(Colors.descriptionColor);
        description.size.width = size.width * 0.75f;
        description.size.height = size.height * 0.5f;
        // The description is shifted right by a tenth of the item width.
        description.position.offsetX = size.width * 0.1f;

        description.text = GameCache.localize(new StringBuilder()
                .append("trophy_")
                .append(this.name)
                .append("_d")
                .toString());
        description.alignment = Align.MID_RIGHT;
        description.shadowOffset = ((AndroidGraphics) Gdx.graphics).height / 960f * 2f;
        description.layoutText();
        addChild(description);

        // The item grows by a fifth after its children are sized, so the children keep their
        // sizes. Later setProgressText sizes use the enlarged height, e.g. 100 becomes 120.
        this.size.height *= 1.2f;

        // New items start in the plain-frame, locked-colour state.
        setDone(true);
    }


    /**
     * Appends "(done/max)" to the description, shrinks its font to 0.84 of the title's, and places
     * it under the title. With title offsetY 20, title height 15 and description height 0.6 × 120
     * = 72, the offset is 20 - 15 - 21.6 = -16.6.
     */
    public void setProgressText(int done, int max) {
        LabelWidget description = ((LabelWidget) findChild("description"));

        description.text = GameCache.localize("trophy_" + name + "_d") + " (" + done + "/" + max + ")";
        description.fontScale = ((LabelWidget) findChild("title")).fontScale * 0.84f;
        description.size.width = size.width * 0.75f;
        description.size.height = size.height * 0.60f;
        description.layoutText();

        // The offset is computed last, from the heights set above.
        description.position.offsetY = ((LabelWidget) findChild("title")).position.offsetY
                - ((LabelWidget) findChild("title")).size.height * 1f
                - description.size.height * 0.3f;
    }

    // true shows the plain "trophy" frame in the locked colour, false the "trophy_done" frame
    public void setDone(boolean done) {
        // Both branches recolour all three children, so switching states leaves no colour from the
        // previous state.
        if (done) {
            ((ImageWidget) findChild("background")).setDrawable(GameCache.getTextureAtlas("trophy"));
            ((ImageWidget) findChild("background")).layoutData.color.a(Colors.lockedColor);
            ((LabelWidget) findChild("title")).layoutData.color.a(Colors.lockedColor);
            ((LabelWidget) findChild("description")).layoutData.color.a(Colors.lockedColor);
        } else {
            ((ImageWidget) findChild("background")).setDrawable(GameCache.getTextureAtlas("trophy_done"));
            ((ImageWidget) findChild("background")).layoutData.color.a(Colors.doneColor);
            ((LabelWidget) findChild("title")).layoutData.color.a(Colors.titleDoneColor);
            ((LabelWidget) findChild("description")).layoutData.color.a(Colors.doneColor);
        }
    }
}
