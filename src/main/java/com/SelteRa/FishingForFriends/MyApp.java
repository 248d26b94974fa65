/*
 * Hosts the game's OpenGL surface, acting as both the view and its own renderer, and keeps much of
 * the game's shared state in static fields that the screen classes read and write. MyAppInit
 * builds the screen objects, the profile defaults, the fish table and the saved game, and then
 * registers this object as the renderer. onSurfaceCreated sets up GL state, loads textures and
 * sounds when not on the splash screen, and re-enters the current state. Each frame, onDrawFrame
 * clears the screen and calls renderScene. Touch events are scaled to a fixed 320x480 space and
 * routed by _state to the object for that screen. Static helpers cover asset loading, fades,
 * starting a lake trip, the time display and sharing a screenshot.
 */
package com.SelteRa.FishingForFriends;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.FishState;
import com.SelteRa.FishingForFriends.Common.FishType;
import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

public class MyApp extends GLSurfaceView implements GLSurfaceView.Renderer 
{
	static GameFragment MyActivity;
	/**
	 * Set by MyAppInit, not by the constructor. hasGLES20, the texture loaders, LoadSounds and
	 * MediaPlayer.create all read it, so MyAppInit must run before any of them.
	 */
	public static Context context;
	/**
	 * Captured in onSurfaceCreated and used by the static texture helpers and SharePicture. GL
	 * calls made through it belong on the renderer's thread, and they are only valid after a
	 * surface has been created.
	 */
	static GL10 Mygl;
	static String TAG="FishingForFriends";
	/**
	 * Created once in MyAppInit; it stays null until then.
	 */
	static Random RANDOM;
	static long MemAvail;
	
	//variables for sensors
	static float[] _accelerometer = new float[3];
	/**
	 * System.nanoTime() baseline reset in onSurfaceCreated, so the first frame after a surface is
	 * created measures from that moment.
	 */
	static long _lastTime;
	/**
	 * Wall-clock milliseconds at the latest surface creation.
	 */
	static long startTime;
	static long endTime;
	
	//view dependend data
	static float _ViewportHalfWidth;
	/**
	 * Half of the fixed 320x480 projection set in onSurfaceChanged. It does not depend on the real
	 * screen size.
	 */
	static float _ViewportHalfHeight;
	
	//Textures
	static Texture2D[] _textures;
	/**
	 * Rebuilt on every surface creation. It draws from the font texture slot, whose tile layout is
	 * set in onSurfaceCreated.
	 */
	static GLFont GameFont;
	
	/**
	 * Replaced with a new instance on each LoadSounds call.
	 */
	static SoundManager SoundEngine; 
	
	// Variables 
	static States _state = States.kState_SplashMenu;
	/**
	 * Set to true once LoadSounds has registered every sound and reset the stream ids.
	 */
	static boolean StreamsStarted=false;
	static int PressedMenu;
	
	/**
	 * +1 while fading in and -1 while fading out. UpdateFade multiplies it into the per-tick step.
	 */
	static float FadeDirection;
	/**
	 * Runs from 0 to 1. The fade quad is drawn with alpha 1-FadeValue, so 0 is fully covered and 1
	 * is clear.
	 */
	static float FadeValue;
	static boolean Fading;	//is it currently fading inor oout
	/**
	 * Set when a fade reaches its end and cleared when a new one starts. Callers poll it to learn
	 * that the transition is done.
	 */
	static boolean FadeFinished;
	//control buttons for menus and in game
	static ButtonSystem Buttons;
	static boolean RecreateButtons;
	static ParticleSystem Particles;
	static MainMenu MyMainMenu; // controls the input of the main menu and then presents the menu for user to chose
	static RPGSplash MyRPGSplash;
	static LakeSelection MyLakeSelection;
	static Tips MyTips;
	static Records MyRecords;
	static UnlockedLake MyUnlockedLake;
	
	static InProgress MyInProgress;
	static ModeSelection MyModeSelection;
	static OptionsScreen MyOptions;
	static Craft MyShip;
	static TimeLimit MyTimeLimit;
	static InGameMenu MyInGameMenu;
	static Fishing MyFishing;
	static Results MyResults;
	static Motoring MyMotoring;
	static TackleBox MyTackleBox;
	static UnlockMenu MyUnlockMenu;
	static AchievementsMenu MyAchievementsMenu;
	static SaveGame MySaveGame;
	
	//lake data, indexed by lake number
	static FishType[] LakeFishType = {FishType.kFish_LargemouthBass, FishType.kFish_SmallmouthBass,
			FishType.kFish_Walleye, FishType.kFish_Pike, FishType.kFish_Muskellunge,
			FishType.kFish_LargemouthBass, FishType.kFish_SmallmouthBass, FishType.kFish_Walleye,
			FishType.kFish_Pike, FishType.kFish_Muskellunge, FishType.kFish_LargemouthBass,
			FishType.kFish_SmallmouthBass, FishType.kFish_Walleye, FishType.kFish_Pike,
			FishType.kFish_Muskellunge};
	/**
	 * Indexed by MyShip.CurrentLake in parallel with LakeFishType. Both arrays hold 15 entries,
	 * which matches the 15 lakes that OnCreateProfile resets, so CurrentLake must stay between 0
	 * and 14.
	 */
	static String[] LakeFilenames = {"Lake1.smp", "Lake2.smp", "Lake3.smp", "Lake4.smp", "Lake5.smp", "Lake6.smp",
			"Lake7.smp", "Lake8.smp", "Lake9.smp", "Lake10.smp", "Lake11.smp", "Lake12.smp", "Lake13.smp", "Lake14.smp",
			"Lake15.smp"};
	static boolean LakeUnlocked;
	
	//level based info:
	static float[] RodPosition;
	static float[] RodPosition2;
	static float[] LurePosition;
	static float RodSideAngle;
	static float LastRodSideAngle;
	static float RodUpAngle;
	static float[] Velocity;
	static float CastingAngle;
	static float WheelRotation;
	static float ShakeAmount;
	static float CameraRotation;
	static float SideRotation;
	static float PullRotation;
	static float KickTime;
	static float CurrentWheelRotation;
	
	static float ReelSlidePosition;
	static float ReelSpeed;

	static float PlayFishedOutTime;
	static float CastDistance;
	static boolean Casting;
	static boolean Reeling;
	static boolean SpoolOpen;
	static boolean WoundUp;
	static float LineTension;
	static float RodHeightWhenStruck;
	static boolean PlayingTheme;
	static boolean PlayingDrag;
	static float SoundVolume;
	static float MusicVolume;
	
	static int CameraPositionX;
	static int CameraPositionY;
	static int MonsterFishX; 
	static int MonsterFishY;
	static int BubbleDelay;
	static float CatchProbability;
	
	static boolean LastCastMode;
	static boolean LureInWater;
	static float LureScale;
	static float LureDepth;
	static float LastLureDepth;
	static float FishEnergy;
	static float FishSpeed;
	static float FishJumpHeight;
	static float FishJumpTime;
	static float FishJumpDirection;
	static float FishScale;
	static boolean HookSet;
	static boolean WormScent;
	static float HookSetTime;
	static boolean FishFinderUpdateSpeed;
	static boolean FishOn;
	
