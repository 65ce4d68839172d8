// Stand-in for libGDX's AndroidFileHandle: Internal files are APK assets read through the
// AssetManager; other kinds are plain files (see com.badlogic.gdx.files.FileHandle).
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.badlogic.gdx.Files;

public class AndroidFileHandle extends FileHandle {
    private final AssetManager assets;

    public AndroidFileHandle(AssetManager assets, String fileName, Files.FileType type) {
        this(assets, new File(fileName), type);
    }

    public AndroidFileHandle(AssetManager assets, File file, Files.FileType type) {
        super(file, type);
        this.assets = assets;
    }

    /**
     * When assets is null, an Internal handle falls back here to plain-file reading, existence
     * checks and listing. The AndroidFileHandle in libGDX sends every Internal call to the
     * AssetManager instead.
     */
    private boolean isAsset() {
        return type == Files.FileType.Internal && assets != null;
    }

    @Override
    protected FileHandle handle(File other) {
        return new AndroidFileHandle(assets, other, type);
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
    public FileHandle[] list() {
        String[] names;
        try {
            names = isAsset() ? assets.list(path()) : file.list();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error listing children: " + path() + " (Internal)", e);
        }
        if (names == null) {
            return new FileHandle[0];
        }
        FileHandle[] handles = new FileHandle[names.length];
        for (int i = 0; i < names.length; i++) {
            handles[i] = (FileHandle) child(names[i]);
        }
        return handles;
    }
}
