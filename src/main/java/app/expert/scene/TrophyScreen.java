/*
 * A full-screen overlay that shows a queue of trophy names one at a time. showTrophies stores the
 * queue and refreshTrophy shows its first entry: it localizes the title and description, fades the
 * mask in if the overlay is hidden, fades the content in while sliding it from half the screen
 * height, and plays a sound. When the content tween finishes, onTrophyEndMoving either schedules
 * the exit or, once the exit is done, drops the shown name and shows the next one, fading the mask
 * out when none remain. onMaskFadeOut then hides the overlay.
 */
package app.expert.scene;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidSound;
import com.badlogic.gdx.math.Vector2;
import app.progress.GameSettings;
import app.theme.Colors;
import scene.Component;
import actors.ClickTarget;
import actors.Fade;
import actors.Tween;
import ui.enums.Align;
import ui.enums.Easing;
import ui.enums.ScaleMode;
import ui.group.WidgetGroup;
import resources.FontLoader;
import resources.GameCache;
import ui.widget.Actor;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;
import app.resources.engine.core.Engine;

public class TrophyScreen extends WidgetGroup {

    public ImageWidget mask;
    public WidgetGroup content;

    public ImageWidget doneImage;
    public LabelWidget titleLabel;
    public LabelWidget descriptionLabel;

    public String[] trophyNames;

    public TrophyScreen() {
        size.width = ((AndroidGraphics) Engine.application).width;
        size.height = ((AndroidGraphics) Engine.application).height;

        mask = new ImageWidget(GameCache.getTexture("white_box"));
        mask.size.width = ((AndroidGraphics) Engine.application).width;
        mask.size.height = ((AndroidGraphics) Engine.application).height;
        mask.layoutData.color.a(Colors.colorLink);
        addChild(mask);

        Fade menuFade = new Fade();
        menuFade.fadeOutTween.add(this, "onMaskFadeOut", new Class[]{Actor.class});
        mask.addChild(menuFade, true);

        content = new WidgetGroup();
        addChild(content);

        // This tween drives content.offset, and its finish signal is what advances the enter and
        // exit cycle in onTrophyEndMoving.
        Tween menuRise = new Tween(content.offset);
        menuRise.finishedSignal.add(this, "onTrophyEndMoving", new Class[]{Component.class});
        menuRise.duration = 0.3f;
        content.addChild(menuRise);

        Fade contentFade = new Fade();
        contentFade.duration = 0.3f;
        contentFade.fadeOutTween.add(this, "onTrophyFadeOut", new Class[]{Actor.class});
        content.addChild(contentFade);

        doneImage = new ImageWidget(GameCache.getTextureAtlas("trophy_done"));
        doneImage.size.setSize(GameCache.computeSizeHeightFirst(0.85f, doneImage.size, null));
        content.addChild(doneImage);

        titleLabel = new LabelWidget();
        titleLabel.sizing = ScaleMode.BEST_FIT;
        titleLabel.font = FontLoader.getFont("ubub");
        titleLabel.layoutData.color.a(Colors.titleDoneColor);

        titleLabel.size.width = doneImage.size.width * 0.92f;
        titleLabel.size.height = doneImage.size.height * 0.16f;
        // With an image 400 high, the title is 64 high and its offsetY is 200 - 128 = 72.
        titleLabel.offset.offsetY = doneImage.size.height * 0.5f - titleLabel.size.height * 2;

        titleLabel.text = "Title";
        titleLabel.alignment = Align.MID_RIGHT;
        titleLabel.shadowOffset = ((AndroidGraphics) Engine.application).height / 960.0f * 2.0f;
        titleLabel.layoutText();
        content.addChild(titleLabel);

        descriptionLabel = new LabelWidget();
        descriptionLabel.sizing = ScaleMode.BEST_FIT;
        descriptionLabel.font = FontLoader.getFont("ubur");
        // This is read after the title's layoutText call, so the description's scale stays at 87%
        // of the title's.
        descriptionLabel.fontScale = titleLabel.fontScale * 0.87f;
        descriptionLabel.layoutData.color.a(Colors.descriptionColor);

        descriptionLabel.size.width = doneImage.size.width * 0.75f;
        descriptionLabel.size.height = doneImage.size.height * 0.6f;
        descriptionLabel.offset.offsetX = doneImage.size.width * 0.10f;

        descriptionLabel.text = "Description";
        descriptionLabel.alignment = Align.MID_RIGHT;
        descriptionLabel.shadowOffset = ((AndroidGraphics) Engine.application).height / 960.0f * 2.0f;
        descriptionLabel.layoutText();
        // Set after the description's own layout, from the title's offset; continuing the 400-high
        // example, the result is 72 - 64 - 0.3 * 240 = -64.
        descriptionLabel.offset.offsetY = titleLabel.offset.offsetY - titleLabel.size.height * 1 - descriptionLabel.size.height * 0.3f;
        content.addChild(descriptionLabel);

        ClickTarget menuTarget = new ClickTarget();
        menuTarget.target = size;
        menuTarget.consumeInput = true;
        addChild(menuTarget);

        // The overlay stays hidden until a trophy is shown, and onMaskFadeOut clears this again
        // once the queue is done.
        enabled = false;
    }