	static float JigDepth;
	static float LastJigDepth;
	
	static float FishSize;
	static float FishXVelocity;
	static int LastFish;
	static int LastFishSound;
	
	/**
	 * Stream ids for looping sounds. LoadSounds sets all four to -1, which stands for no active
	 * stream.
	 */
	static int DragStream;
	static int VoiceStream;
	static int ReelingStream;
	
	static int MotorStream;
	
	static float NoFishTime;
	static float FishIdleTime;
	static float FishOrigIdleTime;

	static TiledMap Level;
	static float SinCurve = 0.0f;
	static float[] FishPosition;
	
	static float CurrentWave;
	static float CurrentWaveOffset;
	

	//profile variable
	static int GameMode;
	static int TimeLimit;
	static float AllFish;
	
	
	static int FishFinderActualDepth;
	/**
	 * Holds 85 samples, like FishFinderData. StartFishing zeroes both arrays and seeds the last
	 * depth sample (index 84) with 10.
	 */
	static int[] FishFinderDepth;
	static int[] FishFinderData;
	
	static float TimeInWater;
	static int DeviceRotation;
	
	static int ShowingTapCount;
	
	static MainActivity MyMainActivity;

	/**
	 * Cleared at the end of SharePicture, whether the PNG write succeeds or fails.
	 */
	static boolean screenshot;
	/**
	 * Holds the most recent bitmap built by SharePicture, kept after the file is written.
	 */
	static Bitmap lastScreenshot;
	
	static FishType CurrentFishType;
	static FishState FishAction;
	static float FishWeight;
	static int FishRunTime;
	static boolean FishFood;
	
	static boolean PlayedTimesUp;
	
	/**
	 * Real surface size in pixels, from onSurfaceChanged. onTouchEvent divides by it to reach game
	 * coordinates, and SharePicture reads this many pixels.
	 */
	static int ScreenWidth;
	static int ScreenHeight;
	
	static int ShowLuck;
	static float PhotoRotation;
	static int PhotoPosX; 
	static int PhotoPosY;
	static String FishAPhotoPic;
	
	/**
	 * Subtracted from the time display's y position, so a nonzero value moves that display down by
	 * the same amount.
	 */
	static int AdSpace;
	
	/**
	 * Created at most once, in onSurfaceCreated, and only when the current state is not a
	 * fishing-related one.
	 */
	static MediaPlayer mediaPlayer;
	
	static boolean UnlockedPack1;
	static boolean UnlockedPack2;
	static boolean UnlockedPack3;
	
	static boolean AchievementFirst;		//catch any 
	static boolean Achievement10000lbs;
	static boolean Achievement1000lbs;
	static boolean Achievement60lbMusky;
	static boolean AchievementMusky;
	static boolean AchievementLargemouth;
	static boolean AchievementSmallmouth;
	static boolean AchievementWalleye;
	static boolean AchievementPike;
	static boolean AchievementEverySpecies;
	
	static boolean StrongerLine;
	
	static FishInfo[] FishDatabase;
	static boolean RemoveAds=false;
	
	/**
	 * One flag per species slot, 12 in all.
	 */
	static boolean[] SpeciesCaught=new boolean[12];
	
	static boolean ShowingAd=false;
	static boolean ShowingCatch;
	
