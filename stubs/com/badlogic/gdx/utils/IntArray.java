// Stand-in for libGDX IntArray: a growable int list with public size.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class IntArray {
    private int[] items = new int[16];
    public int size;

    public void add(int value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    public void clear() {
        size = 0;
    }

    public int get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items[index];
    }
}
