// Stand-in for libGDX FloatArray: a growable float list (GlyphRun x advances).
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class FloatArray {
    private float[] items = new float[16];
    private int size;

    public void add(float value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    public float get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items[index];
    }
}
