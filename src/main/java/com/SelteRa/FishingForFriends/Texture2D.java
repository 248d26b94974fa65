package com.SelteRa.FishingForFriends;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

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

	void loadGLTexture(GL10 gl, Context context, int resId) {
		upload(gl, BitmapFactory.decodeResource(context.getResources(), resId));
	}

	void loadDiskTexture(GL10 gl, Context context, String path) {
		upload(gl, BitmapFactory.decodeFile(path));
	}

	/**
	 * Makes the bitmap this slot's GL texture; _width and _height take its pixel size.
	 */
	private void upload(GL10 gl, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		_width = bitmap.getWidth();
		_height = bitmap.getHeight();
		gl.glGenTextures(1, _name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}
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
