// Stands in for libGDX's Matrix4 under its shrunk member names: a column-major 4x4 matrix.
package com.badlogic.gdx.math;

import java.io.Serializable;
import java.util.Arrays;

public final class Matrix4 implements Serializable {
    public final float[] val = new float[16];

    public Matrix4() {
        val[0] = 1f;
        val[5] = 1f;
        val[10] = 1f;
        val[15] = 1f;
    }

    /** Sets this matrix to an orthographic projection (libGDX setToOrtho). */
    public Matrix4 d(float left, float right, float bottom, float top, float near, float far) {
        Arrays.fill(val, 0f);
        val[0] = 2f / (right - left);
        val[5] = 2f / (top - bottom);
        val[10] = -2f / (far - near);
        val[12] = -(right + left) / (right - left);
        val[13] = -(top + bottom) / (top - bottom);
        val[14] = -(far + near) / (far - near);
        val[15] = 1f;
        return this;
    }

    /** Copies the values of another matrix (libGDX set). */
    public Matrix4 c(Matrix4 other) {
        System.arraycopy(other.val, 0, val, 0, 16);
        return this;
    }
}