	/**
	 * Fills the static per-species table once, from MyAppInit. Each entry holds a weight range, a
	 * length range, a fight profile (energy, run count, run strength), a jump height and a draw
	 * scale. Later entries carry heavier minimum weights, for example 24 to 34 in slot 12 and 70
	 * to 80 in slot 13.
	 */
	public void MakeFishDatabase()
	{
		// This has one more slot than the kNumFish ordinal; the loop below fills one entry per
		// species. Each entry must keep MinWeight <= MaxWeight and MinLength <= MaxLength.
		FishDatabase = new FishInfo[FishType.kNumFish.ordinal()+1];

		// Indices 0 to 16 are assigned below, so each of those must have been created by this
		// loop. kNumFish therefore has to be at least 17.
		for (int i=0; i<FishType.kNumFish.ordinal(); i++)
		{
			FishDatabase[i] = new FishInfo();
		}
		
		
		FishDatabase[0].MaxWeight = 2.0f;
		FishDatabase[0].MinWeight = .5f;
		FishDatabase[0].MaxLength = 12.0f;
		FishDatabase[0].MinLength = 4.0f;
		FishDatabase[0].MaxEnergy = 10.0f;
		FishDatabase[0].MaxRuns = 6.0f;
		FishDatabase[0].MaxRunStrength = 10;
		FishDatabase[0].JumpHeight = 1.0f;
		FishDatabase[0].ScaleFactor = .3f;

		FishDatabase[1].MaxWeight = 1.5f;
		FishDatabase[1].MinWeight = .2f;
		FishDatabase[1].MaxLength = 12.0f;
		FishDatabase[1].MinLength = 4.0f;
		FishDatabase[1].MaxEnergy = 10.0f;
		FishDatabase[1].MaxRuns = 6.0f;
		FishDatabase[1].MaxRunStrength = 10;
		FishDatabase[1].JumpHeight = 1.0f;
		FishDatabase[1].ScaleFactor = .2f;
		
		FishDatabase[2].MaxWeight = 1.0f;
		FishDatabase[2].MinWeight = .2f;
		FishDatabase[2].MaxLength = 16.0f;
		FishDatabase[2].MinLength = 4.0f;
		FishDatabase[2].MaxEnergy = 10.0f;
		FishDatabase[2].MaxRuns = 6.0f;
		FishDatabase[2].MaxRunStrength = 10;
		FishDatabase[2].JumpHeight = 1.0f;
		FishDatabase[2].ScaleFactor = .3f;
		
		FishDatabase[3].MaxWeight = 24;
		FishDatabase[3].MinWeight = .5f;
		FishDatabase[3].MaxLength = 24.0f;
		FishDatabase[3].MinLength = 8.0f;
		FishDatabase[3].MaxEnergy = 10.0f;
		FishDatabase[3].MaxRuns = 6.0f;
		FishDatabase[3].MaxRunStrength = 10;
		FishDatabase[3].JumpHeight = 1.0f;
		FishDatabase[3].ScaleFactor = .5f;
		
		FishDatabase[4].MaxWeight = 70.0f;
		FishDatabase[4].MinWeight = 5.0f;
		FishDatabase[4].MaxLength = 60.0f;
		FishDatabase[4].MinLength = 8.0f;
		FishDatabase[4].MaxEnergy = 10.0f;
		FishDatabase[4].MaxRuns = 6.0f;
		FishDatabase[4].MaxRunStrength = 10;
		FishDatabase[4].JumpHeight = 1.5f;
		FishDatabase[4].ScaleFactor = 1.0f;
		
		FishDatabase[5].MaxWeight = 60.0f;
		FishDatabase[5].MinWeight = 5.0f;
		FishDatabase[5].MaxLength = 55.0f;
		FishDatabase[5].MinLength = 8.0f;
		FishDatabase[5].MaxEnergy = 10.0f;
		FishDatabase[5].MaxRuns = 6.0f;
		FishDatabase[5].MaxRunStrength = 10;
		FishDatabase[5].JumpHeight = 1.5f;
		FishDatabase[5].ScaleFactor = 1.0f;
		
		FishDatabase[6].MaxWeight = 12.0f;
		FishDatabase[6].MinWeight = 2.0f;
		FishDatabase[6].MaxLength = 28.0f;
		FishDatabase[6].MinLength = 8.0f;
		FishDatabase[6].MaxEnergy = 10.0f;
		FishDatabase[6].MaxRuns = 6.0f;
		FishDatabase[6].MaxRunStrength = 10;
		FishDatabase[6].JumpHeight = 1.0f;
		FishDatabase[6].ScaleFactor = .5f;
		
		FishDatabase[7].MaxWeight = 24.0f;
		FishDatabase[7].MinWeight = 5.0f;
		FishDatabase[7].MaxLength = 35.0f;
		FishDatabase[7].MinLength = 8.0f;
		FishDatabase[7].MaxEnergy = 10.0f;
		FishDatabase[7].MaxRuns = 6.0f;
		FishDatabase[7].MaxRunStrength = 10;
		FishDatabase[7].JumpHeight = 1.0f;
		FishDatabase[7].ScaleFactor = .7f;

		FishDatabase[8].MaxWeight = 24.0f;
		FishDatabase[8].MinWeight = .5f;
		FishDatabase[8].MaxLength = 24.0f;
		FishDatabase[8].MinLength = 8.0f;
		FishDatabase[8].MaxEnergy = 10.0f;
		FishDatabase[8].MaxRuns = 6.0f;
		FishDatabase[8].MaxRunStrength = 10;
		FishDatabase[8].JumpHeight = 1.0f;
		FishDatabase[8].ScaleFactor = .5f;

		FishDatabase[9].MaxWeight = 24.0f;
		FishDatabase[9].MinWeight = .5f;
		FishDatabase[9].MaxLength = 24.0f;
		FishDatabase[9].MinLength = 8.0f;
		FishDatabase[9].MaxEnergy = 10.0f;
		FishDatabase[9].MaxRuns = 6.0f;
		FishDatabase[9].MaxRunStrength = 10;
		FishDatabase[9].JumpHeight = 1.0f;
		FishDatabase[9].ScaleFactor = .7f;
		
		FishDatabase[10].MaxWeight = 2.0f;
		FishDatabase[10].MinWeight = .5f;
		FishDatabase[10].MaxLength = 12.0f;
		FishDatabase[10].MinLength = 4.0f;
		FishDatabase[10].MaxEnergy = 10.0f;
		FishDatabase[10].MaxRuns = 6.0f;
		FishDatabase[10].MaxRunStrength = 10;
		FishDatabase[10].JumpHeight = 1.0f;
		FishDatabase[10].ScaleFactor = .4f;

		FishDatabase[11].MaxWeight = 12.0f;
		FishDatabase[11].MinWeight = 5.0f;
		FishDatabase[11].MaxLength = 28.0f;
		FishDatabase[11].MinLength = 8.0f;
		FishDatabase[11].MaxEnergy = 10.0f;
		FishDatabase[11].MaxRuns = 6.0f;
		FishDatabase[11].MaxRunStrength = 10;
		FishDatabase[11].JumpHeight = 1.0f;
		FishDatabase[11].ScaleFactor = .5f;
		
		FishDatabase[12].MaxWeight = 34.0f;
		FishDatabase[12].MinWeight = 24.0f;
		FishDatabase[12].MaxLength = 28.0f;
		FishDatabase[12].MinLength = 20.0f;
		FishDatabase[12].MaxEnergy = 20.0f;
		FishDatabase[12].MaxRuns = 8.0f;
		FishDatabase[12].MaxRunStrength = 12;
		FishDatabase[12].JumpHeight = 1.0f;
		FishDatabase[12].ScaleFactor = .75f;
		
		FishDatabase[13].MaxWeight = 80.0f;
		FishDatabase[13].MinWeight = 70.0f;
		FishDatabase[13].MaxLength = 60.0f;
		FishDatabase[13].MinLength = 8.0f;
		FishDatabase[13].MaxEnergy = 20.0f;
		FishDatabase[13].MaxRuns = 6.0f;
		FishDatabase[13].MaxRunStrength = 10;
		FishDatabase[13].JumpHeight = 1.5f;
		FishDatabase[13].ScaleFactor = 1.4f;
		
		FishDatabase[14].MaxWeight = 70.0f;
		FishDatabase[14].MinWeight = 60.0f;
		FishDatabase[14].MaxLength = 55.0f;
		FishDatabase[14].MinLength = 8.0f;
		FishDatabase[14].MaxEnergy = 20.0f;
		FishDatabase[14].MaxRuns = 6.0f;
		FishDatabase[14].MaxRunStrength = 10;
		FishDatabase[14].JumpHeight = 1.5f;
		FishDatabase[14].ScaleFactor = 1.4f;
		
		
		FishDatabase[15].MaxWeight = 22.0f;
		FishDatabase[15].MinWeight = 12.0f;
		FishDatabase[15].MaxLength = 28.0f;
		FishDatabase[15].MinLength = 8.0f;
		FishDatabase[15].MaxEnergy = 20.0f;
		FishDatabase[15].MaxRuns = 6.0f;
		FishDatabase[15].MaxRunStrength = 10;
		FishDatabase[15].JumpHeight = 1.0f;
		FishDatabase[15].ScaleFactor = 1.0f;
		
		FishDatabase[16].MaxWeight = 34.0f;
		FishDatabase[16].MinWeight = 24.0f;
		FishDatabase[16].MaxLength = 35.0f;
		FishDatabase[16].MinLength = 8.0f;
		FishDatabase[16].MaxEnergy = 20.0f;
		FishDatabase[16].MaxRuns = 6.0f;
		FishDatabase[16].MaxRunStrength = 10;
		FishDatabase[16].JumpHeight = 1.0f;
		FishDatabase[16].ScaleFactor = 1.0f;
		
	}
	
	 
	/**
	 * Uploads a drawable resource into texture slot idx. It needs _textures filled in by MyAppInit
	 * and Mygl set by onSurfaceCreated.
	 */
	public static void LoadTexture(int idx, int textureres)
	{
		_textures[idx].loadGLTexture(Mygl, context, textureres);
	}
	
	/**
	 * Like LoadTexture, but takes an image path instead of a resource id, and has the same
	 * preconditions.
	 */
	public static void LoadDiskTexture(int idx, String selectedImage)
	{
		_textures[idx].loadDiskTexture(Mygl, context, selectedImage);
	}
	
