/*
 * Holds shared result codes and the enums whose ordinals index the texture and sound arrays and
 * name game states, fish behaviour, species and achievements. Other code converts these constants
 * with ordinal(), as AchievementsMenu does for MyApp._textures and SoundEngine.playSound, so each
 * constant's position is its array index. Inserting or reordering constants shifts every later
 * index. Each kNum constant sits last, so its ordinal equals the number of entries before it.
 */
package com.SelteRa.FishingForFriends;

public class Common 
{
	/**
	 * These are boxed Integer values; autoboxing takes 1, -1 and 0 from Integer's cache, but
	 * unboxing before comparing avoids relying on reference identity.
	 */
	public final static Integer SUCCESS = (1);
	public final static Integer FAILURE = (-1);
	public final static Integer NOTFOUND = (0);

	  //**************************************************************************
	  public enum Textures
	  {
	  	/**
	  	 * Ordinal 0 is the first texture slot; AchievementsMenu loads its background into it.
	  	 */
	  	kTexture_Title,
	  	kTexture_NewGame,
	  	kTexture_ContinueGame,
	  	kTexture_Options,
	  	
	  	kTexture_TitleLogo,
	  	kTexture_OptionsBack,
	  	kTexture_Slider,
	  	kTexture_Calibration,
	  	kTexture_Credits,
	  	kTexture_Background,
	  	kTexture_Crosshair,
	  	
	  	kTexture_Boat,
	  	kTexture_Boat2,
	  	kTexture_Boat3,
	  	kTexture_Boat4,
	  	kTexture_Boat5,
	  	
	  	kTexture_Color2,
	  	kTexture_Color3,
	  	kTexture_Color4,
	  	kTexture_Color5,
	  	
	  	/**
	  	 * Font textures share this index space with the images.
	  	 */
	  	kFont_Chat,
	  	kFont_Regular,
	  	
	  	kTexture_WinGame,
	  	
	  	kTexture_MainButton1Hi,
	  	kTexture_MainButton2Hi,
	  	kTexture_MainButton3Hi,
	  	kTexture_MainButton4Hi,
	  	kTexture_MainButton5Hi,
	  	kTexture_MainButton6Hi,
	  	kTexture_MainButton7Hi,
	  	kTexture_MainButton8Hi,
	  	
	  	kTexture_BackButton,
	  	kTexture_GoButton,
	  	kTexture_CastButton,
	  	kTexture_MotorButton,
	  	kTexture_PrevButton,
	  	kTexture_NextButton,
	  	
	  	kTexture_Lure1,
	  	kTexture_Lure2,
	  	kTexture_Lure3,
	  	kTexture_Lure4,
	  	kTexture_Lure5,
	  	kTexture_Lure6,
	  	
	  	kTexture_SmallLure1,
	  	kTexture_SmallLure2,
	  	kTexture_SmallLure3,
	  	kTexture_SmallLure4,
	  	kTexture_SmallLure5,
	  	kTexture_SmallLure6,
	  	
	  	kTexture_LineOut,
	  	kTexture_TotalWeight,
	  	kTexture_Luck,
	  	kTexture_TensionBar,
	  	kTexture_TensionMeter,
	  	kTexture_LineTension,
	  	
	  	kTexture_FishIcon,
	  	kTexture_Menu1,
	  	kTexture_Menu2,
	  	kTexture_Menu3,
	  	kTexture_Menu4,
	  	kTexture_Menu5,
	  	kTexture_Multiplayer,
	  	
	  	kTexture_RotateLeft,
	  	kTexture_RotateRight,
	  	kTexture_ReleaseButton,
	  	kTexture_KeepButton,
	  	kTexture_BragButton,
	  	kTexture_CameraButton,
	  	
	  	kTexture_CastOverlay,
	  	kTexture_ReelOverlay,
	  	kTexture_CatchOverlay,
	  	
	  	kTexture_ReelSlider,
	  	kTexture_Rod,
	  	kTexture_Strike,
	  	kTexture_FishOn,
	  	
	  	kTexture_PhotoTop,
	  	kTexture_PhotoBot,
	  	kTexture_PhotoTop2,
	  	kTexture_PhotoFrame,
	  	
