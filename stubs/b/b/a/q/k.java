// Stand-in for libGDX IntArray (obfuscated name b.b.a.q.k): a growable int list with public size b_4.
package b.b.a.q;

import java.util.Arrays;

public class k {
    private int[] items = new int[16];
    /** size */
    public int b_4;

    /** add(value) */
    public void a(int value) {
        if (b_4 == items.length) items = Arrays.copyOf(items, b_4 * 2);
        items[b_4++] = value;
    }

    /** clear() */
    public void a() {
        b_4 = 0;
    }

    /** get(index) */
    public int c(int index) {
        if (index >= b_4) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b_4);
        return items[index];
    }
}
