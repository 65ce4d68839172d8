/*
 * Runs on the render thread, queued by AdScreen when a cached banner file exists, and loads that
 * file into the owner's texture with linear filtering before building the owner's layout.
 */
package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class BannerLoadTask implements Runnable {
    public final AdScreen owner;
    public final FileHandle file;

    public BannerLoadTask(AdScreen owner, FileHandle file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        owner.banner = new Texture(file);
        owner.banner.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Gdx.app.log("GameInfo", "Banner loaded from storage");
        AdScreen.layout(owner);
    }
}
