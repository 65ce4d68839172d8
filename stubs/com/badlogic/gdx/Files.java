// Stand-in for libGDX's com.badlogic.gdx.Files (Gdx.files): file handles by storage kind.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    enum FileType {
        Internal, External, Local
    }

    /** A read-only asset of the APK. */
    FileHandle internal(String path);

    /** A file under the app's private files folder. */
    FileHandle local(String path);
}
