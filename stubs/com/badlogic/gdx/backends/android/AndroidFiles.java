// Stand-in for libGDX's AndroidFiles: internal(path) reads the APK's assets, local(path) the app's files folder,
// external(path) is relative to the external storage root.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import java.io.File;
import com.badlogic.gdx.Files;

public class AndroidFiles implements Files {
    public AssetManager assets;
    private final File localRoot;
    private final File externalRoot;

    public AndroidFiles(AssetManager assets, File localRoot, File externalRoot) {
        this.assets = assets;
        this.localRoot = localRoot;
        this.externalRoot = externalRoot;
    }

    public AndroidFileHandle internal(String path) {
        return new AndroidFileHandle(assets, path, Files.FileType.Internal);
    }

    public AndroidFileHandle local(String path) {
        return new AndroidFileHandle(assets, new File(localRoot, path), Files.FileType.Local);
    }

    public AndroidFileHandle external(String path) {
        return new AndroidFileHandle(assets, new File(externalRoot, path), Files.FileType.External);
    }

}
