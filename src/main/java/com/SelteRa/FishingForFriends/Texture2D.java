package com.SelteRa.FishingForFriends;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class Texture2D {
	int[] _name = new int[1];
	int _width;
	int _height;
	float tilewidth;
	float tileheight;
	float tilescale;
	float tileW;
	float tileH;
	int numTilesX;
	int numTilesY;

	void loadGLTexture(GL10 gl, Context context, int resId) {}
	void loadDiskTexture(GL10 gl, Context context, String path) {}
	void drawAtPoint(float x, float y) {}
	void drawAtPointColor(float x, float y, int r, int g, int b, int a, float scale) {}
	void drawInRect(float x, float y, float w, float h) {}
	void drawInRectColor(float x, float y, float w, float h, int r, int g, int b, int a) {}
	void drawInRectAlphaWater(float height, float alpha) {}
	void drawInSkew(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float u1, float u2) {}
	void drawSheet(float x, float y, int frame, float scale) {}
	void drawCharacter(float x, float y, int c, float scale) {}
	void FadeRect(float x, float y, float alpha) {}
}
