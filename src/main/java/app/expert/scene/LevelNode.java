/*
 * Draws one level as a tree image with two labels carrying the same level text, and flips it
 * around the x axis when its state changes. setState is the only entry point: it either applies
 * the textures at once or restarts the Timer child, whose ticks turn the tree from flat to edge-on
 * and back again. The textures are swapped once, at the midpoint of that turn, and onAnimEnd
 * applies them again and resets the rotation. The labels copy the tree's rotation on every tick,
 * and updateTextures keeps exactly one of them visible.
 */
package app.expert.scene;

import actors.Timer;
import app.theme.Colors;
import resources.FontLoader;
import resources.GameCache;
import ui.enums.Align;
import ui.enums.Easing;
import ui.enums.ScaleMode;
import ui.group.WidgetGroup;
import ui.widget.Actor;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;
import com.badlogic.gdx.math.Vector2;

public class LevelNode extends WidgetGroup {

    public ImageWidget tree;
    public LabelWidget defaultImage = new LabelWidget();
    public LabelWidget fontImage = new LabelWidget();

    public int state = 0;
    public boolean needsRefresh = false;

    public LevelNode (int index) {
        tree = new ImageWidget(GameCache.getTextureAtlas("tree_c"));
        // With fewer than 12 levels the factor is 11 divided by the count, so 8 levels give 1.375;
        // from 12 levels up it is 0.97.
        float scale = QuestionBank.levels.size() < 12 ? 11f/QuestionBank.levels.size() : 0.97f;
        Vector2 prefSize = GameCache.computeFitHeight(0.038f * scale, 0.55f, tree.size, null);
        tree.size.setSize(prefSize);
        tree.offset.offsetX = 0f;
        tree.offset.offsetY = 0f;
        addChild(tree);

        defaultImage.size.width = tree.size.width * 0.9f;
        defaultImage.size.height = tree.size.height * 0.4f;
        defaultImage.offset.offsetX = 0f;
        defaultImage.offset.offsetY = 0f;
        defaultImage.sizing = ScaleMode.BEST_FIT;
        defaultImage.font = FontLoader.getFont("level_default");
        defaultImage.alignment = Align.MID_CENTER;
        // index is 1-based, so the entry is index - 1; the level's enabled flag picks the text
        // colour.
        defaultImage.layoutData.color.a(QuestionBank.levels.get(index - 1).enabled ? Colors.titleDoneColor : Colors.colorFrame);
        defaultImage.text = QuestionBank.levels.get(index - 1).text;
        defaultImage.refresh();
        addChild(defaultImage);

        fontImage.size.width = tree.size.width * 0.9f;
        fontImage.size.height = tree.size.height * 0.5f;
        fontImage.offset.offsetX = 0f;
        fontImage.offset.offsetY = 0f;
        fontImage.sizing = ScaleMode.BEST_FIT;
        fontImage.font = FontLoader.getFont("level_font");
        fontImage.alignment = Align.MID_CENTER;
        fontImage.text = QuestionBank.levels.get(index - 1).text;
        fontImage.refresh();
        // Hidden until updateTextures sees state 1.
        fontImage.enabled = false;
        addChild(fontImage);

        Timer anim = new Timer();
        anim.duration = 0.35f;
        // Both callbacks are bound by name and parameter types, so the signatures of onAnimTick
        // and onAnimEnd below must match these arrays.
        anim.updateSignal.bind(this, "onAnimTick", new Class[]{Actor.class, float.class});
        anim.finishSignal.bind(this, "onAnimEnd", new Class[]{Actor.class});
        anim.interpolation = Easing.LINEAR;
        addChild(anim);

        size.width = tree.size.width;
        size.height = tree.size.height;
    }

    public void onAnimTick (Actor anim, float v) {
        // Maps timer progress from 0..1 to -1..1: progress 0.25 gives -0.5 and a 45° rotation on
        // the way out, and progress 0.75 gives 0.5 and 45° on the way back.
        v = 2 * v - 1;
        if (v < 0) {
            // States 4 and 5 are swapped for their resting states 0 and 2 on the first tick after
            // the timer starts, with the matching texture.
            if (state == 4 && v > -1) {
                tree.setDrawable(GameCache.getTextureAtlas("tree_b"));
                state = 0;
            }
            if (state == 5 && v > -1) {
                tree.setDrawable(GameCache.getTextureAtlas("tree_d"));
                state = 2;
            }
            tree.setRotation((v + 1) * 90f, 0f, 0f);
        } else {
            // The textures change only once, as the second half begins; setState clears the flag
            // before each run.
            if (!needsRefresh) {
                updateTextures();
                needsRefresh = true;
            }
            tree.setRotation((1 - v) * 90f, 0f, 0f);
        }
        defaultImage.setRotation(tree.rotation.x, tree.rotation.y, tree.rotation.z);
        fontImage.setRotation(tree.rotation.x, tree.rotation.y, tree.rotation.z);
    }

    public void setStateAnimated (int state, float delay) {
        setState(state, true, delay);
    }

    public void setState (int state, boolean animated, float delay) {
        // A repeated request for the current state neither restarts the timer nor changes the
        // textures.
        if (state == this.state) return;
        this.state = state;
        if (animated) {
            // The single Timer child added in the constructor.
            findChild(Timer.class).delay = delay;
            findChild(Timer.class).restart();
            needsRefresh = false;
        } else {
            updateTextures();
        }
    }

    public void updateTextures() {
        // States 0, 2, 4 and 6 all show tree_c with the default label, state 1 shows tree_b with
        // the font label, and state 3 shows tree_d. Any other state keeps the current texture.
        if (state == 0 || state == 4) {
            tree.setDrawable(GameCache.getTextureAtlas("tree_c"));
            fontImage.enabled = false;
        }
        if (state == 1) {
            tree.setDrawable(GameCache.getTextureAtlas("tree_b"));
            fontImage.enabled = true;
        }
        if (state == 2) {
            tree.setDrawable(GameCache.getTextureAtlas("tree_c"));
            fontImage.enabled = false;
        }
        if (state == 3) {
            tree.setDrawable(GameCache.getTextureAtlas("tree_d"));
            fontImage.enabled = false;
        }
        if (state == 6) {
            tree.setDrawable(GameCache.getTextureAtlas("tree_c"));
            fontImage.enabled = false;
        }
        // Makes the default label the exact opposite of the font label, so one of the two is
        // always shown.
        defaultImage.enabled = !fontImage.enabled;
    }

    public void onAnimEnd(Actor anim) {
        updateTextures();
        // Clears any angle left over from the final tick.
        tree.setRotation(0f, 0f, 0f);
    }

}
