/*
 * A button that switches between the sound_enabled and sound_disabled textures on each press and
 * keeps soundOn in step with the texture shown; it starts with sound on.
 */
package app.button;

import com.badlogic.gdx.backends.android.AndroidSound;
import app.progress.GameSettings;
import ui.grid.Button;
import resources.GameCache;
import ui.widget.Actor;

public class SoundToggle extends Button {
    public boolean soundOn = true;

    public SoundToggle() {
        background.setDrawable(GameCache.getTextureAtlas("sound_enabled"));
        background.size.width = background.drawable.i();
        background.size.height = background.drawable.h();
        background.layoutData.color.a(1.0f, 1.0f, 1.0f, 1.0f);
        size.width = background.size.width;
        size.height = background.size.height;

        downListener.add(this, "onButtonDown", new Class[]{Actor.class});
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;

        // Within this class the flag only chooses the texture, and passing the current value just
        // reloads the same drawable.
        if (this.soundOn)
            background.setDrawable(GameCache.getTextureAtlas("sound_enabled"));
        else
            background.setDrawable(GameCache.getTextureAtlas("sound_disabled"));
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    /**
     * The click plays before the flip, at GameSettings.soundVolume, so it sounds in whichever
     * state is being left.
     */
    public void onButtonDown(Actor a) {
        ((AndroidSound)
                GameCache.getMusic("klik")
        ).play(GameSettings.soundVolume);

        setSoundOn(!soundOn);
    }
}