	  	kTexture_Fish_BlackCrappie,
	  	kTexture_Fish_Bluegill,
	  	kTexture_Fish_Perch,
	  	kTexture_Fish_LargemouthBass,
	  	kTexture_Fish_Muskellunge,
	  	kTexture_Fish_Pike,
	  	kTexture_Fish_SmallmouthBass,
	  	kTexture_Fish_Walleye,
	  	kTexture_Fish_Carp,
	  	kTexture_Fish_Catfish,
	  	kTexture_Fish_Rockbass,
	  	kTexture_Fish_Sheephead,
	  	kTexture_Fish_MonsterLargemouthBass,
	  	kTexture_Fish_MonsterMuskellunge,
	  	kTexture_Fish_MonsterPike,
	  	kTexture_Fish_MonsterSmallmouthBass,
	  	kTexture_Fish_MonsterWalleye,
	  	
	  	kTexture_FishFinderBottom,
	  	kTexture_FishFinderTop,
	  	kTexture_FishFinderDepth,
	  	kTexture_FishFinderBigFish,
	  	kTexture_FishFinderMediumFish,
	  	kTexture_FishFinderLittleFish,
	  	kTexture_FishFinderMonsterFish,
	  	
	  	kTexture_Dash,
	  	kTexture_ThrottleBase,
	  	kTexture_ThrottleHandle,
	  	kTexture_SteerButton,
	  	kTexture_SteeringWheel,

	  	kTexture_Bubbles,
	  	kTexture_Splash,
	  	
	  	kTexture_GoldTrophy,
	  	kTexture_SilverTrophy,
	  	kTexture_BronzeTrophy,

	  	kTexture_BigFishAward,
	  	
	  	kTexture_Locked,
	  	
	  	kTexture_LineDepth,
	  	kTexture_FishEnergy,
	  	kTexture_TimeBack,
	  	
	  	kTexture_Weeds,
	  	kTexture_EraseProfile,
	  	
	  	/**
	  	 * The eleven caustic frames have consecutive ordinals, so a frame's slot is
	  	 * kTexture_Caustic1.ordinal() plus its offset.
	  	 */
	  	kTexture_Caustic1,
	  	kTexture_Caustic2,
	  	kTexture_Caustic3,
	  	kTexture_Caustic4,
	  	kTexture_Caustic5,
	  	kTexture_Caustic6,
	  	kTexture_Caustic7,  
	  	kTexture_Caustic8,  
	  	kTexture_Caustic9,  
	  	kTexture_Caustic10,  
	  	kTexture_Caustic11,  
	  	
	  	kTexture_Yes,
	  	kTexture_No,
	  	kTexture_OFSmallButton,
	  	kTexture_OFBigButton,
	  	
	  	kTexture_GameAd1,
	  	kTexture_GameAd2,
	  	kTexture_GameAd3,
	  	kTexture_GameAd4,
	  	kTexture_GameAd5,
	  	kTexture_GameAd6,
	  	kTexture_GameAd7,
	  	kTexture_GameAd8,
	  	kTexture_GameAd9,
	  	kTexture_GameAd10,
	  	kTexture_GameAd11,
	  	kTexture_GameAdBuy,
	  	
	  	kTexture_Tiles,
	  	kTexture_Fade,
	  	
	  	/**
	  	 * Each purchase item is followed directly by its Purch variant, one ordinal later.
	  	 */
	  	kTexture_LakePack1,
	  	kTexture_LakePack1Purch,
	  	kTexture_LakePack2,
	  	kTexture_LakePack2Purch,
	  	kTexture_LakePack3,
	  	kTexture_LakePack3Purch,
	  	kTexture_WormScent,
	  	kTexture_WormScentPurch,
	  	kTexture_StrongerLine,
	  	kTexture_StrongerLinePurch,
	  	kTexture_BiggerFish,
	  	kTexture_BiggerFishPurch,
	  	kTexture_RemoveAds,
	  	kTexture_RemoveAdsPurch,
	  	
	  	/**
	  	 * Each badge's plain texture is followed directly by its Hi version; AchievementsMenu
	  	 * loads and deletes all twenty.
	  	 */
	  	kTexture_AchievementSmallmouth,
	  	kTexture_AchievementSmallmouthHi,
	  	kTexture_AchievementLargemouth,
	  	kTexture_AchievementLargemouthHi,
	  	kTexture_AchievementPike,
	  	kTexture_AchievementPikeHi,
	  	kTexture_AchievementWalleye,
	  	kTexture_AchievementWalleyeHi,
	  	kTexture_AchievementMusky,
	  	kTexture_AchievementMuskyHi,

	  	kTexture_AchievementFirst,
	  	kTexture_AchievementFirstHi,
	  	kTexture_AchievementEverySpecies,
	  	kTexture_AchievementEverySpeciesHi,
	  	kTexture_Achievement60lbMusky,
	  	kTexture_Achievement60lbMuskyHi,
	  	kTexture_Achievement1000lbs,
	  	kTexture_Achievement1000lbsHi,
	  	kTexture_Achievement10000lbs,
	  	kTexture_Achievement10000lbsHi,
	  	