	public static void DeleteTexture(int idx)
	{
		// Frees only the first GL name held in the slot's _name array. The Texture2D object stays
		// in _textures for reuse.
		Mygl.glDeleteTextures(1, _textures[idx]._name, 0);
	}
	
	
	/**
	 * Uploads every fixed texture, each into the slot given by its Textures ordinal.
	 * onSurfaceCreated calls this whenever a new GL context appears outside the splash state,
	 * because textures do not survive a lost context.
	 */
	public static void LoadTextures()
	{
		LoadTexture(Textures.kFont_Regular.ordinal(), R.drawable.regularfont);
		LoadTexture(Textures.kTexture_Boat.ordinal(), R.drawable.boat);
		
		LoadTexture(Textures.kTexture_Caustic1.ordinal(), R.drawable.caustic1);
		LoadTexture(Textures.kTexture_Caustic2.ordinal(), R.drawable.caustic2);
		LoadTexture(Textures.kTexture_Caustic3.ordinal(), R.drawable.caustic3);
		LoadTexture(Textures.kTexture_Caustic4.ordinal(), R.drawable.caustic4);
		LoadTexture(Textures.kTexture_Caustic5.ordinal(), R.drawable.caustic5);
		LoadTexture(Textures.kTexture_Caustic6.ordinal(), R.drawable.caustic6);
		LoadTexture(Textures.kTexture_Caustic7.ordinal(), R.drawable.caustic7);
		LoadTexture(Textures.kTexture_Caustic8.ordinal(), R.drawable.caustic8);
		LoadTexture(Textures.kTexture_Caustic9.ordinal(), R.drawable.caustic9);
		LoadTexture(Textures.kTexture_Caustic10.ordinal(), R.drawable.caustic10);
		LoadTexture(Textures.kTexture_Caustic11.ordinal(), R.drawable.caustic11);
		
		LoadTexture(Textures.kTexture_SmallLure1.ordinal(), R.drawable.smalllure1);
		LoadTexture(Textures.kTexture_SmallLure2.ordinal(), R.drawable.smalllure2);
		LoadTexture(Textures.kTexture_SmallLure3.ordinal(), R.drawable.smalllure3);
		LoadTexture(Textures.kTexture_SmallLure4.ordinal(), R.drawable.smalllure4); 
		LoadTexture(Textures.kTexture_SmallLure5.ordinal(), R.drawable.smalllure5);
		LoadTexture(Textures.kTexture_SmallLure6.ordinal(), R.drawable.smalllure6);
		
		LoadTexture(Textures.kTexture_Fish_BlackCrappie.ordinal(), R.drawable.black_crappie);
		LoadTexture(Textures.kTexture_Fish_Bluegill.ordinal(), R.drawable.bluegill);
		LoadTexture(Textures.kTexture_Fish_Carp.ordinal(), R.drawable.carp);
		LoadTexture(Textures.kTexture_Fish_Catfish.ordinal(), R.drawable.catfish);
		LoadTexture(Textures.kTexture_Fish_Sheephead.ordinal(), R.drawable.sheephead);
		LoadTexture(Textures.kTexture_Fish_Rockbass.ordinal(), R.drawable.rockbass);
		LoadTexture(Textures.kTexture_Fish_LargemouthBass.ordinal(), R.drawable.largemouth_bass);
		LoadTexture(Textures.kTexture_Fish_Muskellunge.ordinal(), R.drawable.muskellunge);
		LoadTexture(Textures.kTexture_Fish_Pike.ordinal(), R.drawable.pike);
		LoadTexture(Textures.kTexture_Fish_SmallmouthBass.ordinal(), R.drawable.smallmouth_bass);
		LoadTexture(Textures.kTexture_Fish_Walleye.ordinal(), R.drawable.walleye);
		LoadTexture(Textures.kTexture_Fish_Perch.ordinal(), R.drawable.yellow_perch);
		LoadTexture(Textures.kTexture_Fish_MonsterLargemouthBass.ordinal(), R.drawable.monsterlargemouth_bass);
		LoadTexture(Textures.kTexture_Fish_MonsterMuskellunge.ordinal(), R.drawable.monstermuskellunge);
		LoadTexture(Textures.kTexture_Fish_MonsterPike.ordinal(), R.drawable.monsterpike);
		LoadTexture(Textures.kTexture_Fish_MonsterSmallmouthBass.ordinal(), R.drawable.monstersmallmouth_bass);
		LoadTexture(Textures.kTexture_Fish_MonsterWalleye.ordinal(), R.drawable.monsterwalleye);	
		
		LoadTexture(Textures.kTexture_Fade.ordinal(), R.drawable.open8);
	} 
	
	static public void LoadSounds()
	{
		// A new SoundManager is built on every call, so sounds registered through an earlier
		// instance are not carried over.
		SoundEngine = new SoundManager();
		SoundEngine.initSounds(context);
		
		// Each sound is keyed by its Sounds ordinal, which is what callers pass back when they
		// play it. The four Results sounds below share one resource.
		SoundEngine.addSound(Sounds.kSound_Motor.ordinal(),			R.raw.motor);
		SoundEngine.addSound(Sounds.kSound_Reeling.ordinal(),		R.raw.reeling);
		SoundEngine.addSound(Sounds.kSound_Drag.ordinal(),			R.raw.drag);
		SoundEngine.addSound(Sounds.kSound_BoatHit.ordinal(),		R.raw.boathit);
		SoundEngine.addSound(Sounds.kSound_LureSplash1.ordinal(),	R.raw.luresplash1); 
		SoundEngine.addSound(Sounds.kSound_FishJump1.ordinal(),		R.raw.fishjump1);
		SoundEngine.addSound(Sounds.kSound_FishJump2.ordinal(),		R.raw.fishjump2);
		SoundEngine.addSound(Sounds.kSound_FishJump3.ordinal(),		R.raw.fishjump3);
		SoundEngine.addSound(Sounds.kSound_FishJump4.ordinal(),		R.raw.fishjump4);
		SoundEngine.addSound(Sounds.kSound_FishJump5.ordinal(),		R.raw.fishjump5);
		SoundEngine.addSound(Sounds.kSound_ReleaseFish.ordinal(),	R.raw.releasefish);
		SoundEngine.addSound(Sounds.kSound_CloseSpool.ordinal(),	R.raw.closespool);
		SoundEngine.addSound(Sounds.kSound_Click.ordinal(),			R.raw.clicks);
		SoundEngine.addSound(Sounds.kSound_LiveWell.ordinal(),	R.raw.livewell);
		SoundEngine.addSound(Sounds.kSound_SpinnerRattle.ordinal(),		R.raw.spinnerrattle);
		SoundEngine.addSound(Sounds.kSound_LureRattle.ordinal(),	R.raw.lurerattle);
		SoundEngine.addSound(Sounds.kSound_CatchFish.ordinal(),			R.raw.catchfish);
		SoundEngine.addSound(Sounds.kSound_Select.ordinal(),		R.raw.select);
		SoundEngine.addSound(Sounds.kSound_Strike.ordinal(), 		R.raw.strike);
		SoundEngine.addSound(Sounds.kSound_Camera.ordinal(), 		R.raw.camera);
		SoundEngine.addSound(Sounds.kSound_BrokeLine.ordinal(), 	R.raw.brokeline);
		SoundEngine.addSound(Sounds.kSound_Cast.ordinal(), 			R.raw.cast);
		SoundEngine.addSound(Sounds.kSound_TimesUp.ordinal(), 		R.raw.timesup);
		SoundEngine.addSound(Sounds.kSound_LureRattle.ordinal(), 	R.raw.lurerattle);
		
		SoundEngine.addSound(Sounds.kSound_Results1.ordinal(), 	R.raw.firstprize);
		SoundEngine.addSound(Sounds.kSound_Results2.ordinal(), 	R.raw.firstprize);
		SoundEngine.addSound(Sounds.kSound_Results3.ordinal(), 	R.raw.firstprize);
		SoundEngine.addSound(Sounds.kSound_Results4.ordinal(), 	R.raw.firstprize);
		
		// The looping streams start at -1 (none active). StreamsStarted is set only after every
		// sound is registered.
		MotorStream=-1; DragStream=-1;	ReelingStream=-1;	VoiceStream=-1;
		StreamsStarted=true;
	}

