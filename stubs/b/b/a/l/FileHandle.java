// Stand-in for libGDX's FileHandle under a second name (b.b.a.l.FileHandle); all work is in com.badlogic.gdx.files.FileHandle.
package b.b.a.l;

import java.io.File;

public abstract class FileHandle extends com.badlogic.gdx.files.FileHandle {
    protected FileHandle(File file, b.b.a.d.a_2 type) {
        super(file, type);
    }
}