	  	/**
	  	 * Placed last, so its ordinal equals the number of texture constants before it and fits as
	  	 * the size of an array indexed by them.
	  	 */
	  	kNumTextures,
	  };
	  
	  //**************************************************************************
	  public enum Sounds
	  {
	  	/**
	  	 * Sound indexes are passed through ordinal(), as with kSound_Click in AchievementsMenu.
	  	 */
	  	kSound_Menu,
	  	kSound_Motor,
	  	kSound_BoatHit,
	  	kSound_LureSplash1,
	  	kSound_FishJump1,
	  	kSound_FishJump2,
	  	kSound_FishJump3,
	  	kSound_FishJump4,
	  	kSound_FishJump5,
	  	kSound_Reeling,
	  	kSound_FishFinder,
	  	kSound_ReleaseFish,
	  	kSound_Click,
	  	kSound_CloseSpool,
	  	kSound_Drag,
	  	kSound_CatchFish,
	  	kSound_Select,
	  	kSound_Strike,
	  	kSound_Camera,
	  	kSound_BrokeLine,
	  	kSound_Results1,
	  	kSound_Results2,
	  	kSound_Results3,
	  	kSound_Results4,
	  	kSound_TimesUp,
	  	kSound_Cast,
	  	kSound_LiveWell,
	  	kSound_SpinnerRattle,
	  	kSound_LureRattle,
	  	
	  	/**
	  	 * Sound count, following the same last-entry pattern as kNumTextures.
	  	 */
	  	kNumSounds,
	  };

	
	  public enum States
	  {
	  	/**
	  	 * Screen and phase identifiers stored in MyApp._state; AchievementsMenu sets
	  	 * kState_AchievementsMenu.
	  	 */
	  	kState_StandBy,
	  	kState_InGame,
	  	kState_MainMenu,
	  	kState_SplashMenu,
	  	kState_GameResultsMenu,
	  	
	  	kState_Running,
	  	kState_LakeSelection,
	  	kState_ModeSelection,
	  	kState_Motoring,
	  	kState_TackleBox,
	  	kState_InGameMenu,
	  	kState_Fishing,
	  	kState_TakePhoto,
	  	kState_Results,
	  	kState_Guide,
	  	kState_TimeLimit,
	  	kState_UnlockedLake,
	  	kState_InProgress,
	  	kState_OptionsMenu,
	  	kState_Tips,
	  	kState_Records,
	  	
	  	kState_MultiplayerMode,
	  	kState_MultiplayerShowClients,
	  	kState_MultiplayerChooseHost,
	  	
	  	kState_DownloadData,
	  	
	  	kState_UnlockMenu,
	  	
	  	kState_AchievementsMenu,
	  };
	
	  public enum FishState
	  {
	  	kFishState_Nibbling,
	  	kFishState_TiredOut,
	  	kFishState_FightingLeft,
	  	kFishState_FightingRight,
	  	kFishState_FightingAway,
	  	kFishState_Diving,
	  	kFishState_Jumping,
	  	kFishState_Confused,
	  };

	  public enum FishType
	  {
		/**
		 * The same 17 species appear in the same order as the kTexture_Fish_ constants, so equal
		 * offsets from the first entry of each line up.
		 */
		kFish_BlackCrappie,
		kFish_Bluegill,
		kFish_Perch,
	    kFish_LargemouthBass,
	    kFish_Muskellunge,
	    kFish_Pike,
	    kFish_SmallmouthBass,
	    kFish_Walleye,
	    kFish_Carp,
	    kFish_Catfish,
	    kFish_Rockbass,
	    kFish_Sheephead,
	    kFish_MonsterLargemouthBass,
	    kFish_MonsterMuskellunge,
	    kFish_MonsterPike,
	    kFish_MonsterSmallmouthBass,
	    kFish_MonsterWalleye,

	  	/**
	  	 * Its ordinal is 17, the number of species listed above.
	  	 */
	  	kNumFish,
	  };
	  
	  public enum Achievements
	  {
		  /**
		   * The order here differs from the badge texture pairs, which start with smallmouth, so
		   * these ordinals do not index the badge textures.
		   */
		  kLargemouth,
		  kSmallmouth,
		  kPike,
		  kWalleye,
		  kMusky,
		  k1000lbs,
		  k10000lbs,
		  kEverySpecies,
		  k60lbMusky,
	  }
	
}
