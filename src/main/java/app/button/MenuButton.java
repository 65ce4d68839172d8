/*
 * A menu button whose background switches from the normalTexture image to the hoverTexture image
 * while pressed, with the label colour going from Colors.colorDark to Colors.colorText and a click
 * sound on each press. The constructor sizes the button from the normal texture and hooks up the
 * press and release handlers, and resize can later set explicit dimensions.
 */
package app.button;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidSound;
import app.progress.GameSettings;
import app.theme.Colors;
import actors.Tint;
import ui.enums.Align;
import ui.enums.ScaleMode;
import resources.FontLoader;
import resources.GameCache;
import ui.widget.Actor;
import app.resources.engine.core.Engine;

public class MenuButton extends ui.grid.Button {

    public Tint soundToggle = new Tint();

    public String normalTexture = "menu_button";
    public String hoverTexture = "menu_button_hover";

    public MenuButton() {
        addChild(soundToggle);

        background.setDrawable(GameCache.getTextureAtlas(normalTexture));
        background.size.width = background.drawable.i();
        background.size.height = background.drawable.h();
        background.layoutData.color.a(1.0f, 1.0f, 1.0f, 1.0f);
        size.width = background.size.width;
        size.height = background.size.height;

        label.sizing = ScaleMode.BEST_FIT;
        label.font = FontLoader.getFont("verdana");
        label.alignment = Align.MID_CENTER;
        label.layoutData.color.a(Colors.colorDark);
        label.shadowColor.a(Colors.colorCaption);


        // Handlers are bound by method name and parameter types, so renaming onButtonDown or
        // onButtonUp, or changing their Actor parameter, breaks the binding.
        downListener.add(this, "onButtonDown", new Class[]{Actor.class});
        upListener.add(this, "onButtonUp", new Class[]{Actor.class});
    }

    public void resize(float width, float height) {
        size.width = width;
        size.height = height;
        background.size.width = width;
        background.size.height = height;

        label.size.height = height * 0.26f;
        label.size.width = width;
        label.offset.offsetY = label.size.height * 0.1f;
        // Shadow offset scales with screen height: a 1920-pixel tall screen gives 1920 / 960 * 1.5
        // = 3.
        label.shadowOffset = ((AndroidGraphics) Engine.application).height / 960.0f * 1.5f;
        label.layoutText();
    }

    public void setText(String text) {
        label.text = text;
        label.layoutText();
    }

    /**
     * The label colour is set on the actor passed in, which must be a MenuButton or the cast
     * throws, while the texture is set on this button.
     */
    public void onButtonDown(Actor a) {
        ((AndroidSound)
        GameCache.getMusic("klik")
                ).play(GameSettings.soundVolume);

        ((MenuButton)a).label.layoutData.color.a(Colors.colorText);
        background.setDrawable(GameCache.getTextureAtlas(hoverTexture));
    }

    public void onButtonUp(Actor a) {
        ((MenuButton)a).label.layoutData.color.a(Colors.colorDark);
        background.setDrawable(GameCache.getTextureAtlas(normalTexture));
    }
}
