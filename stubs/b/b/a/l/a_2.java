// Stand-in for libGDX's FileHandle under its obfuscated name (b.b.a.l.a_2); all work is in com.badlogic.gdx.files.FileHandle.
package b.b.a.l;

import java.io.File;

public abstract class a_2 extends FileHandle {
    protected a_2(File file, b.b.a.d.a_2 type) {
        super(file, type);
    }
}
