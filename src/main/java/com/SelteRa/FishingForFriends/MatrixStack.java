package com.SelteRa.FishingForFriends;

public class MatrixStack {
	public void glLoadIdentity() {}
	public void glTranslatef(float x, float y, float z) {}
	public void glRotatef(float angle, float x, float y, float z) {}
	public void glScalef(float x, float y, float z) {}
	public void getMatrix(float[] m, int offset) {}
}
