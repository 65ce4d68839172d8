// Stand-in for libGDX Array (obfuscated name b.b.a.q.a_2): a growable list with public size and items.
package b.b.a.q;

import java.util.Arrays;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
    /** items */
    public Object[] b_4 = new Object[16];
    /** size */
    public int c;

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= c) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + c);
        return (T) b_4[index];
    }

    public void add(T value) {
        if (c == b_4.length) b_4 = Arrays.copyOf(b_4, c * 2);
        b_4[c++] = value;
    }

    @SuppressWarnings("unchecked")
    public T peek() {
        if (c == 0) throw new IllegalStateException("Array is empty.");
        return (T) b_4[c - 1];
    }

    public void clear() {
        Arrays.fill(b_4, 0, c, null);
        c = 0;
    }

    /** first() */
    @SuppressWarnings("unchecked")
    public T a() {
        if (c == 0) throw new IllegalStateException("Array is empty.");
        return (T) b_4[0];
    }

    /** pop() */
    @SuppressWarnings("unchecked")
    public T b() {
        T value = (T) b_4[--c];
        b_4[c] = null;
        return value;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;

            public boolean hasNext() {
                return index < c;
            }

            @SuppressWarnings("unchecked")
            public T next() {
                return (T) b_4[index++];
            }
        };
    }
}
