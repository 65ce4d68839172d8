// Stand-in for libGDX FloatArray (obfuscated name b.b.a.q.g): a growable float list (GlyphRun x advances).
package b.b.a.q;

import java.util.Arrays;

public class g {
    private float[] items = new float[16];
    private int size;

    /** add(value) */
    public void a(float value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    /** get(index) */
    public float b(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items[index];
    }
}
