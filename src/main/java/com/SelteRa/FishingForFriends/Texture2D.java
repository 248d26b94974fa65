package com.SelteRa.FishingForFriends;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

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
	/**
	 * Draws the texture centred at (x, y) at half its pixel size, as the screens lay out their
	 * 640x960 art on the 320x480 ortho space.
	 */
	void drawAtPoint(float x, float y) {
		drawAtPointColor(x, y, 255, 255, 255, 255, 1.0f);
	}

	/**
	 * As drawAtPoint, tinted by r, g, b, a in 0..255 and scaled by scale.
	 */
	void drawAtPointColor(float x, float y, int r, int g, int b, int a, float scale) {
		float w = _width * scale / 4;
		float h = _height * scale / 4;
		drawQuad(x - w, y - h, x + w, y + h, 0, 0, 1, 1, r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
	}

	/**
	 * Stretches the texture over the rectangle whose lower-left corner is (x, y).
	 */
	void drawInRect(float x, float y, float w, float h) {
		drawQuad(x, y, x + w, y + h, 0, 0, 1, 1, 1, 1, 1, 1);
	}

	void drawInRectColor(float x, float y, float w, float h, int r, int g, int b, int a) {
		drawQuad(x, y, x + w, y + h, 0, 0, 1, 1, r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
	}

	/**
	 * The caustic layer: a water plane at y = height in eye space, under the perspective frustum
	 * that Fishing.RenderCaustic sets (near 10, far 10000, looking down -z), running from the near
	 * plane to just inside the far one, with the texture repeated every 400 units. The caller has
	 * the projection matrix selected; the plane is placed with an identity modelview.
	 */
	void drawInRectAlphaWater(float height, float alpha) {
		float far = 9900;
		float repeats = 2 * far / 400;
		float[] vertices = {
				-far, height, -10,
				far, height, -10,
				-far, height, -far,
				far, height, -far };
		float[] coords = {
				0, 0,
				repeats, 0,
				0, repeats / 2,
				repeats, repeats / 2 };
		MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
		MyApp.Mygl.glLoadIdentity();
		drawStrip(3, vertices, coords, 1, 1, 1, alpha);
	}

	/**
	 * One strip quad through four corners: p1 and p2 are one edge, p3 and p4 the next. u runs
	 * from u1 to u2 along the strip (repeating past 1, as the rod's does), v from 0 to 1 across.
	 */
	void drawInSkew(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float u1, float u2) {
		float[] vertices = { x1, y1, x2, y2, x3, y3, x4, y4 };
		float[] coords = { u1, 0, u1, 1, u2, 0, u2, 1 };
		drawStrip(2, vertices, coords, 1, 1, 1, 1);
	}

	/**
	 * Draws tile `frame` of a sheet centred at (x, y), at half the tile's pixel size times
	 * tilescale and scale. Tiles run left to right, numTilesX to a row, row 0 at the top of the
	 * image. A texture with no tiles set is drawn whole, as drawAtPoint with scale.
	 */
	void drawSheet(float x, float y, int frame, float scale) {
		if (numTilesX == 0) {
			drawAtPointColor(x, y, 255, 255, 255, 255, scale);
			return;
		}
		float u = (frame % numTilesX) * tileW;
		float v = (frame / numTilesX) * tileH;
		float w = tilewidth * tilescale * scale / 4;
		float h = tileheight * tilescale * scale / 4;
		drawQuad(x - w, y - h, x + w, y + h, u, v, u + tileW, v + tileH, 1, 1, 1, 1);
	}

	/**
	 * The font's glyph for character c, centred at (x, y). Its 32-pixel cell shows 16 wide, so
	 * DrawString's 12-point steps close up the cells' empty margins.
	 */
	void drawCharacter(float x, float y, int c, float scale) {
		drawSheet(x, y, c, scale);
	}

	/**
	 * A full-screen (320x480) black cover centred at (x, y), alpha 0..1.
	 */
	void FadeRect(float x, float y, float alpha) {
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		drawQuad(x - 160, y - 240, x + 160, y + 240, 0, 0, 1, 1, 0, 0, 0, alpha);
	}

	/**
	 * An upright rectangle from (x0, y0) to (x1, y1), y up, showing the texture from (u0, v0) to
	 * (u1, v1); v0 is the image's top row, so it goes on the top edge.
	 */
	private void drawQuad(float x0, float y0, float x1, float y1, float u0, float v0, float u1, float v1, float r, float g, float b, float a) {
		float[] vertices = { x0, y0, x1, y0, x0, y1, x1, y1 };
		float[] coords = { u0, v1, u1, v1, u0, v0, u1, v0 };
		drawStrip(2, vertices, coords, r, g, b, a);
	}

	/**
	 * Draws four corners (size floats each) as a triangle strip with this texture, tinted r, g, b,
	 * a in 0..1. The buffers are shared: all drawing runs on the GL thread.
	 */
	private void drawStrip(int size, float[] vertices, float[] coords, float r, float g, float b, float a) {
		GL10 gl = MyApp.Mygl;
		vertexBuffer.clear();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
		textureBuffer.clear();
		textureBuffer.put(coords);
		textureBuffer.position(0);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name[0]);
		gl.glColor4f(r, g, b, a);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(size, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Later draws that set no colour of their own are not left tinted.
		gl.glColor4f(1, 1, 1, 1);
	}

	// One quad's corners, up to 3 floats each, and their texture coordinates.
	private static final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(12 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private static final FloatBuffer textureBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
}
