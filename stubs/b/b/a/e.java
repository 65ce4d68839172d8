// Stand-in for libGDX's Graphics under its obfuscated name.
package b.b.a;

import com.badlogic.gdx.Graphics;

public interface e extends Graphics {
}
