// Stand-in for libGDX's AndroidGL20 (obfuscated b.b.a.k.a.j): nothing is painted, so enable/disable do nothing.
package b.b.a.k.a;

import com.badlogic.gdx.graphics.GL20;

public class j implements GL20 {
    /** glEnable(cap) */
    public void g(int cap) {
    }

    /** glDisable(cap) */
    public void e(int cap) {
    }
}
