// Stand-in for libGDX com.badlogic.gdx.math.Matrix4: a 4x4 column-major matrix in val, with the math in plain Java.
package com.badlogic.gdx.math;

public class Matrix4 {
    /** values, column-major: index = column * 4 + row */
    public final float[] val = new float[16];

    public Matrix4() {
        identity();
    }

    /**
     * Private here; libGDX exposes this reset as the public idt().
     */
    private void identity() {
        java.util.Arrays.fill(val, 0);
        val[0] = val[5] = val[10] = val[15] = 1;
    }

    public Matrix4 setToTranslation(float x, float y, float z) {
        identity();
        val[12] = x;
        val[13] = y;
        val[14] = z;
        return this;
    }

    public Matrix4 setToRotation(float axisX, float axisY, float axisZ, float degrees) {
        identity();
        float len = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
        if (degrees == 0 || len == 0) return this;
        float x = axisX / len, y = axisY / len, z = axisZ / len;
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad), t = 1 - c;
        val[0] = t * x * x + c;
        val[1] = t * x * y + s * z;
        val[2] = t * x * z - s * y;
        val[4] = t * x * y - s * z;
        val[5] = t * y * y + c;
        val[6] = t * y * z + s * x;
        val[8] = t * x * z + s * y;
        val[9] = t * y * z - s * x;
        val[10] = t * z * z + c;
        return this;
    }

    /** mul(matrix): this = this x matrix */
    public Matrix4 mul(Matrix4 matrix) {
        mul(val, matrix.val);
        return this;
    }

    /** matA = matA x matB, both column-major float[16] */
    public static void mul(float[] matA, float[] matB) {
        float[] r = new float[16];
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) sum += matA[k * 4 + row] * matB[col * 4 + k];
                r[col * 4 + row] = sum;
            }
        System.arraycopy(r, 0, matA, 0, 16);
    }
}
