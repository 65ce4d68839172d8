// Stand-in for libGDX's AndroidFiles (obfuscated b.b.a.k.a.i): c = the AssetManager; c(path) internal,
// d(path) local (the app's files folder), b(path) external (relative to the external storage root).
package b.b.a.k.a;

import android.content.res.AssetManager;

import java.io.File;

public class i implements b.b.a.d {
    public AssetManager c;
    private final File localRoot;
    private final File externalRoot;

    public i(AssetManager assets, File localRoot, File externalRoot) {
        this.c = assets;
        this.localRoot = localRoot;
        this.externalRoot = externalRoot;
    }

    /** internal(path) */
    public h c(String path) {
        return new h(c, path, b.b.a.d.a_2.Internal);
    }

    /** local(path) */
    public h d(String path) {
        return new h(c, new File(localRoot, path), b.b.a.d.a_2.Local);
    }

    /** external(path) */
    public h b(String path) {
        return new h(c, new File(externalRoot, path), b.b.a.d.a_2.External);
    }

    @Override
    public h internal(String path) {
        return c(path);
    }

    @Override
    public h local(String path) {
        return d(path);
    }
}
