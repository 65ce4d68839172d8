/*
 * A smaller button for message boxes that keeps MenuButton's press behaviour but uses its own
 * textures and label proportions.
 */
package app.button;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import resources.GameCache;
import app.resources.engine.core.Engine;

public class MessageBoxButton extends MenuButton {
    public MessageBoxButton() {
        // The superclass constructor has already loaded menu_button, so the drawable and sizes are
        // set again here after the texture names change.
        normalTexture = "messagebox_btn";
        hoverTexture = "messagebox_btn_hover";

        background.setDrawable(GameCache.getTextureAtlas(normalTexture));
        background.size.width = background.drawable.i();
        background.size.height = background.drawable.h();
        background.size.setSize(
                GameCache.computeSize(0.0515f, background.size, null)
        );
        size.width = background.size.width;
        size.height = background.size.height;

        label.size.width = size.width;
        label.size.height = size.height * 0.33f;
        label.offset.offsetY = -size.height * 0.04f;
    }


    @Override
    public void setText(String text) {
        label.text = text;
        // The shadow offset is set here because the constructor, unlike resize, leaves it unset.
        label.shadowOffset = ((AndroidGraphics) Engine.application).height / 960.0f * 1.5f;
        label.layoutText();
    }
}
