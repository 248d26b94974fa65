package com.SelteRa.FishingForFriends;

import android.opengl.Matrix;

/**
 * A modelview matrix kept on the CPU, column-major like GL, so a caller can read back where a
 * chain of transforms puts a point.
 */
public class MatrixStack {
	private final float[] mMatrix = new float[16];

	public MatrixStack() {
		glLoadIdentity();
	}

	public void glLoadIdentity() {
		Matrix.setIdentityM(mMatrix, 0);
	}

	public void glTranslatef(float x, float y, float z) {
		Matrix.translateM(mMatrix, 0, x, y, z);
	}

	public void glRotatef(float angle, float x, float y, float z) {
		Matrix.rotateM(mMatrix, 0, angle, x, y, z);
	}

	public void glScalef(float x, float y, float z) {
		Matrix.scaleM(mMatrix, 0, x, y, z);
	}

	public void getMatrix(float[] m, int offset) {
		System.arraycopy(mMatrix, 0, m, offset, 16);
	}
}
