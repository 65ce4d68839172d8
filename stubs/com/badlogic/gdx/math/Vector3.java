// Stand-in for libGDX Vector3.
package com.badlogic.gdx.math;

public class Vector3 {
    public float x, y, z;
}
