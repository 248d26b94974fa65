package com.SelteRa.FishingForFriends;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Texture2D's placement rules and the particle system's motion, ageing and placement. */
@RunWith(RobolectricTestRunner.class)
public class CoreDrawingTest {
	private final DrawRecorder gl = new DrawRecorder();
	private final Texture2D t = new Texture2D();

	@Before
	public void setUp() {
		MyApp.Mygl = gl.gl;
		// Every slot holds the same texture, so any code that picks a texture from the table draws
		// with name 7.
		MyApp._textures = new Texture2D[Common.Textures.kNumTextures.ordinal()];
		for (int i = 0; i < MyApp._textures.length; i++) {
			MyApp._textures[i] = t;
		}
		t._name[0] = 7;
		t._width = 64;
		t._height = 32;
	}

	@Test
	public void texturesDrawCentredAtHalfSizeOrFromTheLowerLeftCorner() {
		t.drawAtPoint(100, 200);
		t.drawAtPointColor(100, 200, 255, 255, 255, 128, 2);
		t.drawInRect(10, 20, 30, 40);
		t.FadeRect(160, 240, 0.5f);
		// Half of 64x32 is 32x16, so the quad spans 16 either side of x and 8 either side of y:
		// 84..116 by 192..208.
		assertArrayEquals(new float[] { 84, 192, 116, 208 }, gl.bounds.get(0), 0);
		// Scale 2 doubles that to 32 and 16 about the centre.
		assertArrayEquals(new float[] { 68, 184, 132, 216 }, gl.bounds.get(1), 0);
		assertArrayEquals(new float[] { 10, 20, 40, 60 }, gl.bounds.get(2), 0);
		// FadeRect centred at (160, 240) covers the whole 320x480 screen.
		assertArrayEquals(new float[] { 0, 0, 320, 480 }, gl.bounds.get(3), 0);
		assertEquals(Integer.valueOf(7), gl.textures.get(0));

		// A sheet without tiles draws whole; the font draws the glyph's 32-pixel cell at 16.
		t.drawSheet(50, 60, 0, 0.5f);
		// With no tiles set, scale 0.5 gives half-widths of 64 × 0.5 / 4 = 8 and 32 × 0.5 / 4 = 4.
		assertArrayEquals(new float[] { 42, 56, 58, 64 }, gl.bounds.get(4), 0);
		t.tilewidth = t.tileheight = 32;
		t.tilescale = 1;
		// 0.0625 is 1/16, one tile of a 16-by-16 sheet.
		t.tileW = t.tileH = 0.0625f;
		t.numTilesX = t.numTilesY = 16;
		gl.clear();
		MyApp.GameFont = new GLFont();
		MyApp.GameFont.DrawString(100, 50, "Hi", 1, 12);
		assertEquals("Hi", gl.text.toString());
		assertArrayEquals(new float[] { 92, 42, 108, 58 }, gl.bounds.get(0), 0);
		// The second glyph is centred 12 to the right of the first (112), so the 16-wide cells
		// overlap by 4.
		assertArrayEquals(new float[] { 104, 42, 120, 58 }, gl.bounds.get(1), 0);
	}

	@Test
	public void particlesMoveFallAgeAndDropWhenDead() {
		ParticleSystem ps = new ParticleSystem();
		Particle splash = ps.CreateParticle(0, 10, 20, 30, 40);
		splash.GravityY = -100;
		Particle ripple = ps.CreateParticle(0, 0, 0, 0, 0);
		ripple.Life = 50;
		assertEquals(255, splash.Alpha, 0);

		ps.Update(0.25f);
		// The expected values match 10 + 30 × 0.25, 20 + 40 × 0.25, 40 − 100 × 0.25, and 255 ×
		// 0.75 for three-quarters of the life left.
		assertEquals(17.5f, splash.PositionX, 0.001f);
		assertEquals(30, splash.PositionY, 0.001f);
		assertEquals(15, splash.VelocityY, 0.001f);
		assertEquals(75, splash.Life, 0.001f);
		assertEquals(191.25f, splash.Alpha, 0.01f);

		ps.Update(0.3f); // the ripple's life runs out
		gl.clear();
		ps.Draw();
		assertEquals(1, gl.textures.size());

		ps.Update(0.5f); // a second in all: the splash is gone too
		gl.clear();
		ps.Draw();
		assertEquals(0, gl.textures.size());

		// Fishing makes a splash at FishPosition + (-320, +480); it shows at FishPosition.
		MyApp.CameraPositionX = MyApp.CameraPositionY = 0;
		ps.CreateParticle(0, 100 - 320, 150 + 480, 0, 0);
		ps.Draw();
		// The last translation recorded is where the particle was drawn.
		assertArrayEquals(new float[] { 100, 150 }, gl.lastTranslate, 0);
		ps.RemoveAllParticles();
		gl.clear();
		ps.Draw();
		assertEquals(0, gl.textures.size());
	}
}
