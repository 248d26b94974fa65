/*
 * Holds the boat's motion state together with the player's saved progress: lake winnings, locks
 * and trophies, live well, lure, cash, record fish and trip flags. SetThrust only stores a speed.
 * Move first advances position with the velocity left by the previous call, then rebuilds velocity
 * from the current heading and that thrust, then turns the boat. Draw maps the world position to
 * the screen through the camera and rotates the texture by the same heading.
 */
package com.SelteRa.FishingForFriends;

public class Craft {
	float		Positionx;
	float		Positiony;

	float		Rotation;
	float		RotationVelocity;
	float		Velocityx;
	float		Velocityy;

	float		Radius;

	float		ThrustSpeed;
	float		DesiredThrust;
	int			Texture;
	float		TotalWeight;
// LakeInfo
	int[]		LakeWinnings = new int[15];
	boolean[]	LakeLocked =new boolean[15];
	boolean[]	LakeTrophy1 =new boolean[15];
	boolean[]	LakeTrophy2 =new boolean[15];
	boolean[]	LakeTrophy3 =new boolean[15];
	boolean[]	LakeTrophy4 =new boolean[15];
	int			CurrentLake;
	int			ReturningFromAd;
	int			CurrentLure;
	float[]		LiveWellFishWeight = new float[3];
	boolean[]	LiveWellSlot = new boolean[3];
	Common.FishType	LiveWellFishType;
	float[]
				RecordFish = new float[5];
	int			Cash;
	int			PlayedGuide;
	int			FishAPhotoInProgress;
	int			TournamentInProgress;
	float		Stat_TimeLeft;

	Craft()
	{
    }
    
   void Draw()
   {
	   MyApp.Mygl.glPushMatrix();
       // Screen offset from the camera: with Positionx 500 and CameraPositionX 400, posx is 500 -
       // 400 + 320 = 420; the y offset subtracts 480 instead.
       float posx = 	Positionx - MyApp.CameraPositionX + 320.0f;
       float posy = 	Positiony - MyApp.CameraPositionY - 480.0f;
	   MyApp.Mygl.glTranslatef(posx, posy, 0);
	   MyApp.Mygl.glRotatef(Rotation, 0.0f, 0.0f, 1.0f);
	   MyApp._textures[Texture].drawAtPoint(0,0);
	   MyApp.Mygl.glPopMatrix();
}	
	
//------------------------------------------------------------------------------
	void SetThrust(float thrust){
	      
	      ThrustSpeed = thrust;
	   }

// Move Boat Craft by the time passed
void Move(float ticks){
// Linear position
	Positionx += Velocityx * ticks;
	Positiony += Velocityy * ticks;
// Direction ship is pointing
	float r = (float)(Rotation / 180.0f *3.141592653589793);
	float orientationx = (float)Math.sin(r);
	float orientationy = (float)Math.cos(r);
// Linear velocity where ship is pointing
	Velocityx = -orientationx * ThrustSpeed;
	Velocityy =  orientationy * ThrustSpeed;
// Angular velocity
	Rotation += RotationVelocity * ticks;
}

	
}
