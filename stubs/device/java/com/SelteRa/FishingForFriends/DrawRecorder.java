package com.SelteRa.FishingForFriends;

import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the device stand-in: the GL driver stand-in that also records what each draw showed:
 * the bound texture name, the quad's bounds (2D draws) and, for the font, the glyph as a
 * character, with " | " between strings, so the start runner and the tests can read the screen.
 * glClear (the start of a frame) clears the record, so it holds what the last frame drew.
 */
public class DrawRecorder extends DeviceGL {
	public final List<Integer> textures = new ArrayList<Integer>();
	public final List<float[]> bounds = new ArrayList<float[]>();
	public final StringBuilder text = new StringBuilder();
	public float[] lastTranslate;
	private int bound;
	private int size;
	private FloatBuffer vertices;
	private FloatBuffer coords;
	private float[] lastGlyph;

	public void clear() {
		textures.clear();
		bounds.clear();
		text.setLength(0);
		lastGlyph = null;
	}

	/** Whether a draw since clear() used the texture in this Common.Textures slot. */
	public boolean drew(Common.Textures slot) {
		return textures.contains(MyApp._textures[slot.ordinal()]._name[0]);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glClear")) {
			clear();
		} else if (name.equals("glBindTexture")) {
			bound = (Integer) args[1];
		} else if (name.equals("glVertexPointer")) {
			size = (Integer) args[0];
			vertices = (FloatBuffer) args[3];
		} else if (name.equals("glTexCoordPointer")) {
			coords = (FloatBuffer) args[3];
		} else if (name.equals("glTranslatef")) {
			lastTranslate = new float[] { (Float) args[0], (Float) args[1] };
		} else if (name.equals("glDrawArrays") && size == 2) {
			textures.add(bound);
			float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
			for (int i = 0; i < 4; i++) {
				b[0] = Math.min(b[0], vertices.get(2 * i));
				b[1] = Math.min(b[1], vertices.get(2 * i + 1));
				b[2] = Math.max(b[2], vertices.get(2 * i));
				b[3] = Math.max(b[3], vertices.get(2 * i + 1));
			}
			bounds.add(b);
			Texture2D font = MyApp._textures == null ? null : MyApp._textures[Common.Textures.kFont_Regular.ordinal()];
			if (font != null && bound == font._name[0] && font.numTilesX > 0) {
				// The third corner is the tile's top-left: column u/tileW, row v/tileH.
				int column = Math.round(coords.get(4) / font.tileW);
				int row = Math.round(coords.get(5) / font.tileH);
				// A string's next glyph stands on the same line and starts inside the one before.
				if (lastGlyph != null && !(b[1] == lastGlyph[1] && b[0] > lastGlyph[0] && b[0] < lastGlyph[2])) {
					text.append(" | ");
				}
				lastGlyph = b;
				text.append((char) (row * font.numTilesX + column));
			}
		}
		return super.invoke(proxy, method, args);
	}
}
