package com.SelteRa.FishingForFriends;

import java.util.ArrayList;

/**
 * The live particles (Fishing's splashes and ripples). Each ages at LifePerSecond and fades with
 * its Life, so the Life 100 that Fishing gives them lasts one second.
 */
public class ParticleSystem {
	static final float LifePerSecond = 100.0f;

	ArrayList<Particle> ParticleList = new ArrayList<Particle>();

	/**
	 * A live particle at world (x, y) moving at (vx, vy) per second; callers then set its Life,
	 * Scale, Rotation, Alpha and GravityY.
	 */
	public Particle CreateParticle(int texture, int x, int y, int vx, int vy)
	{
		Particle p = new Particle();
		p.Texture = texture;
		p.PositionX = x;
		p.PositionY = y;
		p.VelocityX = vx;
		p.VelocityY = vy;
		p.Alpha = 255;
		p.Scale = 1.0f;
		p.Life = 100.0f;
		ParticleList.add(p);
		return p;
	}

	public void Update(float dTime)
	{
		// Backwards, so removing a particle does not skip the next one.
		for (int i = ParticleList.size() - 1; i >= 0; i--)
		{
			Particle p = ParticleList.get(i);
			p.PositionX += p.VelocityX * dTime;
			p.PositionY += p.VelocityY * dTime;
			p.VelocityY += p.GravityY * dTime;
			p.Life -= LifePerSecond * dTime;
			// Full at Life 100, gone at 0.
			p.Alpha = p.Life * 2.55f;
			if (p.Life <= 0 || p.Alpha <= 0)
			{
				ParticleList.remove(i);
			}
		}
	}

	/**
	 * Places each particle as Craft.Draw places the boat, the inverse of the (-320, +480) offset
	 * at which Fishing creates them, so a splash lands where it was made.
	 */
	public void Draw()
	{
		for (int i = 0; i < ParticleList.size(); i++)
		{
			Particle p = ParticleList.get(i);
			MyApp.Mygl.glPushMatrix();
			MyApp.Mygl.glTranslatef(p.PositionX - MyApp.CameraPositionX + 320.0f, p.PositionY - MyApp.CameraPositionY - 480.0f, 0);
			MyApp.Mygl.glRotatef(p.Rotation, 0.0f, 0.0f, 1.0f);
			MyApp._textures[p.Texture].drawAtPointColor(0, 0, 0xFF, 0xFF, 0xFF, (int)p.Alpha, p.Scale);
			MyApp.Mygl.glPopMatrix();
		}
	}

	public void RemoveAllParticles()
	{
		ParticleList.clear();
	}
}
