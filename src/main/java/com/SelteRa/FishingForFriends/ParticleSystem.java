package com.SelteRa.FishingForFriends;

public class ParticleSystem {
	public Particle CreateParticle(int texture, int x, int y, int vx, int vy) { return new Particle(); }
	public void Update(float dTime) {}
	public void Draw() {}
	public void RemoveAllParticles() {}
}
