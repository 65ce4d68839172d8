// Stand-in for libGDX com.badlogic.gdx.math.Matrix4: a 4x4 column-major matrix in b_4, with the math in plain Java.
package com.badlogic.gdx.math;

public class Matrix4 {
    /** values, column-major: index = column * 4 + row */
    public final float[] b_4 = new float[16];

    public Matrix4() {
        identity();
    }

    private void identity() {
        java.util.Arrays.fill(b_4, 0);
        b_4[0] = b_4[5] = b_4[10] = b_4[15] = 1;
    }

    /** setToTranslation(x, y, z) */
    public Matrix4 a(float x, float y, float z) {
        identity();
        b_4[12] = x;
        b_4[13] = y;
        b_4[14] = z;
        return this;
    }

    /** setToRotation(axisX, axisY, axisZ, degrees) */
    public Matrix4 a(float axisX, float axisY, float axisZ, float degrees) {
        identity();
        float len = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
        if (degrees == 0 || len == 0) return this;
        float x = axisX / len, y = axisY / len, z = axisZ / len;
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad), t = 1 - c;
        b_4[0] = t * x * x + c;
        b_4[1] = t * x * y + s * z;
        b_4[2] = t * x * z - s * y;
        b_4[4] = t * x * y - s * z;
        b_4[5] = t * y * y + c;
        b_4[6] = t * y * z + s * x;
        b_4[8] = t * x * z + s * y;
        b_4[9] = t * y * z - s * x;
        b_4[10] = t * z * z + c;
        return this;
    }

    /** mul(matrix): this = this x matrix */
    public Matrix4 a(Matrix4 matrix) {
        mul(b_4, matrix.b_4);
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
