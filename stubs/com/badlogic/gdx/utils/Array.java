// Stand-in for libGDX Array: a growable list with public size and items.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;

public class Array<T> implements Iterable<T> {
    public Object[] items = new Object[16];
    public int size;

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return (T) items[index];
    }

    public void add(T value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    @SuppressWarnings("unchecked")
    public T peek() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return (T) items[size - 1];
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** first() */
    @SuppressWarnings("unchecked")
    public T first() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return (T) items[0];
    }

    /** pop() */
    @SuppressWarnings("unchecked")
    public T pop() {
        // On an empty array this throws ArrayIndexOutOfBoundsException with size left at -1;
        // libGDX throws IllegalStateException first.
        T value = (T) items[--size];
        items[size] = null;
        return value;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;

            public boolean hasNext() {
                return index < size;
            }

            @SuppressWarnings("unchecked")
            public T next() {
                // Past the end this returns a stale slot or throws ArrayIndexOutOfBoundsException;
                // libGDX throws NoSuchElementException.
                return (T) items[index++];
            }
        };
    }
}