	/**
	 * Resets the ship's profile to first-run defaults. MyAppInit calls it right after creating
	 * MyShip and before MySaveGame.readGame().
	 */
	void OnCreateProfile()//inital stats
	{
		int i;
		//Lakes:
		for (i=0; i<15; i++)
		{
			MyShip.LakeLocked[i]=true;		//Initial lakes are locked
			MyShip.LakeWinnings[i] = 0;
			MyShip.LakeTrophy1[i]=false;
			MyShip.LakeTrophy2[i]=false;
			MyShip.LakeTrophy3[i]=false;
			MyShip.LakeTrophy4[i]=false;
		}
		// After the loop locks all 15 lakes, only the first is opened again.
		MyShip.LakeLocked[0]=false;
		
		MyShip.PlayedGuide=0;
		MyShip.LiveWellFishType=FishType.kFish_LargemouthBass;
		
		// The live well has three slots and the records table has five. These counts match the
		// arrays on Craft that are indexed here.
		for (i=0; i<3; i++)
		{
			MyShip.LiveWellFishWeight[i]=0;
			MyShip.LiveWellSlot[i]=false;
		}
		
		for (i=0; i<5; i++)
		{
			MyShip.RecordFish[i]=0;
		}
		
		MyShip.TournamentInProgress=0;
		MyShip.CurrentLure=0;
		
		MyShip.CurrentLake=0;
		GameMode = 0;
		
		MyShip.Stat_TimeLeft=0;
		
		//game state
		MyShip.Rotation = 0.0f;
		// Starting spot (600, 600) for a new profile. StartFishing(true) moves the boat to the
		// lake's own starting point.
		MyShip.Positionx = 600.0f;
		MyShip.Positiony = 600.0f;
	}
	
	
	/**
	 * Used when the view is inflated from a layout. The Context parameter shadows the static field
	 * and is not stored, so MyAppInit must still be called before rendering starts.
	 */
	public MyApp(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	}
	
	/**
	 * Reads the static context, so MyAppInit has to set it first. Before Honeycomb the answer is
	 * always false, which also keeps setPreserveEGLContextOnPause, an API 11 call, from running on
	 * older systems.
	 */
	private boolean hasGLES20() 
	{
		boolean bResult = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			ActivityManager am =(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ConfigurationInfo info = am.getDeviceConfigurationInfo();
			
			// reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means OpenGL
			// ES 2.0 or later.
			if (info.reqGlEsVersion >= 0x20000)
			{
				bResult = true;
			}     
		}
		return bResult;                                                                       
	}
	
	/**
	 * Order matters here. context is set first because later steps read it. _textures is filled
	 * before any texture loads, MyShip exists before OnCreateProfile fills it, and the saved game
	 * is read after the defaults are in place. setRenderer comes last because it starts the render
	 * thread, which may call onSurfaceCreated at once.
	 */
	public void MyAppInit(Context c)
	{
		context=c;

		RANDOM = new Random();

		// One Texture2D per Textures value, so a Textures ordinal can index this array directly.
		_textures = new Texture2D[Textures.kNumTextures.ordinal()];

		for (int i = 0; i < _textures.length; i++)
		{
			_textures[i] = new Texture2D();
		}
		
		Buttons = new ButtonSystem();
		Particles = new ParticleSystem();
		MyMainMenu = new MainMenu(); // controls the input of the main menu and then presents the menu for user to chose
		MyTips = new Tips();
		MyRecords = new Records();
		MyOptions = new OptionsScreen();
		MyModeSelection = new ModeSelection();
		MyTimeLimit = new TimeLimit();
		MyLakeSelection = new LakeSelection();
		MyTackleBox = new TackleBox();
		MyMotoring = new Motoring();
		MyFishing = new Fishing();
		MyRPGSplash = new RPGSplash();
		MyInGameMenu = new InGameMenu();
		MyResults = new Results();
		MyUnlockedLake = new UnlockedLake();
		MyInProgress = new InProgress();
		MyUnlockMenu = new UnlockMenu();
		MyAchievementsMenu = new AchievementsMenu();
		MyShip = new Craft();
		OnCreateProfile();
		RodPosition = new float[3];
		FishPosition = new float[3];
		RodPosition2 = new float[3];
		LurePosition = new float[3];
		Velocity = new float[3];
		// The 85 entries match the loops in StartFishing that clear these arrays.
		FishFinderDepth = new int[85];
		FishFinderData = new int[85];
		
		Level = new TiledMap();
		
		MakeFishDatabase();
		
		MySaveGame=new SaveGame();
		MySaveGame.readGame();
		
		// Passing false asks for a configuration without a depth buffer, which fits the depth test
		// being turned off in onSurfaceCreated and onDrawFrame. GLSurfaceView requires this to be
		// set before setRenderer.
		setEGLConfigChooser(false);
		if (hasGLES20())
		{
			// Keeps the GL context, and its textures, across pause and resume where the platform
			// allows. Otherwise onSurfaceCreated runs again and reloads them.
			setPreserveEGLContextOnPause(true);
		}		
		setRenderer(this);
		// request focus and put in touch mode to handle user taps on screen
	    requestFocus();
	    setFocusableInTouchMode(true);  
	    
	}
	 
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
	
		// Runs on the GL thread on first creation and again whenever the context is recreated, so
		// everything below must be safe to repeat.
		startTime = System.currentTimeMillis();  //we use a standard android method to measure time exactly this is starting
		
		// Setup background color to black, turn on textures and blending, turn off depth test
		gl.glEnable(GL10.GL_TEXTURE_2D);              // Enable Texture Mapping
	    
