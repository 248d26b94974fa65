/*
 * Holds one sprite's state and draws its texture in camera space.
 */
package com.SelteRa.FishingForFriends;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {
	public void Draw() {
		float posx = PositionX - MyApp.CameraPositionX;
		float posy = PositionY - MyApp.CameraPositionY;
		
		MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
		MyApp.Mygl.glPushMatrix();
		// Screen position is world position minus the camera offset, with y mirrored as 472 minus
		// y. The push and pop keep this translation and rotation from reaching later draws.
		MyApp.Mygl.glTranslatef(posx, 472-posy, 0);
		MyApp.Mygl.glRotatef(Rotation, 0, 0, 1);
		MyApp._textures[Texture].drawAtPointColor(0, 0, 0xFF, 0xFF, 0xFF, (int)Alpha, Scale);
		MyApp.Mygl.glPopMatrix();
	}
	
	public float SpinSpeed;
	public float VelocityX;
	public float VelocityY;
	public float PositionX;
	public float PositionY;
	public float Rotation;
	public float Alpha;
	public float Scale;
	public int Texture;
	public int ItemType;
}
