/*
 * Lays out one LevelNode per entry in QuestionBank.levels as a vertical column inside a group as
 * wide as the screen and 0.4 of its height, with a fade child whose fade-out callback disables the
 * whole map. QuestionBank.load must have run first, since both the node count and each node's
 * starting state come from it. Every later change finds nodes by the name "level_" plus their
 * 1-based index, so those names must stay in step. refreshLevels, selectLevel and animateLevels
 * only choose a target state and a delay per node and leave the animation to LevelNode.
 */
package app.expert.scene;

import com.badlogic.gdx.Gdx;

import actors.Fade;
import scene.Component;
import ui.enums.Easing;
import ui.group.WidgetGroup;
import ui.widget.Actor;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class LevelMap extends WidgetGroup{

    public WidgetGroup levelGroup;

    public LevelMap () {
        Fade bgFade = new Fade();
        bgFade.interpolation = Easing.LINEAR;
        bgFade.duration = 0.25f;
        // Bound by method name and parameter types, so onFadeOut must keep exactly one Actor
        // parameter.
        bgFade.fadeOutTween.bind(this, "onFadeOut", new Class[]{Actor.class});
        addChild(bgFade);

        levelGroup = new WidgetGroup();
        levelGroup.enabled = true;
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        levelGroup.size.width = graphics.width;
        levelGroup.size.height = graphics.height * 0.4f;
        levelGroup.offset.offsetX = 0f;
        levelGroup.offset.offsetY = graphics.height * 0.06f;
        addChild(levelGroup);

        for (int i=1; i<=QuestionBank.levels.size(); i++) {
            LevelNode level = new LevelNode(i);
            level.name = "level_"+i;

            // Spacing grows by 4% of a node's height for each level under 11: with 8 levels it is
            // 0.97 + 0.04 * 3 = 1.09 node heights, and from 11 levels up it stays at 0.97.
            float paddedSize = level.size.height * (0.97f + 0.04f * Math.max(11f - QuestionBank.levels.size(), 0f));
            // The height the column leaves unused, which may be negative when there are many
            // levels; half of it is added below so the column sits centred in the group.
            float offset = levelGroup.size.height - QuestionBank.levels.size() * paddedSize;

            level.offset.offsetY = 0.5f * offset + i * paddedSize;

            if (QuestionBank.isLevelUnlocked(i)) {
                // Set without animation so the map opens already showing unlocked levels.
                level.setState(6, false, 0f);
            }

            levelGroup.addChild(level);
        }
        // setState ignores a state a node already has, so here this call only changes nodes whose
        // state differs from what the loop just set.
        refreshLevels();
    }

    public void onShow () {
    }

    public void onEndMoving (Component c) {
        // Disables input on the level group once the map comes to rest with its horizontal offset
        // above -10.
        if (offset.offsetX > -10f) levelGroup.enabled = false;
    }

    public void onFadeOut (Actor a) {
        enabled = false;
    }

    public void selectLevel (int levelNumber) {
        for (int i=1; i<=QuestionBank.levels.size(); i++) {
            float delay = 0f;
            if (i == levelNumber) delay = 0.15f;
            if (QuestionBank.isLevelUnlocked(i)) {
                ((LevelNode)levelGroup.findChild("level_"+i)).setStateAnimated(6, delay);
            } else {
                ((LevelNode)levelGroup.findChild("level_"+i)).setStateAnimated(0, delay);
            }

            // The chosen level gets a second call with the same delay; it restarts that node's
            // timer and replaces the state just set, so the chosen node ends in state 1.
            if (i == levelNumber) {
                ((LevelNode)levelGroup.findChild("level_"+i)).setStateAnimated(1, delay);
            }
        }
    }

    public void animateLevels (int fromLevel, int toLevel) {

        // Each node handled adds 0.25 first, so the steps run 0.05, 0.3, 0.55 seconds and so on,
        // from fromLevel downwards.
        float delay = -0.2f;
        for (int i=fromLevel; i >= toLevel; i--) {
            // Indices below 1 are skipped and do not advance the delay.
            if (i >= 1) {
                LevelNode levelNode = (LevelNode) levelGroup.findChild("level_" + i);
                delay += 0.25f;

                if (i == toLevel) {
                    // Animated unless toLevel equals fromLevel, in which case the state is applied
                    // at once.
                    levelNode.setState(1, i != fromLevel, delay);
                } else {
                    if (QuestionBank.isLevelUnlocked(i)) {
                        levelNode.setStateAnimated(6, delay);
                    } else {
                        levelNode.setStateAnimated(4, delay);
                    }
                }
            }
        }
    }

    public void resetScreen() {
        refreshLevels();
    }

    public void refreshLevels() {
        // Runs from the highest level down, with no delay, so every node changes together.
        for (int i=QuestionBank.levels.size(); i>=1; i--) {
            if (QuestionBank.isLevelUnlocked(i)) {
                ((LevelNode)levelGroup.findChild("level_"+i)).setStateAnimated(6, 0f);
            } else {
                ((LevelNode)levelGroup.findChild("level_"+i)).setStateAnimated(0, 0f);
            }
        }
    }

}
