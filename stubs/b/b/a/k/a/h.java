// Stand-in for libGDX's AndroidFileHandle (obfuscated b.b.a.k.a.h): Internal files are APK assets read through the
// AssetManager; other kinds are plain files (see com.badlogic.gdx.files.FileHandle).
package b.b.a.k.a;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class h extends b.b.a.l.a_2 {
    private final AssetManager assets;

    public h(AssetManager assets, String fileName, b.b.a.d.a_2 type) {
        this(assets, new File(fileName), type);
    }

    public h(AssetManager assets, File file, b.b.a.d.a_2 type) {
        super(file, type);
        this.assets = assets;
    }

    private boolean isAsset() {
        return type == b.b.a.d.a_2.Internal && assets != null;
    }

    @Override
    protected FileHandle handle(File other) {
        return new h(assets, other, type);
    }

    @Override
    public InputStream read() {
        if (!isAsset()) {
            return super.read();
        }
        try {
            return assets.open(path());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path() + " (Internal)", e);
        }
    }

    @Override
    public boolean exists() {
        if (!isAsset()) {
            return super.exists();
        }
        try {
            assets.open(path()).close();
            return true;
        } catch (Exception e) {
            try {
                String[] names = assets.list(path());
                return names != null && names.length > 0;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /** list(): the children of an Internal asset folder, or of a plain folder */
    public b.b.a.l.a_2[] f() {
        String[] names;
        try {
            names = isAsset() ? assets.list(path()) : file.list();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error listing children: " + path() + " (Internal)", e);
        }
        if (names == null) {
            return new b.b.a.l.a_2[0];
        }
        b.b.a.l.a_2[] handles = new b.b.a.l.a_2[names.length];
        for (int i = 0; i < names.length; i++) {
            handles[i] = (b.b.a.l.a_2) child(names[i]);
        }
        return handles;
    }
}