    public void refreshTrophy() {
        // trophyNames must already be set, so showTrophies has to come first; an empty queue
        // returns without showing anything or enabling the overlay.
        if (trophyNames.length == 0) return;
        String name = trophyNames[0];

        // Before each new text is laid out, the label boxes are reset to slightly different
        // proportions than the ones the constructor used.
        titleLabel.size.width = doneImage.size.width * 0.93f;
        titleLabel.size.height = doneImage.size.height * 0.15f;
        titleLabel.text = GameCache.localize("trophy_" + name + "_t");
        titleLabel.layoutText();

        descriptionLabel.size.width = doneImage.size.width * 0.75f;
        descriptionLabel.size.height = doneImage.size.height * 0.5f;
        descriptionLabel.text = GameCache.localize("trophy_" + name + "_d");
        descriptionLabel.layoutText();

        // The mask fades in only when the overlay was hidden, so it stays up between back-to-back
        // trophies.
        if (!enabled) {
            enabled = true;
            mask.findChild(Fade.class).fadeIn();
        }

        content.findChild(Fade.class).delay = 0;
        content.findChild(Fade.class).fadeIn();

        Vector2 startValue = content.findChild(Tween.class).startValue;
        startValue.x = 0;
        // Entry slides the content from half the screen height to 0 with ROOT easing; on a
        // 960-pixel tall screen it starts at 480.
        startValue.y = ((AndroidGraphics) Engine.application).height * 0.5f;
        Vector2 endValue = content.findChild(Tween.class).endValue;
        endValue.x = 0;
        endValue.y = 0;
        content.findChild(Tween.class).delay = 0;
        content.findChild(Tween.class).interpolation = Easing.ROOT;
        content.findChild(Tween.class).reset();

        ((AndroidSound)
                GameCache.getMusic("trophy")
        ).play(GameSettings.soundVolume);

    }

    public void onTrophyFadeOut(Actor a) {
    }

    public void onMaskFadeOut(Actor a) {
        enabled = false;
    }

    public void onTrophyEndMoving(Component c) {
        // After entry the offset ends at 0 and passes this test; after exit it ends at -0.6 of the
        // screen height, for example -576 on a 960-pixel screen, and fails it.
        if (content.offset.offsetY > -1) {
            // The trophy is in place: move it out and fade it after a pause.
            Tween tween = (Tween) c;
            tween.startValue.x = 0;
            tween.startValue.y = 0;
            tween.endValue.x = 0;
            tween.endValue.y = -((AndroidGraphics) Engine.application).height * 0.6f;
            // The same 3-second delay on the tween and on the fade holds the trophy on screen
            // before it moves and fades.
            tween.delay = 3.0f;
            tween.interpolation = Easing.LINEAR;
            tween.reset();

            content.findChild(Fade.class).delay = 3.0f;
            content.findChild(Fade.class).fadeOut();
        } else {
            // The trophy has left: drop it and show the next one, or fade the mask out.
            String[] newNames = new String[trophyNames.length - 1];
            for (int i = 0; i < newNames.length; i++) {
                newNames[i] = trophyNames[i + 1];
            }
            trophyNames = newNames;
            if (trophyNames.length != 0) {
                refreshTrophy();
            } else {
                mask.findChild(Fade.class).fadeOut();
            }
        }
    }

    public void showTrophies(String... trophyNames) {
        // The varargs array becomes the queue, which onTrophyEndMoving shortens by replacing it,
        // so calling this again replaces any queue still being shown.
        this.trophyNames = trophyNames;
        refreshTrophy();
    }
}
