// Stand-in for libGDX's Files under its obfuscated name; a_2 is Files.FileType.
package b.b.a;

import com.badlogic.gdx.Files;

public interface d extends Files {
    enum a_2 {
        Internal, External, Local
    }
}