	    gl.glShadeModel(GL10.GL_SMOOTH);              // Enable Smooth Shading
	    gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);              // Black Background
	    gl.glClearDepthf(1.0f);                              // Depth Buffer Setup
	   
	    gl.glEnable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_DEPTH_TEST);
	    // SRC_ALPHA with ONE blends additively: each drawn pixel adds its alpha-weighted color to
	    // what is already there.
	    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);		
		
		// Stored before the loads below, because LoadTexture reads Mygl rather than this gl
		// parameter.
		Mygl = gl;
		
		// load textures and sounds for our scene
		if (_state != States.kState_SplashMenu)
		{
			LoadTextures();
			LoadSounds();
		}
		
		//make fonts in memory
		GameFont = new GLFont(); 
		
		GameFont.Texture = Textures.kFont_Regular.ordinal();
		
		// The font texture is read as a 16x16 grid of 32-pixel tiles, so each glyph spans 1/16
		// (0.0625) of the texture in u and v. These values go on the shared slot each time a
		// surface is created.
		Texture2D t = _textures[GameFont.Texture];
 
		t.tilewidth=32;
		t.tileheight=32;
		t.tilescale=1.0f;
		t.tileW=0.0625f;    
		t.tileH=0.0625f;       
		t.numTilesX=16;         
		t.numTilesY=16;			

		// Frame timing restarts here, so time spent without a surface is not counted as one long
		// first frame.
		_lastTime = System.nanoTime();

		// select our state to boot directly into

		switch (_state)
		{
			// Re-entering the current state rebuilds its screen after a new context. On first
			// launch, _state is the splash state, so only the splash screen is entered.
			case kState_MainMenu: 		MyMainMenu.OnEnterMainMenu();		break;
			case kState_SplashMenu:		MyRPGSplash.OnEnterSplashMenu();	break;
			case kState_LakeSelection:	MyLakeSelection.OnEnterLakeSelection();	break;
			case kState_ModeSelection:		MyModeSelection.OnEnterModeSelection();	break;
			case kState_Motoring: 		MyMotoring.OnEnterMotoring();	break;
			case kState_TackleBox: 		MyTackleBox.OnEnterTackleBox();	break;
			case kState_InGameMenu: 	MyInGameMenu.OnEnterInGameMenu();	 break;
			case kState_Fishing: 		MyFishing.OnEnterFishing();	 break;
			case kState_Results: 		MyResults.OnEnterResults();	 break;
			case kState_TimeLimit: 		MyTimeLimit.OnEnterTimeLimit();	break;
			case kState_UnlockedLake: 		MyUnlockedLake.OnEnterUnlockedLake();	break;
			case kState_InProgress: 		MyInProgress.OnEnterInProgress();	break;
			case kState_OptionsMenu: 		MyOptions.OnEnterOptionsMenu();	break;
			case kState_Tips: 		MyTips.OnEnterTips();	 break;
			case kState_Records: 		MyRecords.OnEnterRecords();	break;
			case kState_UnlockMenu: 		MyUnlockMenu.OnEnterUnlockMenu();	 break;
			case kState_AchievementsMenu: 		MyAchievementsMenu.OnEnterAchievementsMenu();	 break;
			case kState_MultiplayerShowClients: break;
			case kState_MultiplayerChooseHost: break;
			case kState_DownloadData: break;
			default: 	break;
		}
		
		// The looping theme starts only outside the fishing, motoring, guide and in-game menu
		// states, and only if no player exists yet. That way a recreated surface does not start a
		// second copy.
		if (_state!=States.kState_Fishing && _state!=States.kState_Motoring && _state!=States.kState_Guide && _state!=States.kState_InGameMenu)
		{
			if (mediaPlayer==null)
			{
				// MediaPlayer.create returns null if the resource cannot be prepared, in which
				// case no music plays.
				mediaPlayer = MediaPlayer.create(context, R.raw.fishingtheme);
				if (mediaPlayer!=null)
				{
					mediaPlayer.setLooping(true);
					// Plays at half of MusicVolume on both channels. For example, a MusicVolume of
					// 0.8 gives 0.4.
					mediaPlayer.setVolume(MusicVolume*.5f, MusicVolume*.5f);
					mediaPlayer.start();
				}
			}
		}

	}

	@Override
	public void onDrawFrame(GL10 gl) 
	{
	    // Redraw background color
		
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Blending and depth test are reset every frame, so each frame starts from the same state
		// whatever the previous render changed.
		gl.glEnable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_DEPTH_TEST);

		renderScene();
	    
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		if (height == 0) 
		{
			// ScreenHeight also serves as a divisor in onTouchEvent, so it is kept at least 1 as
			// well.
			height = 1;   // To prevent divide by zero
		}
		
		ScreenWidth = width;
		ScreenHeight = height;

			    
	    gl.glViewport(0, 0, width, height);         
		
	    // Setup Reference Frame
	    gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();           
		
		// The projection is fixed at 320x480 with the origin at the bottom left, whatever the real
		// surface size. Every screen draws in these coordinates and the GPU stretches them to fit.
		gl.glOrthof(0.0f, 320.0f, 0.0f, 480.0f, -1000.0f, 1000.0f);
		
		
		_ViewportHalfWidth = 160.0f;
		_ViewportHalfHeight = 240.0f;
				
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity(); 
	  
	}

	/**
	 * Runs on the UI thread. Touch coordinates keep Android's top-left origin after scaling, so
	 * handlers receive y measured from the top of the 320x480 space. Every non-null event is
	 * consumed while _state is set.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		boolean result = false;

		if (event != null && _state!=null)
		{
			float x = event.getX();
			float y = event.getY();
			
			// scale touch to the 320x480 game coordinates
			x=x / ScreenWidth * 320.0f;
			y=y / ScreenHeight * 480.0f;
			
			int px=(int)x;
			int py=(int)y;
		

			// getAction() is compared as a whole value, so only the primary pointer's move, up and
			// down reach these branches. Other action codes are consumed with no effect.
			if (event.getAction() == MotionEvent.ACTION_MOVE) 
			{
				switch (_state)
				{
					case kState_MainMenu:case kState_LakeSelection:
					case kState_ModeSelection:case kState_Motoring:		
					case kState_TackleBox:case kState_InGameMenu:
					case kState_Fishing:case kState_TakePhoto:
					case kState_Results:
					case kState_TimeLimit: case kState_InProgress:
					case kState_OptionsMenu:
					case kState_Tips:
					case kState_Records: case kState_MultiplayerMode:
					case kState_MultiplayerShowClients:
					case kState_MultiplayerChooseHost:
					case kState_DownloadData:
					case kState_UnlockMenu:
					case kState_AchievementsMenu:
							// While dragging, the button under the finger is highlighted in every
							// menu-like state. The states below also get their own drag handling.
							Buttons.CheckHighlight(px,py);
							break;	

					default: break;
				}
				if(_state == States.kState_OptionsMenu)
				{
					MyOptions.SlideOptionsMenu(px,py);
				}
				if (_state == States.kState_Fishing)
				{
					MyFishing.ReelInput(px,py);
				} 
				if (_state == States.kState_Motoring)
				{
					MyMotoring.InputHoldMotoring(px,py);
				}
			}

			if(event.getAction() == MotionEvent.ACTION_UP) 
			{
				// The highlight is updated at the release point before the tap is dispatched, so
				// handlers see the button that is under the finger when it lifts.
				Buttons.CheckHighlight(px,py);
				handleTap(px, py);
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN && _state == States.kState_Fishing) 
			{
				// A press starts a reel gesture only in the fishing state. The moves that follow
				// go to ReelInput, and the release goes to InputFishing through handleTap.
				MyFishing.BeginReelInput(px,py);
			} 
				
			result = true;
		}
		return result;
	}

	/**
	 * Routes a released tap to the input method of the active screen. States with no handler
	 * ignore the tap.
	 */
	public void handleTap(int positionx, int positiony)
	{
		if (_state != null)
		{
			switch (_state) 
			{
				case kState_MainMenu: MyMainMenu.InputMainMenu (positionx, positiony);break;
				case kState_LakeSelection: MyLakeSelection.InputLakeSelection (positionx, positiony); break;	
				case kState_ModeSelection: MyModeSelection.InputModeSelection (positionx, positiony); break;	
				case kState_Motoring: MyMotoring.InputMotoring (positionx, positiony); break;		
				case kState_TackleBox: MyTackleBox.InputTackleBox (positionx, positiony);break;
				case kState_InGameMenu: MyInGameMenu.InputInGameMenu (positionx, positiony);break;  
				case kState_Fishing: MyFishing.InputFishing (positionx, positiony);break; 
				case kState_Results: MyResults.InputResults (positionx, positiony);break; 
				case kState_TimeLimit: MyTimeLimit.InputTimeLimit(positionx, positiony);break;
				case kState_UnlockedLake: MyUnlockedLake.InputUnlockedLake(positionx, positiony);break;
				case kState_InProgress: MyInProgress.InputInProgress(positionx, positiony);break;
				case kState_OptionsMenu: MyOptions.InputOptionsMenu(positionx, positiony);break;
				case kState_Tips: MyTips.InputTips(positionx, positiony);break;
				case kState_Records: MyRecords.InputRecords(positionx, positiony);break;
				case kState_UnlockMenu: MyUnlockMenu.InputUnlockMenu(positionx, positiony);break;
				case kState_AchievementsMenu: MyAchievementsMenu.InputAchievementsMenu(positionx, positiony);break;
				case kState_SplashMenu:break;
				case kState_MultiplayerMode:break;
				case kState_MultiplayerShowClients:break;
				case kState_MultiplayerChooseHost:break;
				case kState_DownloadData:break;
				default: break;
			}
			// The button selection is cleared after every tap, including ignored ones, so no
			// button stays selected into the next touch.
			Buttons.SelectedButton=-1;
		}

	}

	/**
	 * Called once per frame from onDrawFrame. States with empty cases show only the cleared
	 * background.
	 */
	public void renderScene()
	{
		switch (_state) 
		{
			case kState_MainMenu: MyMainMenu.RenderMainMenu();break;
			case kState_SplashMenu: MyRPGSplash.RenderSplashMenu();break;
			case kState_LakeSelection: MyLakeSelection.RenderLakeSelection();break;			
			case kState_ModeSelection: MyModeSelection.RenderModeSelection();break;			
			case kState_Motoring: MyMotoring.RenderMotoring(); break;
			case kState_TackleBox: MyTackleBox.RenderTackleBox(); break;
			case kState_InGameMenu: MyInGameMenu.RenderInGameMenu(); break; 
			case kState_Fishing: MyFishing.RenderFishing();break; 
			case kState_Results: MyResults.RenderResults();break; 
			case kState_TimeLimit: MyTimeLimit.RenderTimeLimit();break; 
			case kState_UnlockedLake: MyUnlockedLake.RenderUnlockedLake();break; 
			case kState_InProgress: MyInProgress.RenderInProgress();break; 
			case kState_OptionsMenu: MyOptions.RenderOptionsMenu();break;
			case kState_Tips: MyTips.RenderTips();break;
			case kState_Records: MyRecords.RenderRecords();break;
			case kState_UnlockMenu: MyUnlockMenu.RenderUnlockMenu();break; 
			case kState_AchievementsMenu: MyAchievementsMenu.RenderAchievementsMenu();break; 
			case kState_TakePhoto: break;
			case kState_Guide:break;
			case kState_MultiplayerMode:break;
			case kState_MultiplayerShowClients:break;
			case kState_MultiplayerChooseHost:break;
			case kState_DownloadData: break;
			default: break;
		}
	}
	

	/**
	 * Starts from a clear screen (FadeValue 1) and moves toward fully covered. Once it finishes,
	 * the next screen can be set up under the cover.
	 */
	public static void FadeOut()
	{
		Fading=true;
		FadeFinished=false;
		FadeDirection=-1;
		FadeValue=1;
	}
	/**
	 * Starts fully covered (FadeValue 0) and moves toward clear.
	 */
	public static void FadeIn()
	{
		Fading=true;
		FadeFinished=false;
		FadeDirection=1;
		FadeValue=0;
	}
	
	/**
	 * Moves FadeValue by four times ticks per call and draws the fade quad while a fade is
	 * running. Example of a fade in with ticks 0.1: 0, 0.4, 0.8, then 1.2 is clamped to 1, and
	 * FadeFinished is set. No quad is drawn once Fading is false.
	 */
	public static void UpdateFade(float ticks)
	{
		if (Fading==true)
		{
			FadeValue+=FadeDirection*ticks*4.0f;
			
			if (FadeDirection>0)		//fade in
			{
				if (FadeValue>1)
				{
					FadeFinished=true;
					FadeValue=1;
					Fading=false;
				}
			}
			else //fade out
			{
				if (FadeValue<0)
				{
					FadeFinished=true;
					FadeValue=0;
					Fading=false;
				}
			}
		
				
			// Centered at (160, 240), the middle of the 320x480 viewport. Its alpha is 1 minus
			// FadeValue.
			_textures[Textures.kTexture_Fade.ordinal()].FadeRect(160, 240, 1.0f-FadeValue);
		}
	}
	
	/**
	 * Sets up a lake trip. The lake is loaded first, the live well is emptied and the boat placed
	 * only when placeboat is true, and the fish finder history is always cleared. The trip then
	 * enters the motoring state and is saved. Calling with false keeps the boat position and
	 * catch, which allows a trip to be resumed.
	 */
	static void StartFishing(boolean placeboat)
	{
		LoadLake();
		
		//clear map
		int i;
		
		if (placeboat==true)
		{
			for (i=0; i<3; i++)
			{
				MyShip.LiveWellSlot[i]=false;
				MyShip.LiveWellFishWeight[i] = 0;
			}
		}

		for (i=0; i<85; i++)
		{
			FishFinderDepth[i]=0;
			FishFinderData[i]=0;
		}
		
		FishFinderDepth[84]=10;
		
		
		if (GameMode==1)
		{
			MyShip.TournamentInProgress=1;
		}
		
		if (placeboat==true)
		{
			// Tile coordinates are scaled by 40. Example: starting tile (3, 5) puts the boat at
			// (120, 200).
			Point p = Level.FindStartingPoint();
			
			MyShip.Positionx=p.x*40;
			MyShip.Positiony=p.y*40;
		}
		
		PlayedTimesUp=false;
		
		MyMotoring.OnEnterMotoring();
		// Saving after the state is entered records the new trip, including TournamentInProgress
		// when GameMode is 1.
		MySaveGame.writeGame();
	}
	
	/**
	 * The current lake's map, backgrounds, legendary fish and strike chances; GameFragment also
	 * loads it again when the activity is re-created during a trip.
	 */
	static void LoadLake()
	{
		//new Map
		Level.Load(LakeFilenames[MyShip.CurrentLake]);

		//populate the map
		Level.CreateBackgrounds();

		// The lake's species is stored on the ship, and its ordinal then drives where the
		// legendary fish sits and the strike chances. These two calls must follow Level.Load for
		// the same lake.
		MyShip.LiveWellFishType = LakeFishType[MyShip.CurrentLake];
		Level.CreateMonsterFishLocation(MyShip.LiveWellFishType.ordinal());
		Level.CreateFishProbability(MyShip.LiveWellFishType.ordinal());
	}

	/**
	 * Adds the weights of occupied live-well slots only, so a weight left in an empty slot does
	 * not count. The total is kept in a local, and the static AllFish field is not changed.
	 */
	public static float CalculateTotalWeight()
	{
		float AllFish=0;
	
		for (int i=0; i<3; i++)
		{
			if (MyShip.LiveWellSlot[i] == true)
			{
				AllFish+=MyShip.LiveWellFishWeight[i];
			}
		}
		
		return AllFish;
	}
	
	public static void RenderTimeLeft()
	{
		int Minutes;
		int Seconds;
			
		_textures[Textures.kTexture_TimeBack.ordinal()].drawAtPoint(160, 470-AdSpace);
			
		// Stat_TimeLeft is in seconds. Example: 125.7 gives 2 minutes and 5 seconds, drawn as
		// 02:05. Minutes wrap at 60, so 3725 seconds also shows as 02:05.
		Minutes= ((int) (MyShip.Stat_TimeLeft/60))%60;
		Seconds= ((int) MyShip.Stat_TimeLeft) %60;	
			
		String s1 = String.format("%02d:%02d", Minutes, Seconds);
		// Drawn at the same height as the background panel, minus AdSpace, so both move down
		// together.
		GameFont.DrawString(136, 469-AdSpace, s1, 1, 12.0f);
	}

	/**
	 * Stores the chosen photo path. When a photo challenge is in progress and a path was given, it
	 * switches to game mode 2 and enters fishing. The save is written in every case.
	 */
	public static void ChosePicture(String pic)
	{
		FishAPhotoPic=pic;

		if (MyShip.FishAPhotoInProgress==1 && FishAPhotoPic != null)
		{
			GameMode=2;
			MyFishing.OnEnterFishing();
		}
		
		MySaveGame.writeGame();					
	}

	public static void SharePicture(String s)
	{
		//screen shot code
		int width,height;

	    width = ScreenWidth;
	    height = ScreenHeight;
	    // Reads the full surface as RGBA, 4 bytes per pixel. For example, a 1080x1920 surface
	    // needs a buffer of 8,294,400 bytes.
	    int screenshotSize = width * height;
	    ByteBuffer bb = ByteBuffer.allocateDirect(screenshotSize * 4);
	    bb.order(ByteOrder.nativeOrder());
	    Mygl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb);
	    int pixelsBuffer[] = new int[screenshotSize];
	    bb.asIntBuffer().get(pixelsBuffer);
	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	    // glReadPixels returns rows from the bottom up. Starting at the last row with a stride of
	    // -width writes them in reverse order, so the bitmap comes out the right way up.
	    bitmap.setPixels(pixelsBuffer, screenshotSize-width, -width, 0, 0, width, height);

	    short sBuffer[] = new short[screenshotSize];
	    ShortBuffer sb = ShortBuffer.wrap(sBuffer);
	    bitmap.copyPixelsToBuffer(sb);

	    //Making created bitmap (from OpenGL points) compatible with Android bitmap
	    for (int i = 0; i < screenshotSize; ++i) {                      
	         short v = sBuffer[i];
	         // Swaps the 5-bit red and blue fields of each RGB565 pixel and keeps the 6-bit green
	         // field. On a little-endian device, RGBA bytes read as native ints come out with red
	         // and blue swapped. Example: 0x001F becomes 0xF800.
	         sBuffer[i] = (short) (((v&0x1f) << 11) | (v&0x7e0) | ((v&0xf800) >> 11));
	    }
	    sb.rewind();
	    bitmap.copyPixelsFromBuffer(sb);    
		
	    
	    lastScreenshot=bitmap;
	    
	    
	    
		// Builds a folder path under external storage and creates the folder if it is not there.
		// The capture file is overwritten on each call.
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "//Android//data//" + "com.SelteRa.iFishingLite" + "//";
		File folder = new File(extStorageDirectory);
		if (!folder.exists() || !folder.isDirectory())
		{
			folder.mkdirs();
		}

		System.out.println("Capture screen to " + extStorageDirectory + "iFishingCapture.png");
		File file = new File(extStorageDirectory, "iFishingCapture.png");
		// try-with-resources closes the stream even if compress throws.
		try (OutputStream outStream = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} 
		catch(Exception e) 
		{
			System.out.println("Fail to write screenshot");
			e.printStackTrace();
			screenshot=false;
			return;
		}
		
		// The share intent points at the file just written, so it has to be written before the
		// chooser opens. If the write failed, nothing is shared.
		Uri screenshotUri = Uri.parse("file:///" + extStorageDirectory + "iFishingCapture.png");  //get full path
		
		// ACTION_SEND with an image type and a stream extra lets the user pick any app that
		// accepts an image.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("image/*");

	   
		sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		// Sharing runs through MyMainActivity, so that must be set before this is called.
		MyMainActivity.startActivity(Intent.createChooser(sharingIntent, "Share image using"));
		
		// Reached only after the chooser has been started. The failure path above clears the flag
		// on its own.
		screenshot=false;
	}
	
	//used to show and hide activity fragments
	
	public static void HideInterface()
	{
		// Fragment views may only be changed on the UI thread, so the call is posted there rather
		// than run on the caller's thread. MyMainActivity must be set first.
		MyMainActivity.runOnUiThread(new Runnable()
	    {
	        public void run()
	        {
	        	MainActivity.InterfaceFragment.HideInterface();
	        }
	    });			
	}
	
	public static void ShowInterface()
	{
		// Mirrors HideInterface: it posts to the UI thread and needs MyMainActivity set.
		MyMainActivity.runOnUiThread(new Runnable()
	    {
	        public void run()
	        {
	        	MainActivity.InterfaceFragment.ShowInterface();
	        }
	    });			
	}	

}
