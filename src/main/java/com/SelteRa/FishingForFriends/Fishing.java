/*
 * Runs the on-water fishing screen: entering the scene, touch input for casting and reeling, a
 * per-frame simulation of the lure, the strike chance and a hooked fish, and all drawing of
 * background, rod, line, fish and HUD. Most state lives in static fields of MyApp, so
 * OnEnterFishing must run first to allocate the matrix scratch arrays and load textures.
 * OnLeaveFishing tears the scene down and sets the Results state, which makes RenderFishing return
 * early. Each frame RenderFishing advances time, runs DoFishAI while a fish is on, rolls for a
 * strike while the lure is in the water, then draws. Touch handlers only set flags and positions
 * that the next frame acts on; buttons 0, 1 and 3 fade out first and are dispatched when the fade
 * finishes.
 */
package com.SelteRa.FishingForFriends;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.FishingForFriends.Common.Achievements;
import com.SelteRa.FishingForFriends.Common.FishState;
import com.SelteRa.FishingForFriends.Common.FishType;
import com.SelteRa.FishingForFriends.Common.Sounds;
import com.SelteRa.FishingForFriends.Common.States;
import com.SelteRa.FishingForFriends.Common.Textures;

/**
 * One instance holds the per-scene arrays and GL buffers, while the matrix stack, scratch vectors
 * and sway timers are static and so shared by every instance.
 */
public class Fishing 
{
    static final float kAwayTensionSpeed = 0.5f;
    /**
     * Tension lost per second while the reel is idle in the TiredOut, Diving and Confused states,
     * and doubled while jumping; from the starting 50 it reaches zero and loses the fish in 2.5
     * seconds, or in 1.25 seconds during a jump.
     */
    static final float kReleaseTensionSpeed = 20.0f;
    
    /**
     * Seconds accumulated over RenderFishing frames; it is static and keeps counting across scene
     * entries.
     */
    static float tensions;
    /**
     * Index 0 to 39 into PicNames and WaterHeights for the current spot; 14 to 17 (three weed
     * pictures and one reed picture) is the range where the lure can snag weeds.
     */
    int BackgroundNumber;
    /**
     * Chooses the layout CreateFishingButtons builds: 0 gives back and motor, 1 gives the catch
     * buttons, and any other value leaves the screen with no buttons.
     */
    int ButtonMode;
    float FishHigh;
    
    /**
     * CPU-side matrix stack used to build per-segment transforms for the rod and the deformed
     * fish; its getMatrix output is read as a 16-float column-major matrix. It is created in
     * OnEnterFishing, so rod and fish code must not run before that.
     */
    static MatrixStack mModelView;
    /**
     * One matrix per fish segment (kNumFishPieces * 10 = 80), filled by RenderDeformedFish;
     * fish_p1 and fish_p2 hold each segment's left and right edge points.
     */
    float[][] fish_modelview;
    float[][] fish_p1;
    float[][] fish_p2;
    /**
     * Each piece is split into 10 segments, so the arrays sized from this count hold 80 entries.
     */
    static int kNumFishPieces = 8;
    
    /**
     * Same layout for the rod: 70 segment matrices, with rod_p1 and rod_p2 as edge points;
     * ComputeRodPosition overwrites rod_p1 with segment centres.
     */
    float[][] rod_modelview;
    float[][] rod_p1;
    float[][] rod_p2;
    /**
     * Seven pieces of 10 segments give 70 rod segments; segment (7 - 1) * 10 = 60 is taken as the
     * tip the line starts from.
     */
    static int kNumRodPieces = 7;
    
    /**
     * Seconds driving the sine sway of the rod in RenderFishing; static and not reset in this
     * class.
     */
    static float swayTime = 0;
    /**
     * Frame counter for the slow background rotation; RenderFishing adds 1 per frame and
     * RenderCaustic2 reads the same value so its redraw lines up.
     */
    static float floatRotater = 0.0f;
    
    /**
     * Flipped each time a nibble times out without the hook being set.
     */
    boolean SetHookToggle;
    
    /**
     * Per-lure depth change in feet per second while reeling, indexed by MyShip.CurrentLure 0 to
     * 5; positive values dive, negative values rise and 0 holds depth.
     */
    float[] LureInfo_fReeling    = { 0.0f,   1.0f,              1.0f,               -1.0f,              -1.0f,   0.0f };
    /**
     * Same per-lure rate while not reeling; RenderFishing scales it by 1.5, so lure 0 sinks 1.5
     * ft/s at rest while lure 1 rises 1.5 ft/s.
     */
    float[] LureInfo_fNotReeling = { 1.0f,   -1.0f,             -1.0f,              1.0f,               1.0f,    0.0f };
    /**
     * Depth cap per lure, applied only while no fish is on: 999 leaves the limit to the
     * fish-finder depth, lure 2 stops at 5 ft and lure 5 stays at the surface.
     */
    int LureInfo_MaxDepth[]      = { 999,    999, 5,    999, 999, 0 };
    
    /**
     * Scratch homogeneous points (w = 1) multiplied by segment matrices, holding a centre or left
     * edge in rowVectorIn2 and a right edge in rowVectorIn3; static and allocated in
     * OnEnterFishing.
     */
    static float[] rowVectorIn2;
    static float[] rowVectorIn3;
    
    /**
     * Set when the lure snags weeds; while true no strike is rolled and the weeds picture is
     * shown, and it clears when the lure leaves the water.
     */
    boolean Weeds;
    
    /**
     * Display names indexed by FishType ordinal, 17 entries: 12 regular species, then 5 legendary
     * ones whose ordinal minus 9 gives the matching regular species, e.g. 12 Legendary Largemouth
     * Bass maps to 3 Largemouth Bass.
     */
    String FishName[]           = {    "Black Crappie", "Bluegill", "Perch", "Largemouth Bass", "Muskellunge", "Pike", "Smallmouth Bass", "Walleye", "Carp", "Catfish", "Rock Bass", "Sheephead", "Legendary Largemouth Bass", "Legendary Muskellunge", "Legendary Pike", "Legendary Smallmouth Bass", "Legendary Walleye" };
    /**
     * Shorter names in the same order, used in the share caption.
     */
    String FishNameShort[]      = {    "Crappie",       "Bluegill", "Perch", "Largemouth",     "Musky",        "Pike", "Smallmouth",      "Walleye", "Carp", "Catfish", "Rock Bass", "Sheephead", "Legendary Largemouth", "Legendary Musky",        "Legendary Pike", "Legendary Smallmouth", "Legendary Walleye" };
    
    // water height for each background
    float WaterHeights[]       = { -1800, 1950, -310, -280, 1980, -70, 360, -20, -1110, -1550, -440, 500, 530, 1050, -910, -1260, -1020, 160, -6690, -3010, -790, 500, -270, -840, 4460, -330, -510, -220, 4420, -710, -90, 450, -50, -1210, -2450, 1740, 740, -1250, -2340, -2800 };

    /**
     * Background picture per background number, 40 entries; PickBackground clamps the level value
     * to 39 to stay inside, and GameMode 2 picks only from 0 to 36.
     */
    int PicNames[] =
    {
        R.drawable.open1,
        R.drawable.open2,
        R.drawable.open3,
        R.drawable.open4,
        R.drawable.open1,
        R.drawable.open2,
        R.drawable.open3,
        R.drawable.open4,
        R.drawable.open1,
        R.drawable.open2,
        R.drawable.open3,
        R.drawable.open4,
        R.drawable.open1,
        R.drawable.open2,
        R.drawable.weeds1,
        R.drawable.weeds2,
        R.drawable.weeds3,
        R.drawable.reeds1,
        R.drawable.logs1,
        R.drawable.logs2,
        R.drawable.lilypads1,
        R.drawable.lilypads2,
        R.drawable.lilypads3,
        R.drawable.shore1,
        R.drawable.shore2,
        R.drawable.mediumshore1,
        R.drawable.mediumshore2,
        R.drawable.mediumshore3,
        R.drawable.mediumshore4,
        R.drawable.mediumshore5,
        R.drawable.mediumshore6,
        R.drawable.mediumshore7,
        R.drawable.mediumshore8,
        R.drawable.dock1,
        R.drawable.dock2,
        R.drawable.rocks1,
        R.drawable.rocks2,
        R.drawable.rocks3,
        R.drawable.island1,
        R.drawable.island2,
    };
    
    /**
     * The buffers are direct and in native byte order, as the GL10 pointer calls expect; the
     * constructor fills them once from the arrays below, and RenderLine later overwrites the first
     * six floats of vertexBuffer and all of colorBuffer.
     */
    private FloatBuffer vertexBuffer;  // buffer holding the vertices
    /**
     * A unit quad as a four-vertex strip, 12 floats; RenderLine reuses only the slots of the first
     * two vertices.
     */
    private float vertices[] = {
            -1.0f, -1.0f, 0.0f,  // V1 - bottom left
            1.0f, -1.0f, 0.0f,  // V2 - bottom right
            -1.0f, 1.0f, 0.0f,  // V3 - top left
            1.0f, 1.0f, 0.0f   // V4 - top right
    };
    private FloatBuffer textureBuffer;  // buffer holding the texture coordinates
    /**
     * Corner texture coordinates in the same vertex order; RenderLine still binds them as the
     * texture-coordinate array.
     */
    private float texture[] = {
            // Mapping coordinates for the vertices
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };
    private FloatBuffer colorBuffer;  // buffer holding the vertex colors
    /**
     * Opaque white for each vertex, 16 floats; RenderLine replaces it with white at alpha 0.625.
     */
    private float color[] = {
            1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f,
    };
    
    /**
     * Ambient sound path per background slot, 40 entries like PicNames.
     */
    String[] AmbientNames = {
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/open.mp4",
        "/iFishing/swamp.mp4",
        "/iFishing/swamp.mp4",
        "/iFishing/swamp.mp4",
        "/iFishing/swamp.mp4",
        "/iFishing/swamp.mp4",
        "/iFishing/swamp.mp4",

        "/iFishing/open.mp4",
        "/iFishing/lake1loop.mp4",
        "/iFishing/lake2loop.mp4",
        "/iFishing/osprey.mp4",
        "/iFishing/osprey.mp4",
        "/iFishing/lake2loop.mp4",
        "/iFishing/lake2loop.mp4",
        "/iFishing/lake2loop.mp4",
        "/iFishing/lake2loop.mp4",
        "/iFishing/lake1loop.mp4",
        "/iFishing/lake1loop.mp4",
        "/iFishing/lake1loop.mp4",
        "/iFishing/lake1loop.mp4",
        "/iFishing/osprey.mp4",
        "/iFishing/osprey.mp4",
        "/iFishing/lake2loop.mp4",
        "/iFishing/lake1loop.mp4",
        "/iFishing/osprey.mp4",
        "/iFishing/lake1loop.mp4",
        "/iFishing/osprey.mp4",
    };    
    
    /**
     * Copies the three arrays into direct native-order float buffers and fetches the vibrator
     * service used on strikes and runs; MyApp.context must be set before construction.
     */
    public Fishing()
    {
        // a float has 4 bytes so we allocate for each coordinate 4 bytes
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());

        vertexBuffer = byteBuffer.asFloatBuffer();
        vertexBuffer.put(vertices);
        // put advances the buffer position, so it is rewound to 0 before GL reads from the start.
        vertexBuffer.position(0);

        // a float has 4 bytes so we allocate for each coordinate 4 bytes
        byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());

        textureBuffer = byteBuffer.asFloatBuffer();
        textureBuffer.put(texture);
        textureBuffer.position(0);
        
        byteBuffer = ByteBuffer.allocateDirect(color.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());

        colorBuffer = byteBuffer.asFloatBuffer();
        colorBuffer.put(color);
        colorBuffer.position(0);
        
        vibrator = (Vibrator)MyApp.context.getSystemService(Context.VIBRATOR_SERVICE); 
    }
    
    /**
     * Returns the lightest live-well weight in whole pounds over the three slots, counting an
     * empty slot as 0, so any empty slot makes the result 0. The int cast truncates: slots of 2.7,
     * 5.4 and 6.0 give 2, so a 2.5 lb fish counts as heavier. 9999 is only a start value and is
     * replaced at the first slot.
     */
    int FindLowestFishWeight()
    {
        int weight, lowest, i;
        
        lowest = 9999;
        
        for (i = 0; i < 3; i++)
        {
            if (MyApp.MyShip.LiveWellSlot[i] == true)
            {
                weight = (int)MyApp.MyShip.LiveWellFishWeight[i];
            }
            else
            {
                weight = 0;
            }
            if (weight < lowest)
            {
                lowest = weight;
            }
        }
        return lowest;
    }
    
    /**
     * Same scan, returning the slot instead; strict < keeps the first of equal weights, so slots
     * [3.2, empty, 1.5] give weights 3, 0, 1 and index 1, which the keep action then overwrites.
     */
    int FindLowestFishWeightIndex()
    {
        int i, weight, lowest, lowestindex;
        
        lowest = 9999;
        lowestindex = 0;
        
        for (i = 0; i < 3; i++)
        {
            if (MyApp.MyShip.LiveWellSlot[i] == true)
            {
                weight = (int)MyApp.MyShip.LiveWellFishWeight[i];
            }
            else
            {
                weight = 0;
            }
            if (weight < lowest)
            {
                lowest = weight;
                lowestindex = i;
            }
        }
        return lowestindex;
    }
    
    /**
     * Marks all three slots empty; the stored weights stay, and the scans above read 0 for empty
     * slots anyway.
     */
    void EmptyLiveWell()
    {
        int i;
        
        for (i = 0; i < 3; i++)
        {
            MyApp.MyShip.LiveWellSlot[i] = false;
        }
    }
    
    /**
     * Builds the same 70 segment matrices as RenderPole from the rod angles and bend, then takes
     * each segment's origin as a point. RenderFishing calls it every frame before RenderLine so
     * the line starts at the current tip; DoFishAI and the reeling code read the previous frame's
     * values.
     */
    void ComputeRodPosition()
    {
        int i;
        float Sr, Pr;
        
        // Base transform shared with RenderPole: rod butt at (160, -30), turned by RodSideAngle
        // about z and RodUpAngle * 73 degrees about x, then stretched 6 by 2.4. A change here
        // needs the same change in RenderPole or the line will leave the drawn rod.
        mModelView.glLoadIdentity();
        mModelView.glTranslatef(160.0f, -30.0f, 0.0f);
        mModelView.glRotatef(MyApp.RodSideAngle, 0.0f, 0.0f, 1.0f);
        mModelView.glRotatef(MyApp.RodUpAngle * 73.0f, 1.0f, 0.0f, 0.0f);
        mModelView.glScalef(6.0f, 2.4f, 1.0f);
        
        // Each segment narrows x by 3% and adds a bend that grows with its index, Sr =
        // SideRotation * i / 70 * 0.1; summed over 70 segments the tip turns SideRotation * 3.45
        // degrees, and the width ends at 0.97^70, about 12% of the start.
        for (i = 0; i < kNumRodPieces * 10; i++)
        {
            Sr = (MyApp.SideRotation * i / (kNumRodPieces * 10)) * 0.1f;
            Pr = (MyApp.PullRotation * i / (kNumRodPieces * 10)) * 0.1f;
            mModelView.glScalef(0.97f, 1.0f, 1.0f);
            mModelView.glRotatef(Sr, 0.0f, 0.0f, 1.0f);
            mModelView.glRotatef(Pr, 1.0f, 0.0f, 0.0f);
            // Steps 2.9 units along the rod per segment, offset slightly by the bend.
            mModelView.glTranslatef(0.25f * Sr * 0.1f, 2.9f, -5.0f * Pr * 0.1f);
            // Snapshot after every step, so rod_modelview[i] is the cumulative transform up to
            // segment i.
            mModelView.getMatrix(rod_modelview[i], 0);
        }
        
        // rowVectorIn vector which needs to be multiplied
        rowVectorIn2[0] = 0;
        rowVectorIn2[1] = 0;
        rowVectorIn2[2] = 0;
        rowVectorIn2[3] = 1;
        
        // Row vector times column-major matrix, output i summing v[j] * M[j * 4 + i]; with the
        // point (0, 0, 0, 1) this picks elements 12 to 15, the translation, so rod_p1[r] is the
        // centre of segment r.
        for(int r = 0; r < kNumRodPieces * 10; ++r)
        {
            // loops through each column element of the the rowVectorIn
            for(i = 0; i < 4; ++i)
            {
                // sum for result column index, initialized to 0 each iteration
                float accumulator = 0;
                // iterates through each element of the column of modelviewMatrix
                for(int j = 0; j < 4; ++j)
                    accumulator += rowVectorIn2[j] * rod_modelview[r][j * 4 + i];
                rod_p1[r][i] = accumulator;
            }
        }
        
        // Segment 60 is the tip the line hangs from and segment 20 a point lower on the rod;
        // reeling and the side bend pull toward RodPosition2's x.
        MyApp.RodPosition[0] = rod_p1[(kNumRodPieces - 1 ) * 10][0];
        MyApp.RodPosition[1] = rod_p1[(kNumRodPieces - 1) * 10][1];
        MyApp.RodPosition[2] = rod_p1[(kNumRodPieces - 1) * 10][2];        
        MyApp.RodPosition2[0] = rod_p1[20][0];
        MyApp.RodPosition2[1] = rod_p1[20][1];
        MyApp.RodPosition2[2] = rod_p1[20][2];        
    }    
    
    /**
     * Coarser seven-piece variant of the rod computation: it reads the translation straight from
     * elements 12 to 14, stores piece 2's position as RodPosition2 and a point 31 units past the
     * last piece as RodPosition, with its own angles, scale and 0.9 taper.
     */
    void ComputeRodPosition_old()
    {
        int i;
        float Sr, Pr;
        float modelview[] = new float[16];
        
        mModelView.glLoadIdentity();
        mModelView.glTranslatef(160.0f, -30.0f, 0.0f);
        mModelView.glRotatef(MyApp.RodSideAngle, 0.0f, 0.0f, 1.0f);
        mModelView.glRotatef(MyApp.RodUpAngle * 70.0f, 1.0f, 0.0f, 0.0f);
        mModelView.glScalef(2.0f, 1.0f, 1.0f);
        
        for (i = 0; i < kNumRodPieces; i++)
        {
            Sr = (MyApp.SideRotation * i / kNumRodPieces);
            Pr = (MyApp.PullRotation * i / kNumRodPieces);
            mModelView.glScalef(0.9f, 1.0f, 1.0f);
            mModelView.glRotatef(Sr, 0.0f, 0.0f, 1.0f);
            mModelView.glRotatef(Pr, 1.0f, 0.0f, 0.0f);
            mModelView.glTranslatef(5.0f * Sr * 0.1f, 58.0f, -5.0f * Pr * 0.1f);
            if (i == 2)
            {
                mModelView.getMatrix(modelview, 0);
                MyApp.RodPosition2[0] = modelview[12];
                MyApp.RodPosition2[1] = modelview[13];
                MyApp.RodPosition2[2] = modelview[14];                 
            }            
        }
        mModelView.glTranslatef(0.0f, 31.0f, 0.0f);
        mModelView.getMatrix(modelview, 0);
        MyApp.RodPosition[0] = modelview[12];
        MyApp.RodPosition[1] = modelview[13];
        MyApp.RodPosition[2] = modelview[14];
    }
    
    /**
     * System vibrator fetched in the constructor: 250 ms on a strike, 500 ms when a hooked fish
     * starts a run.
     */
    Vibrator vibrator;
    
    /**
     * Chooses the scene background. GameMode 2 empties the live well, picks a random background
     * and water depth and loads the picture from disk; other modes read the value under the ship
     * from the level grid and use it as the background number. With no level loaded it saves,
     * leaves fishing and opens the main menu, which OnEnterFishing detects by the state change.
     */
    void PickBackground()
    {
        int i;
        byte GroundValue;
        
        if (MyApp.GameMode == 2)
        {
            for (i = 0; i < 3; i++)
            {
                MyApp.MyShip.LiveWellSlot[i] = false;
                MyApp.MyShip.LiveWellFishWeight[i] = 0.0f;
            }
            // nextInt(37) yields 0 to 36.
            BackgroundNumber = MyApp.RANDOM.nextInt(37);
            
            // nextInt(90) + 10 gives 10 to 99; RenderFishing caps lure depth at a third of this
            // value.
            MyApp.FishFinderDepth[84] = MyApp.RANDOM.nextInt(90) + 10;
            
            MyApp.LoadDiskTexture(Textures.kTexture_Title.ordinal(), MyApp.FishAPhotoPic);
        }
        else
        {            
            // Leaving here sets the state to Results; OnEnterFishing checks the state straight
            // after this call and stops.
            if (MyApp.Level == null)
            {
                MyApp.MyShip.FishAPhotoInProgress = 0;
                MyApp.MyShip.TournamentInProgress = 0;
                
                MyApp.MySaveGame.writeGame();
                OnLeaveFishing();
                MyApp.MyMainMenu.OnEnterMainMenu();
            }
            else
            {
                if (MyApp.Level != null)
                {
                    // Dividing the position by 40 gives the grid cell, e.g. Positionx 130 falls in
                    // column 3.
                    GroundValue = MyApp.Level.GetDamage((int)(MyApp.MyShip.Positionx / 40), (int)(MyApp.MyShip.Positiony / 40));
                }
                else
                {
                    GroundValue = 0;
                }
                // keep the index inside PicNames and WaterHeights
                if (GroundValue > 39)
                {
                    GroundValue = 39;
                }

                MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), PicNames[GroundValue]);
                BackgroundNumber = GroundValue;
            }
        }
    }
    
    /**
     * Starts the looped drag sound once; PlayingDrag keeps a second loop from stacking while
     * DoFishAI calls this every frame of a run.
     */
    void PlayDrag()
    {
        if (MyApp.PlayingDrag == false)
        {
            MyApp.DragStream = MyApp.SoundEngine.playLoopedSound(Sounds.kSound_Drag.ordinal());
            MyApp.PlayingDrag = true;
        }
    }
    
    /**
     * Stops the loop only if one is playing; DragStream -1 marks no stream, so this can be called
     * every frame.
     */
    void StopDrag()
    {
        if (MyApp.PlayingDrag == true)
        {
            MyApp.PlayingDrag = false;
            if (MyApp.DragStream != -1)
                MyApp.SoundEngine.stop(MyApp.DragStream);
            MyApp.DragStream = -1;
        }
    }
    
    /**
     * Creates and starts the looping lake track only when no player exists, so an existing track
     * keeps playing. MediaPlayer.create returns null on failure, and then nothing plays. Volume is
     * half of MusicVolume on both channels.
     */
    void StartMusic()
    {
        if (MyApp.mediaPlayer == null)
        {
            MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.lake1loop);
            
            if (MyApp.mediaPlayer != null)
            {
                MyApp.mediaPlayer.setLooping(true);
                MyApp.mediaPlayer.setVolume(MyApp.MusicVolume * 0.5f, MyApp.MusicVolume * 0.5f);

                MyApp.mediaPlayer.start();
            }
        }
    }
    
    /**
     * Sets up a fishing session: ad space, session flags, background, music, scratch arrays,
     * textures, buttons and the starting lure position. The scratch arrays and mModelView created
     * here are needed by every rod and fish draw call, so this must run before RenderFishing.
     */
    void OnEnterFishing()
    {
        if (MyApp.RemoveAds == true)
        {
            // AdSpace shifts every button and HUD row by 50 when ads are shown.
            MyApp.AdSpace = 0;
        }
        else
        {
            MyApp.AdSpace = 50;
            MyApp.MyMainActivity.showAd(); 
            MyApp.MyMainActivity.showFullAd(); 
        }
        MyApp.RecreateButtons = false;
        // Default background; PickBackground overwrites it on every path that stays in the fishing
        // screen.
        BackgroundNumber = 28;
        // Coming back from the photo state keeps the hooked fish and lure flags so the catch
        // continues; any other entry clears them.
        if (MyApp._state != States.kState_TakePhoto)
        {
            MyApp.FishOn = false;
            MyApp.LureInWater = false;
            MyApp.HookSet = false;
        }
        MyApp._state = States.kState_Fishing;
        MyApp.LastCastMode = true;
        MyApp.PlayingDrag = false;
        Weeds = false;
        PickBackground();
        // Without a level PickBackground has already gone back to the main menu.
        if (MyApp._state != States.kState_Fishing)
            return;
        if (MyApp.GameMode != 2)
        {
            StartMusic();
            MyApp.PlayingTheme = false;
        }
        
        // Scratch vectors and per-segment arrays are reallocated on each entry, sized to 80 fish
        // and 70 rod segments.
        rowVectorIn2 = new float[4];
        rowVectorIn3 = new float[4];
        
        fish_modelview = new float[kNumFishPieces * 10][16];
        fish_p1 = new float[kNumFishPieces * 10][4];
        fish_p2 = new float[kNumFishPieces * 10][4];
        rod_modelview = new float[kNumRodPieces * 10][16];
        rod_p1 = new float[kNumRodPieces * 10][4];
        rod_p2 = new float[kNumRodPieces * 10][4];        
        mModelView = new MatrixStack();
        
        // load all textures
        MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(), R.drawable.smallmenu);
        MyApp.LoadTexture(Textures.kTexture_ReleaseButton.ordinal(), R.drawable.release);
        MyApp.LoadTexture(Textures.kTexture_KeepButton.ordinal(), R.drawable.keep);
        MyApp.LoadTexture(Textures.kTexture_BragButton.ordinal(), R.drawable.brag);
        MyApp.LoadTexture(Textures.kTexture_CameraButton.ordinal(), R.drawable.camera);
        MyApp.LoadTexture(Textures.kTexture_MotorButton.ordinal(), R.drawable.motor);
        MyApp.LoadTexture(Textures.kTexture_ReelOverlay.ordinal(), R.drawable.reeloverlay);
        MyApp.LoadTexture(Textures.kTexture_ReelSlider.ordinal(), R.drawable.reelslider);
        MyApp.LoadTexture(Textures.kTexture_Rod.ordinal(), R.drawable.rod);
        MyApp.LoadTexture(Textures.kTexture_CatchOverlay.ordinal(), R.drawable.catchoverlay);
        MyApp.LoadTexture(Textures.kTexture_CastOverlay.ordinal(), R.drawable.castoverlay);
        MyApp.LoadTexture(Textures.kTexture_FishOn.ordinal(), R.drawable.fishon);
        MyApp.LoadTexture(Textures.kTexture_Strike.ordinal(), R.drawable.strike);
        MyApp.LoadTexture(Textures.kTexture_LineOut.ordinal(), R.drawable.lineout);
        MyApp.LoadTexture(Textures.kTexture_TotalWeight.ordinal(), R.drawable.totalweight);
        MyApp.LoadTexture(Textures.kTexture_Luck.ordinal(), R.drawable.luck);
        MyApp.LoadTexture(Textures.kTexture_TensionBar.ordinal(), R.drawable.tensionbar);
        // The tension meter reuses the tension bar picture.
        MyApp.LoadTexture(Textures.kTexture_TensionMeter.ordinal(), R.drawable.tensionbar);
        MyApp.LoadTexture(Textures.kTexture_LineTension.ordinal(), R.drawable.linetension);
        MyApp.LoadTexture(Textures.kTexture_FishIcon.ordinal(), R.drawable.fishicon);
        MyApp.LoadTexture(Textures.kTexture_Splash.ordinal(), R.drawable.splash);
        MyApp.LoadTexture(Textures.kTexture_LineDepth.ordinal(), R.drawable.linedepth);
        MyApp.LoadTexture(Textures.kTexture_FishEnergy.ordinal(), R.drawable.fishenergy);
        MyApp.LoadTexture(Textures.kTexture_TimeBack.ordinal(), R.drawable.timeback);
        MyApp.LoadTexture(Textures.kTexture_Weeds.ordinal(), R.drawable.weeds);
        
        int x, y;
        // Button ids read by InputFishing: 0 back, 2 release, 3 motor, 4 keep, 350 share, 351
        // camera.
        MyApp.Buttons.RemoveAllButtons();
        // Entering while a catch is shown rebuilds the catch buttons rather than the fishing ones.
        if (MyApp.ShowingCatch == true)
        {
            x = 21;
            y = 70 + MyApp.AdSpace;
            MyApp.Buttons.CreateButton(Textures.kTexture_BragButton.ordinal(), Textures.kTexture_BragButton.ordinal(), x, y, 350);
            x = 209;
            y = 70 + MyApp.AdSpace;
            MyApp.Buttons.CreateButton(Textures.kTexture_CameraButton.ordinal(), Textures.kTexture_CameraButton.ordinal(), x, y, 351);
                      
            x = 209;
            y = 0 + MyApp.AdSpace;
            MyApp.Buttons.CreateButton(Textures.kTexture_ReleaseButton.ordinal(), Textures.kTexture_ReleaseButton.ordinal(), x, y, 2);
            int ft, lwft;
            ft = MyApp.CurrentFishType.ordinal();
            lwft = MyApp.MyShip.LiveWellFishType.ordinal();
            // Legendary types sit 9 ordinals after their regular species, so this maps them back
            // before comparing with the target species.
            if (ft >= FishType.kFish_MonsterLargemouthBass.ordinal())
                ft = ft - 9;
            // Keep button, as on the catch: in GameMode 1 only for a fish of the target species,
            // and in every mode only for a fish heavier than the lightest kept fish.
            if ((FindLowestFishWeight() < MyApp.FishWeight) && ((ft == lwft) || (MyApp.GameMode != 1)))
            {
                x = 21;
                y = 0 + MyApp.AdSpace;
                MyApp.Buttons.CreateButton(Textures.kTexture_KeepButton.ordinal(), Textures.kTexture_KeepButton.ordinal(), x, y, 4);
            }                    

        }
        else
        {        
            x = 20;
            y = 2 + MyApp.AdSpace;
            MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButton.ordinal(), x, y, 0);
            if (MyApp.GameMode != 2)
            {
                x = 220;
                y = 2 + MyApp.AdSpace;
                MyApp.Buttons.CreateButton(Textures.kTexture_MotorButton.ordinal(), Textures.kTexture_MotorButton.ordinal(), x, y, 3);
            }
        }

        
        
        // Resetting the clock keeps the first frame's dTime from covering the time spent loading.
        MyApp._lastTime = System.nanoTime();
        MyApp.PressedMenu = -1;        
        MyApp.FadeIn();
      
        // Starting lure position; RenderFishing moves the lure under the rod tip while it is out
        // of the water.
        MyApp.FishPosition[0] = 240.0f;
        MyApp.FishPosition[1] = 200.0f;
        MyApp.FishPosition[2] = -500.0f;
        MyApp.LureInWater = false;
        
        if (MyApp.GameMode != 2)
        {
            // A grid probability under 10 starts a 4-second no-fish timer that RenderFishing
            // counts down.
            if (MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40), (int)(MyApp.MyShip.Positiony / 40)) < 10)
            {
                MyApp.NoFishTime = 4.0f;
            }
            else
            {
                MyApp.NoFishTime = 0.0f;
            }
        }
    }
    
    /**
     * A touch in the reel area (y above 400) while the lure is out of the water arms a cast, which
     * the next InputFishing call performs.
     */
    void BeginReelInput (int positionx, int positiony)
    {
        if (positiony > 400)
        {
            if (MyApp.LureInWater == false && MyApp.WoundUp == false)
                MyApp.WoundUp = true;
        }
    }    
    
    /**
     * A touch in the reel area while the lure is in the water starts the looped reel sound once
     * and closes an open spool; the touch x becomes the slider position, which RenderFishing
     * divides by 320 to get the reel speed.
     */
    void ReelInput (int positionx, int positiony)
    {
        if (positiony > 400)
        {
            if (MyApp.LureInWater == true && MyApp.Reeling == false)
            {
                MyApp.ReelingStream = MyApp.SoundEngine.playLoopedSound(Sounds.kSound_Reeling.ordinal());
                MyApp.Reeling = true;

                if (MyApp.SpoolOpen == true)
                {
                    MyApp.SoundEngine.playSound(Sounds.kSound_CloseSpool.ordinal());
                    MyApp.SpoolOpen = false;
                }
            }
            MyApp.ReelSlidePosition = positionx;
            
            if (MyApp.Reeling == true)
            {
                // Pitch rises linearly with the slider: x 0 gives 0.75, x 160 gives 0.875 and x
                // 320 gives 1.0.
                float pitch = 0.75f + (positionx / 320.0f) * 0.25f;                
                if (MyApp.ReelingStream != -1)
                    MyApp.SoundEngine.setPitch (MyApp.ReelingStream, pitch);
            }
        }
    }
    
    /**
     * Rebuilds the buttons for ButtonMode when RenderFishing finds RecreateButtons set.
     */
    void CreateFishingButtons ()
    {
        MyApp.Buttons.RemoveAllButtons();

        int x, y;
        if (ButtonMode == 0)
        {
            x = 20;
            y = 2 + MyApp.AdSpace;
            MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButton.ordinal(), x, y, 0);
            if (MyApp.GameMode != 2)
            {
                x = 220;
                y = 2 + MyApp.AdSpace;
                MyApp.Buttons.CreateButton(Textures.kTexture_MotorButton.ordinal(), Textures.kTexture_MotorButton.ordinal(), x, y, 3);
            }
        }
        else if (ButtonMode == 1)
        {
            x = 21;
            y = 70 + MyApp.AdSpace;
            MyApp.Buttons.CreateButton(Textures.kTexture_BragButton.ordinal(), Textures.kTexture_BragButton.ordinal(), x, y, 350);
            x = 209;
            y = 70 + MyApp.AdSpace;
            MyApp.Buttons.CreateButton(Textures.kTexture_CameraButton.ordinal(), Textures.kTexture_CameraButton.ordinal(), x, y, 351);

            x = 209;
            y = 0 + MyApp.AdSpace;
            MyApp.Buttons.CreateButton(Textures.kTexture_ReleaseButton.ordinal(), Textures.kTexture_ReleaseButton.ordinal(), x, y, 2);
            int ft, lwft;
            ft = MyApp.CurrentFishType.ordinal();
            lwft = MyApp.MyShip.LiveWellFishType.ordinal();
            if (ft >= FishType.kFish_MonsterLargemouthBass.ordinal())
                ft = ft - 9;
            // Keep appears when the fish outweighs the lightest slot and is the target species, or
            // whenever GameMode is not 1, whatever the weight.
            if (((FindLowestFishWeight() < MyApp.FishWeight) && (ft == lwft)) || (MyApp.GameMode != 1))
            {
                x = 21;
                y = 0 + MyApp.AdSpace;
                MyApp.Buttons.CreateButton(Textures.kTexture_KeepButton.ordinal(), Textures.kTexture_KeepButton.ordinal(), x, y, 4);
            }                    
        }
        
    }
    
    /**
     * Handles a finished touch. The selected button becomes PressedMenu; 0, 1 and 3 only start a
     * fade, and RenderFishing acts on them once FadeFinished is set. Every call stops the reeling
     * loop, so reeling lasts only while ReelInput keeps being called. Input is ignored during a
     * fade.
     */
    void InputFishing (int positionx, int positiony)
    {
        int lowestindex;
        
        if (MyApp.Fading == false)
        {
            MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
            if (MyApp.PressedMenu == 0 || MyApp.PressedMenu == 1 || MyApp.PressedMenu == 3)
                MyApp.FadeOut();
            
            // Clears the selection so the same button is not handled twice.
            MyApp.Buttons.SelectedButton = -1;
            
            if (MyApp.Reeling == true && MyApp.ReelingStream != -1)
                MyApp.SoundEngine.stop(MyApp.ReelingStream);
            MyApp.Reeling = false;
            MyApp.ReelingStream = -1;
            
            switch (MyApp.PressedMenu)
            {
                case 2:
                    MyApp.ShowingCatch = false;
                    MyApp.SoundEngine.playSound(Sounds.kSound_ReleaseFish.ordinal());
                    MyApp.RecreateButtons = true;
                    ButtonMode = 0;
                    break;
                // The kept fish replaces the lightest slot, which is an empty slot if there is
                // one, and the total weight is recomputed.
                case 4:
                    MyApp.ShowingCatch = false;                   
                    MyApp.SoundEngine.playSound(Sounds.kSound_LiveWell.ordinal());
                    lowestindex = FindLowestFishWeightIndex();
                                      
                    MyApp.MyShip.LiveWellFishWeight[lowestindex] = MyApp.FishWeight;
                    MyApp.MyShip.LiveWellSlot[lowestindex] = true;
                    
                    MyApp.RecreateButtons = true;
                    ButtonMode = 0;
                    
                    MyApp.MyShip.TotalWeight = MyApp.CalculateTotalWeight();
                    break;                
                case 350:
                    // Share
                    
                    String text;
                    // %6.2f pads the weight, e.g. 3.456 becomes "  3.46"; the dialog is opened on
                    // the UI thread, as Android requires for UI work.
                    text = String.format("I caught a %6.2f lb %s!",MyApp.FishWeight, FishNameShort[MyApp.CurrentFishType.ordinal()]);                    
                    
                    final Bundle params = new Bundle();                     
                    params.putString("name", "Fishing For Friends");
                    params.putString("caption", "The social fishing app");
                    params.putString("description", text);
                    params.putString("link", "http://www.game-studio.example");                     
                    params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                    
                    MyApp.MyMainActivity.runOnUiThread(new Runnable() 
                    {
                        public void run() 
                        {                        
                            MainActivity.InterfaceFragment.publishFeedDialog(params);
                        }
                    });                    
                    
                    break;
                case 351:
                    // Share picture
                    MyApp.screenshot = true;
                    // RenderFishing sees screenshot on the next frame, leaves the buttons out and
                    // passes the frame to SharePicture.
                    MyApp.SoundEngine.playSound(Sounds.kSound_Camera.ordinal());
                    break;
                default:
                    // Accelerometer z times 4 sets the cast strength, clamped to 0.4 to 1.0 and
                    // kept as CastDistance, e.g. z 0.15 gives 0.6. CastingAngle is then reused as
                    // -0.5, so the launch velocity is (x tilt * 40, -10, 10).
                    MyApp.CastingAngle = MyApp._accelerometer[2] * 4.0f;
                    if (MyApp.WoundUp == true && MyApp.ShowingCatch == false && MyApp.Casting == false && MyApp.LureInWater == false)
                    {
                        if (MyApp.CastingAngle > 1.0f)
                            MyApp.CastingAngle = 1.0f;
                        if (MyApp.CastingAngle < 0.4f)
                            MyApp.CastingAngle = 0.4f;
                        MyApp.Casting = true;
                        MyApp.WoundUp = false;
                        MyApp.CastDistance = MyApp.CastingAngle;
                        MyApp.FishPosition[1] = -1.0f;
                        MyApp.LurePosition[0] = 0.0f;
                        MyApp.LurePosition[1] = 0.0f;
                        MyApp.LurePosition[2] = 0.0f;
                        MyApp.CastingAngle = -0.5f;
                        // Since x / z stays 4 * tilt during the flight, the lure's screen x holds
                        // at 160 + 640 * tilt; tilt 0.1 puts it at 224.
                        MyApp.Velocity[0] = MyApp._accelerometer[0] * 40.0f;
                        MyApp.Velocity[1] = MyApp.CastingAngle * 20.0f;
                        MyApp.Velocity[2] = -MyApp.CastingAngle * 20.0f;
                        MyApp.SoundEngine.playSound(Sounds.kSound_Cast.ordinal());
                    }
                    break;
            }
        }
    }
    
    /**
     * Stops both looped streams and marks them as none; the PlayingDrag and Reeling flags are left
     * to the caller.
     */
    void StopAllEffects()
    {
        if (MyApp.ReelingStream != -1)
            MyApp.SoundEngine.stop (MyApp.ReelingStream);
        if (MyApp.DragStream != -1)
            MyApp.SoundEngine.stop (MyApp.DragStream);
        MyApp.DragStream = -1;
        MyApp.ReelingStream = -1;        
    }
    
    /**
     * Ends the session: hides ads, posts the lifetime catch weight as a score on the UI thread,
     * sets the Results state that makes RenderFishing return at once, clears buttons and
     * particles, releases the music player and frees the fishing textures. Callers then open the
     * next screen.
     */
    void OnLeaveFishing()
    {
        MyApp.ShowingAd = false;
        MyApp.AdSpace = 0;
        if (MyApp.RemoveAds == false)
            MyApp.MyMainActivity.hideAd();        

        MyApp.MyMainActivity.runOnUiThread(new Runnable() //run on ui thread
        {
            public void run() 
            {
                // The cast truncates, so 1234.9 lb is posted as 1234.
                MainActivity.InterfaceFragment.postScore((int)MyApp.AllFish);
            }
        });
        
        MyApp._state = States.kState_Results;
        MyApp.Buttons.RemoveAllButtons();
        MyApp.Particles.RemoveAllParticles();
        
        if (MyApp.mediaPlayer != null)
        {
            if (MyApp.mediaPlayer.isPlaying())
                MyApp.mediaPlayer.stop();

            // release frees the native player, and nulling the field lets StartMusic create a new
            // one on the next entry.
            MyApp.mediaPlayer.release();
            MyApp.mediaPlayer = null;
        }
        MyApp.PlayingTheme = false;
        StopAllEffects();
        MyApp.DeleteTexture(Textures.kTexture_Splash.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());        
        MyApp.DeleteTexture(Textures.kTexture_TensionBar.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_TensionMeter.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_LineTension.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_FishIcon.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_LineOut.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_TotalWeight.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Luck.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_MotorButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_ReleaseButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_BragButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_ReelOverlay.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_ReelSlider.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Rod.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_CatchOverlay.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_CastOverlay.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_FishOn.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Strike.ordinal());  
        MyApp.DeleteTexture(Textures.kTexture_LineDepth.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_FishEnergy.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_TimeBack.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Weeds.ordinal());
    }
    
    /**
     * Draws the animated light pattern over the water under a perspective projection, then
     * restores the 320 by 480 orthographic projection and identity modelview that all later 2D
     * drawing in the frame assumes.
     */
    void RenderCaustic()
    {
        MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
        MyApp.Mygl.glLoadIdentity();
        
        float zNear = 10;
        float zFar = 10000;
        float fieldOfView = 90;
        // A 90-degree field of view gives size = 10 * tan(45) = 10; dividing by 320/480 makes the
        // vertical half-extent 15, matching the 2:3 screen.
        float size = zNear * (float)(Math.tan(fieldOfView / 180.0 * Math.PI / 2.0));
        MyApp.Mygl.glFrustumf(-size, size, -size / (320.0f / 480.0f), size / (320.0f / 480.0f), zNear, zFar );
        MyApp.Mygl.glEnable(GL10.GL_BLEND);
        
        // CurrentWave runs 0 to 110 at 150 per second, so wavenum steps through the 12 caustic
        // textures, 0 to 11, about every 0.73 seconds; the clamps hold the ends.
        int wavenum = (int)(MyApp.CurrentWave / 10.0f);
        if (wavenum > 11)
            wavenum = 11;
        if (wavenum < 0)
            wavenum = 0;
        
        // The current background's water height places the layer, drawn at alpha 0.2.
        MyApp._textures[Textures.kTexture_Caustic1.ordinal() + wavenum].drawInRectAlphaWater(WaterHeights[BackgroundNumber], 0.2f);
        
        MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
        MyApp.Mygl.glLoadIdentity();
        MyApp.Mygl.glOrthof(0, 320, 0, 480, -1000, 1000);
        MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);        
        MyApp.Mygl.glLoadIdentity();
    }
    
    /**
     * Redraws the swaying background and the caustic layer only in the screen band below the
     * lure's row, using the same floatRotater sway as the main draw. RenderFishing calls it after
     * drawing a jumping fish clipped to above that row.
     */
    void RenderCaustic2()
    {
        // FishPosition[1] is in the 480-unit layout height, so it is scaled to pixels; at
        // ScreenHeight 960 a lure at 150 clips at row 300.
        MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth, (int)(MyApp.FishPosition[1] * (MyApp.ScreenHeight / 480.0f)));
        MyApp.Mygl.glEnable(GL10.GL_SCISSOR_TEST);               
        
        MyApp.Mygl.glPushMatrix();
        float rotation = (float) Math.sin(floatRotater * 0.05f) * 0.5f;
        MyApp.Mygl.glTranslatef(160, 240, 0);
        MyApp.Mygl.glRotatef(rotation, 0.0f, 0.0f, 1.0f);
        MyApp.Mygl.glScalef(1.01f, 1.01f, 1);
        MyApp._textures[Textures.kTexture_Title.ordinal()].drawAtPoint(0, 0);
        MyApp.Mygl.glPopMatrix();
        
        MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
        MyApp.Mygl.glLoadIdentity();
        
        float zNear = 10;
        float zFar = 10000;
        float fieldOfView = 90;
        float size = zNear * (float)(Math.tan(fieldOfView / 180.0 * Math.PI / 2.0));
        MyApp.Mygl.glFrustumf(-size, size, -size / (320.0f / 480.0f), size / (320.0f / 480.0f), zNear, zFar );
        MyApp.Mygl.glEnable(GL10.GL_BLEND);
        
        int wavenum = (int)(MyApp.CurrentWave / 10.0f);
        if (wavenum > 11)
            wavenum = 11;
        if (wavenum < 0)
            wavenum = 0;
        
        MyApp._textures[Textures.kTexture_Caustic1.ordinal() + wavenum].drawInRectAlphaWater(WaterHeights[BackgroundNumber], 0.2f);
        
        MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
        MyApp.Mygl.glLoadIdentity();
        MyApp.Mygl.glOrthof(0, 320, 0, 480, -1000, 1000);
        MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);        
        MyApp.Mygl.glLoadIdentity();
        
        // Scissor is switched off and reset to full screen so later draws are not clipped.
        MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);
        MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth, MyApp.ScreenHeight);
    }
    
    /**
     * Draws a fish texture as 70 skewed strips along a bent spine: curve sets a bend growing along
     * the body, rotation turns the whole fish, direction -1 mirrors it and scale sizes it around
     * (x, y). It needs the arrays from OnEnterFishing and overwrites rowVectorIn2, rowVectorIn3
     * and mModelView.
     */
    void RenderDeformedFish(float curve, int texture, float rotation, float x, float y, float scale, float direction)
    {
        int r, i, j;
        float Sr, Pr;
        float width;
        float accumulator;
        float XT1, XT2;
        
        MyApp.Mygl.glEnable (GL10.GL_BLEND);	        
        MyApp.Mygl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mModelView.glLoadIdentity();
        mModelView.glTranslatef(x, y, 0.0f);
        mModelView.glScalef(scale, scale, 1.0f);
        mModelView.glScalef(direction, 1.0f, 1.0f);
        mModelView.glRotatef(rotation, 0.0f, 0.0f, 1.0f);
        // The spine starts 6 units above the anchor and steps 6.4 units down per segment, so 80
        // segments span about 512 units before scaling.
        mModelView.glTranslatef(0.0f, 6.0f, 0.0f);
       
        // Bend per segment is curve * i / 80 * 0.1 degrees, so the total turn along the body is
        // 3.95 * curve; curve 30 turns the tail about 118 degrees from the head.
        for (i = 0; i < kNumFishPieces * 10; i++)
        {
            Sr = (curve * i / (kNumFishPieces * 10)) * 0.1f;
            Pr = (0.0f * i / (kNumFishPieces * 10)) * 0.1f;
            mModelView.glRotatef(Sr, 0.0f, 0.0f, 1.0f);
            mModelView.glRotatef(Pr, 1.0f, 0.0f, 0.0f);
            // The sideways step equals Sr, pushing the spine outward as it bends.
            mModelView.glTranslatef(5.0f * Sr * 0.2f, -6.4f, -5.0f * Pr * 0.1f);
            mModelView.getMatrix(fish_modelview[i], 0);
        }
        // Half the drawn width is a quarter of the texture width, so the body is half as wide as
        // the texture.
        width = MyApp._textures[texture]._width / 4;

        // Left and right edge points of a segment; each segment matrix turns them into the strip
        // corners stored in fish_p1 and fish_p2.
        rowVectorIn2[0] = -width;
        rowVectorIn2[1] = 0;
        rowVectorIn2[2] = 0;
        rowVectorIn2[3] = 1;
        rowVectorIn3[0] = width;
        rowVectorIn3[1] = 0;
        rowVectorIn3[2] = 0;
        rowVectorIn3[3] = 1;
        
        for(r = 0; r < kNumFishPieces * 10; ++r)
        {
            // loops through each column element of the the rowVectorIn
            for(i = 0; i < 4; ++i)
            {
                // sum for result column index, initialized to 0 each iteration
                accumulator = 0;
                // iterates through each element of the column of modelviewMatrix
                for(j = 0; j < 4; ++j)
                    accumulator += rowVectorIn2[j] * fish_modelview[r][j * 4 + i];
                fish_p1[r][i] = accumulator;
            }
            
            // loops through each column element of the the rowVectorIn            
            for(i = 0; i < 4; ++i)
            {
                // sum for result column index, initialized to 0 each iteration
                accumulator = 0;
                // iterates through each element of the column of modelviewMatrix
                for(j = 0; j < 4; ++j)
                    accumulator += rowVectorIn3[j] * fish_modelview[r][j * 4 + i];
                fish_p2[r][i] = accumulator;
            }
        }
        // Only 70 of the 80 segments are drawn: strip i joins points i and i + 1 and covers
        // texture range i/70 to (i + 1)/70, so the texture spans exactly 0 to 1.
        for (i = 0; i < (kNumFishPieces - 1) *10; i++)
        {
            XT1 = (0.0f + i) / ((kNumFishPieces - 1) * 10);
            XT2 = (1.0f + i) / ((kNumFishPieces - 1) * 10);
            MyApp._textures[texture].drawInSkew(fish_p1[i][0], fish_p1[i][1], fish_p2[i][0], fish_p2[i][1], fish_p1[i+1][0], fish_p1[i+1][1], fish_p2[i+1][0], fish_p2[i+1][1], XT1, XT2);
        }
        
    }
    
    /**
     * Draws the line as one untextured white segment at alpha 0.625 from the rod tip to the lure,
     * raised by the current jump height. It writes into the shared vertex and colour buffers and
     * turns texturing back on afterwards, which the following textured draws depend on.
     */
    void RenderLine()
    {        
        float vertices[] = {
                MyApp.RodPosition[0], MyApp.RodPosition[1], MyApp.RodPosition[2],
                MyApp.FishPosition[0], MyApp.FishPosition[1] + MyApp.FishJumpHeight, MyApp.FishPosition[2],
        };  
        // Six floats overwrite the start of the 12-float quad buffer; only two vertices are drawn.
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        
        float r, g, b, a;
        r = 1.0f;
        g = 1.0f;
        b = 1.0f;
        a = 0.625f;
        float color[] = {
                r, g, b, a,
                r, g, b, a,
                r, g, b, a,
                r, g, b, a,
        };  
        colorBuffer.put(color);
        colorBuffer.position(0);        
        
        MyApp.Mygl.glDisable(GL10.GL_TEXTURE_2D);        
        MyApp.Mygl.glEnable(GL10.GL_BLEND);
        MyApp.Mygl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        MyApp.Mygl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        MyApp.Mygl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            
        MyApp.Mygl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        MyApp.Mygl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        MyApp.Mygl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
         
        MyApp.Mygl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);

        MyApp.Mygl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        MyApp.Mygl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        MyApp.Mygl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        MyApp.Mygl.glEnable(GL10.GL_TEXTURE_2D);
    }
    
    /**
     * Draws the rod as 60 skewed strips between 70 segment frames built exactly as in
     * ComputeRodPosition, so the strip width shrinks with the 0.97 taper.
     */
    void RenderPole()
    {
        int i, j;
        float Sr, Pr;
        float accumulator;
        float XT1, XT2;
                
        MyApp.Mygl.glEnable (GL10.GL_BLEND);	        
        MyApp.Mygl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mModelView.glLoadIdentity();
        mModelView.glTranslatef(160.0f, -30.0f, 0.0f);
        mModelView.glRotatef(MyApp.RodSideAngle, 0.0f, 0.0f, 1.0f);
        mModelView.glRotatef(MyApp.RodUpAngle * 73.0f, 1.0f, 0.0f, 0.0f);
        mModelView.glScalef(6.0f, 2.4f, 1.0f);
        
        for (i = 0; i < kNumRodPieces * 10; i++)
        {
            Sr = (MyApp.SideRotation * i / (kNumRodPieces * 10)) * 0.1f;
            Pr = (MyApp.PullRotation * i / (kNumRodPieces * 10)) * 0.1f;
            mModelView.glScalef(0.97f, 1.0f, 1.0f);
            mModelView.glRotatef(Sr, 0.0f, 0.0f, 1.0f);
            mModelView.glRotatef(Pr, 1.0f, 0.0f, 0.0f);
            mModelView.glTranslatef(0.25f * Sr * 0.1f, 2.9f, -5.0f * Pr * 0.1f);
            mModelView.getMatrix(rod_modelview[i], 0);
        }
        
        // Edge points 7 units either side of each segment centre, in segment space before the
        // cumulative scaling.
        rowVectorIn2[0] = -7.0f;
        rowVectorIn2[1] = 0;
        rowVectorIn2[2] = 0;
        rowVectorIn2[3] = 1;
        rowVectorIn3[0] = 7.0f;
        rowVectorIn3[1] = 0;
        rowVectorIn3[2] = 0;
        rowVectorIn3[3] = 1;
        
        for(int r = 0; r < kNumRodPieces * 10; ++r)
        {
            // loops through each column element of the the rowVectorIn
            for(i = 0; i < 4; ++i)
            {
                // sum for result column index, initialized to 0 each iteration
                accumulator = 0;
                // iterates through each element of the column of modelviewMatrix
                for(j = 0; j < 4; ++j)
                    accumulator += rowVectorIn2[j] * rod_modelview[r][j * 4 + i];
                rod_p1[r][i] = accumulator;
            }
            
            // loops through each column element of the the rowVectorIn            
            for(i = 0; i < 4; ++i)
            {
                // sum for result column index, initialized to 0 each iteration
                accumulator = 0;
                // iterates through each element of the column of modelviewMatrix
                for(j = 0; j < 4; ++j)
                    accumulator += rowVectorIn3[j] * rod_modelview[r][j * 4 + i];
                rod_p2[r][i] = accumulator;
            }
        }   
        
        // Texture coordinates are 10 * (4 + i) / 70, so strip 0 covers 0.57 to 0.71 and strip 59
        // covers 9.0 to 9.14.
        for (i = 0; i < (kNumRodPieces - 1) *10; i++)
        {
            XT1 = (4.0f + i) / (kNumRodPieces * 10);
            XT2 = (5.0f + i) / (kNumRodPieces * 10);
            MyApp._textures[Textures.kTexture_Rod.ordinal()].drawInSkew(rod_p1[i][0], rod_p1[i][1], rod_p2[i][0], rod_p2[i][1], rod_p1[i+1][0], rod_p1[i+1][1], rod_p2[i+1][0], rod_p2[i+1][1], 10 * XT1, 10 * XT2);
        }
    }
    
    /**
     * Draws the rod with the GL matrix stack directly: pushes, applies the seven-piece transform
     * chain, draws the rod texture at each piece's origin, then pops so later draws are
     * unaffected.
     */
    void RenderPole_old()
    {
        MyApp.Mygl.glPushMatrix();
        MyApp.Mygl.glTranslatef(160.0f, -30.0f, 0.0f);
        MyApp.Mygl.glRotatef(MyApp.RodSideAngle, 0.0f, 0.0f, 1.0f);
        MyApp.Mygl.glRotatef(MyApp.RodUpAngle * 70.0f, 1.0f, 0.0f, 0.0f);
        MyApp.Mygl.glScalef(4.0f, 2.0f, 1.0f);
        
        for (int i = 0; i < kNumRodPieces; i++)
        {
            float Sr = (MyApp.SideRotation * i / kNumRodPieces);
            float Pr = (MyApp.PullRotation * i / kNumRodPieces);
            MyApp.Mygl.glScalef(0.9f, 1.0f, 1.0f);
            MyApp.Mygl.glRotatef(Sr, 0.0f, 0.0f, 1.0f);
            MyApp.Mygl.glRotatef(Pr, 1.0f, 0.0f, 0.0f);
            MyApp.Mygl.glTranslatef(2.5f * Sr * 0.1f, 29.0f, -5.0f * Pr * 0.1f);
            MyApp._textures[Textures.kTexture_Rod.ordinal()].drawAtPoint(0, 0);
        }
        MyApp.Mygl.glPopMatrix();
    }
    
    /**
     * Drops the fish and stops the drag loop; the lure flags are left to the caller, which takes
     * the lure out of the water when the line goes slack or breaks.
     */
    void LoseFish()
    {
        StopDrag();
        MyApp.FishOn = false;
        MyApp.HookSet = false;     
    }
    
    /**
     * Advances a hooked fish by ticks seconds: drains energy by one per second, applies the
     * current state's movement and tension change, and picks a new random state when the state's
     * timer runs out. Tension below 0 or above 100 ends the fight. RenderFishing calls this only
     * while FishOn.
     */
    void DoFishAI(float ticks)
    {
        int i, action;
        Particle p;
        float scale;
        boolean NewAction;
        FishInfo f; 
        
        int vx, vy, posx, posy;
        
        MyApp.FishEnergy = MyApp.FishEnergy - ticks;

        NewAction = false;
        switch (MyApp.FishAction)
        {
            // Before the hook is set the fish nibbles for FishIdleTime, 1.5 s from FishStrike.
            // RodHeightWhenStruck tracks the lowest tip y seen, and lifting the tip more than 60
            // above it sets the hook and starts a 0.5 s dive; otherwise the fish leaves when the
            // timer runs out.
            case kFishState_Nibbling:
                MyApp.FishIdleTime = MyApp.FishIdleTime - ticks;
                if (MyApp.RodPosition[1] < MyApp.RodHeightWhenStruck)
                    MyApp.RodHeightWhenStruck = MyApp.RodPosition[1];
                
                if (MyApp.FishIdleTime < 0)
                {
                    MyApp.FishOn = false;
                    SetHookToggle = !SetHookToggle;
                }
                else
                {
                    if (MyApp.RodPosition[1] > MyApp.RodHeightWhenStruck + 60)
                    {
                        MyApp.FishAction = FishState.kFishState_Diving;
                        MyApp.FishIdleTime = 0.5f;
                        MyApp.HookSet = true;
                        MyApp.RANDOM.nextInt(2);
                        MyApp.HookSetTime = 2.0f;
                    }
                }
                
                // Nibbling returns early, so the new-action and tension checks below do not run
                // until the hook is set.
                StopDrag();
                return;
            // A tired fish never picks a new action; the reel must keep turning, or tension drops
            // by 20 per second until the line goes slack.
            case kFishState_TiredOut:
                if (MyApp.Reeling == false)                
                    MyApp.LineTension = MyApp.LineTension - kReleaseTensionSpeed * ticks;
                StopDrag();
                break;
            // Moves left at FishSpeed and away at a fifth of that; reeling against the run adds
            // (20 / 2.5) * 0.5 = 4 tension per second at FishSpeed 20, halved to 2 with the
            // stronger line.
            case kFishState_FightingLeft:
                MyApp.FishPosition[0] = MyApp.FishPosition[0] - MyApp.FishSpeed * ticks;
                MyApp.FishPosition[1] = MyApp.FishPosition[1] + (MyApp.FishSpeed * ticks / 2.5f) * 0.5f;
                MyApp.FishIdleTime = MyApp.FishIdleTime - ticks;
                if (MyApp.FishIdleTime < 0)
                    NewAction = true;
                if (MyApp.Reeling == true)
                {
                    float t = (MyApp.FishSpeed / 2.5f) * 0.5f;
                    
                    if (MyApp.StrongerLine == true)
                        t = t * 0.5f;

                    MyApp.LineTension = MyApp.LineTension + (t * ticks);                                            
                }
                PlayDrag();
                break;
            // Moves right at FishSpeed and away at FishSpeed / 2.5, twice the left run's drift;
            // reeling adds tension as in the left run.
            case kFishState_FightingRight:
                MyApp.FishPosition[0] = MyApp.FishPosition[0] + MyApp.FishSpeed * ticks;
                MyApp.FishPosition[1] = MyApp.FishPosition[1] + MyApp.FishSpeed * ticks / 2.5f;
                MyApp.FishIdleTime = MyApp.FishIdleTime - ticks;
                if (MyApp.FishIdleTime < 0)
                    NewAction = true;
                if (MyApp.Reeling == true)
                {
                    float t = (MyApp.FishSpeed / 2.5f) * 0.5f;
                    
                    if (MyApp.StrongerLine == true)
                        t = t * 0.5f;

                    MyApp.LineTension = MyApp.LineTension + (t * ticks);
                }
                PlayDrag();                
                break;
            // Swims straight away at half speed; reeling adds (20 / 2) * 0.5 = 5 per second, or
            // 2.5 with the stronger line.
            case kFishState_FightingAway:
                MyApp.FishPosition[1] = MyApp.FishPosition[1] + MyApp.FishSpeed * ticks / 2.0f;
                MyApp.FishIdleTime = MyApp.FishIdleTime - ticks;
                if (MyApp.FishIdleTime < 0)
                    NewAction = true;
                if (MyApp.Reeling == true)
                {
                    float t = (MyApp.FishSpeed / 2.0f) * 0.5f;
                    
                    if (MyApp.StrongerLine == true)
                        t = t * 0.5f;

                    MyApp.LineTension = MyApp.LineTension + (t * ticks);
                }
                PlayDrag();
                break;
            // Lure depth grows 1 ft per second during a dive.
            case kFishState_Diving:
                MyApp.LureDepth = MyApp.LureDepth + (1.0f * ticks);
                MyApp.FishIdleTime = MyApp.FishIdleTime - ticks;
                if (MyApp.FishIdleTime < 0)
                    NewAction = true;
                if (MyApp.Reeling == false)
                    MyApp.LineTension = MyApp.LineTension - kReleaseTensionSpeed * ticks;

                StopDrag();
                break;
            // The fish drifts sideways in FishJumpDirection at half speed while FishJumpHeight
            // follows sin(FishJumpTime) * scale, where scale = JumpHeight * 8000 / (y + 40)
            // shrinks with distance; at y 160 it is 40 * JumpHeight. FishJumpTime grows 2 per
            // second, so the arc takes about 1.57 s.
            case kFishState_Jumping:
                MyApp.FishPosition[0] = (float)(MyApp.FishPosition[0] + MyApp.FishSpeed * ticks / 2.0 * MyApp.FishJumpDirection);
                f = MyApp.FishDatabase[MyApp.CurrentFishType.ordinal()];
                scale = f.JumpHeight * (1.0f / (MyApp.FishPosition[1] + 40.0f)) * 8000.0f;
                MyApp.FishJumpHeight = (float) Math.sin(MyApp.FishJumpTime) * scale;
                MyApp.FishJumpTime += (2.0f * ticks);
                // At the end of the arc, just under pi, the fish lands: a splash sound at volume
                // FishSize, 40 splash particles, and FishIdleTime -1 forces a new action this
                // frame.
                if (MyApp.FishJumpTime > 3.14152f)
                {
                    MyApp.FishIdleTime = -1.0f;
                    MyApp.SoundEngine.playSoundVolume(Sounds.kSound_FishJump2.ordinal() + MyApp.RANDOM.nextInt(3), MyApp.FishSize);
                    
                    {
                        // Splash size falls with distance, 128 / (y + 40), e.g. 0.8 at y 120.
                        float splashscale = (128.0f / (MyApp.FishPosition[1] + 40.0f));
                        for (i = 0; i < 40; i++)            
                        {                                            
                            vx = MyApp.RANDOM.nextInt(60) - 30;                                            
                            vy = MyApp.RANDOM.nextInt(60) + 30;                            
                            // Spawn points use the same -320 and +480 offsets from FishPosition as
                            // every particle created in this class.
                            posx = (int)MyApp.FishPosition[0] - 320 + MyApp.RANDOM.nextInt(40) - 20;
                            posy = (int)MyApp.FishPosition[1] + 480;
                            p = MyApp.Particles.CreateParticle (Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
                            p.Life = 100.0f;
                            p.Scale = splashscale;
                            p.Rotation = 0.0f;
                            p.Alpha = 255;
                            p.Rotation = 0.0f;
                            p.GravityY = -100;
                        }
                    }
                }
                if (MyApp.FishIdleTime < 0)
                    NewAction = true;
                // Slack line during a jump drops tension twice as fast, 40 per second.
                if (MyApp.Reeling == false)
                    MyApp.LineTension = MyApp.LineTension - kReleaseTensionSpeed * ticks * 2.0f;
                StopDrag();
                break;
            // A confused fish pauses without the drag sound; if the reel is idle, tension falls at
            // 20 per second.
            case kFishState_Confused:
                if (MyApp.DragStream != -1)
                    MyApp.SoundEngine.stop(MyApp.DragStream);
                MyApp.DragStream = -1;
                MyApp.PlayingDrag = false;
                MyApp.FishIdleTime = MyApp.FishIdleTime - ticks;
                if (MyApp.FishIdleTime < 0)
                    NewAction = true;
                if (MyApp.Reeling == false)
                    MyApp.LineTension = MyApp.LineTension - kReleaseTensionSpeed * ticks;
                StopDrag();
                break;
        }
        
        if (NewAction == true)
        {
            // The new state lasts a whole number of seconds from 0 to FishRunTime / 2 - 1, so 0 to
            // 4 with FishStrike's run time of 10; an exhausted fish becomes TiredOut instead of
            // picking a move.
            MyApp.FishIdleTime = MyApp.RANDOM.nextInt(MyApp.FishRunTime / 2);
            MyApp.FishOrigIdleTime = MyApp.FishIdleTime;
            StopDrag();

            if (MyApp.FishEnergy < 0)
            {
                MyApp.FishAction = FishState.kFishState_TiredOut;
            }
            else
            {
                // Six outcomes of equal chance; the listed species cannot jump, so their roll of 4
                // becomes the away run (3), giving that run a 2 in 6 chance.
                action = MyApp.RANDOM.nextInt(6);
                if (action == 4 && (MyApp.CurrentFishType == FishType.kFish_Perch || MyApp.CurrentFishType == FishType.kFish_Walleye || MyApp.CurrentFishType == FishType.kFish_BlackCrappie || MyApp.CurrentFishType == FishType.kFish_Bluegill || MyApp.CurrentFishType == FishType.kFish_Carp || MyApp.CurrentFishType == FishType.kFish_Catfish || MyApp.CurrentFishType == FishType.kFish_Rockbass || MyApp.CurrentFishType == FishType.kFish_Sheephead))
                    action = 3;
                switch (action)
                {
                    case 0:
                        MyApp.FishAction = FishState.kFishState_FightingLeft;
                        vibrator.vibrate(500);  
                        break;
                    case 1:
                        MyApp.FishAction = FishState.kFishState_FightingRight;
                        vibrator.vibrate(500);  
                        break;
                    case 2:
                        MyApp.FishAction = FishState.kFishState_Diving;
                        break;
                    case 4:
                        MyApp.FishAction = FishState.kFishState_Jumping;
                        MyApp.FishJumpHeight = 0;
                        MyApp.FishJumpTime = 0;
                        // A jump costs 5 energy up front and starts with 10 splash particles at
                        // the lure.
                        MyApp.FishEnergy = MyApp.FishEnergy - 5.0f;
                        if (MyApp.RANDOM.nextInt(100) < 50)
                            MyApp.FishJumpDirection = -1.0f;
                        else
                            MyApp.FishJumpDirection = 1.0f;
                        MyApp.SoundEngine.playSound(Sounds.kSound_FishJump1.ordinal());
                        {
                            float splashscale = (128.0f / (MyApp.FishPosition[1] + 40.0f));
                            for (i = 0; i < 10; i++)
                            {                                            
                                vx = MyApp.RANDOM.nextInt(60) - 30;                                            
                                vy = MyApp.RANDOM.nextInt(60) + 30;                            
                                posx = (int)MyApp.FishPosition[0] - 320;
                                posy = (int)MyApp.FishPosition[1] + 480;
                                p = MyApp.Particles.CreateParticle (Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
                                p.Life = 100.0f;
                                p.Scale = splashscale;
                                p.Rotation = 0.0f;
                                p.Alpha = 255;
                                p.Rotation = 0.0f;
                            }
                        }
                        break;
                    case 5:
                        MyApp.FishAction = FishState.kFishState_Confused;
                        // Confused lasts half the rolled time with a floor of 0.5 s, so rolls of 0
                        // and 1 both give 0.5 s.
                        MyApp.FishIdleTime = MyApp.FishIdleTime / 2.0f;
                        if (MyApp.FishIdleTime < 0.5)
                            MyApp.FishIdleTime = 0.5f;
                        StopDrag();
                        break;
                    case 3:
                        MyApp.FishAction = FishState.kFishState_FightingAway;
                        vibrator.vibrate(500);  
                        break;
                }
            }
        }

        // Slack line loses the fish silently and tension over 100 breaks the line with a sound;
        // both reset tension to 0 and take the lure out of the water.
        if (MyApp.LineTension < 0.0f)
        {
            MyApp.LineTension = 0.0f;
            MyApp.LureInWater = false;
            LoseFish();
        }
        else 
        if (MyApp.LineTension > 100.0f)
        {
            MyApp.SoundEngine.playSound(Sounds.kSound_BrokeLine.ordinal());
            MyApp.LineTension = 0.0f;
            MyApp.LureInWater = false;
            LoseFish();
        }
    }   
    
    /**
     * Starts a strike: picks species and size, derives weight, scale and energy, and enters the
     * nibbling state with tension 50. In GameMode 1 and 3, hooking the target species also lowers
     * the spot's probability in the level grid.
     */
    void FishStrike()
    {
        int px, py;
        FishInfo f;
        float FishSizeFloat;
        int prob;
        
        if (MyApp.SpoolOpen == true)
        {
            MyApp.SoundEngine.playSound(Sounds.kSound_CloseSpool.ordinal());
            MyApp.SpoolOpen = false;
        }
        MyApp.SoundEngine.playSound(Sounds.kSound_Strike.ordinal());
        MyApp.FishOn = true;
        MyApp.HookSet = false;
        // The same fight values for every fish: 1.5 s to set the hook, speed 20 and run time 10.
        MyApp.FishIdleTime = 1.5f;
        MyApp.FishSpeed = 20.0f;
        MyApp.FishRunTime = 10;
        
        if (MyApp.GameMode == 1 || MyApp.GameMode == 3)
        {
            // Modes 1 and 3 give the target species a 50% chance outright; nextInt(12) covers the
            // 12 regular species and never a legendary one.
            if (MyApp.RANDOM.nextInt(100) < 50)
            {
                MyApp.CurrentFishType = FishType.values()[MyApp.RANDOM.nextInt(12)];
            }
            else
                MyApp.CurrentFishType = MyApp.MyShip.LiveWellFishType;
        }
        else
            MyApp.CurrentFishType = FishType.values()[MyApp.RANDOM.nextInt(12)];
        
        px = (int)MyApp.MyShip.Positionx / 40;
        py = (int)MyApp.MyShip.Positiony / 40;
        
        // Standing on the monster cell swaps in a legendary fish: the target's legendary form
        // (ordinal + 9) in modes 1 and 3, otherwise one of the five at random.
        if (px == MyApp.MonsterFishX && py == MyApp.MonsterFishY)
        {
            // Monster fish!
            if (MyApp.GameMode == 1 || MyApp.GameMode == 3)
            {
                MyApp.CurrentFishType = FishType.values()[MyApp.MyShip.LiveWellFishType.ordinal() + 9];
            }
            else
                MyApp.CurrentFishType = FishType.values()[FishType.kFish_MonsterLargemouthBass.ordinal() + MyApp.RANDOM.nextInt(5)];
        }
        
        f = MyApp.FishDatabase[MyApp.CurrentFishType.ordinal()];

        // FishSize is 0 to 1, up to 1.15 with fish food. Weight = MinWeight + (MaxWeight -
        // MinWeight) * FishSize plus up to 1 lb more; with limits of 2 and 10 lb, size 0.5 and
        // extra 0.3 it comes to 6.3 lb.
        MyApp.FishSize = MyApp.RANDOM.nextFloat();
        
        if (MyApp.FishFood == true)
            MyApp.FishSize *= 1.15f;

        FishSizeFloat = MyApp.RANDOM.nextFloat();
        MyApp.FishWeight = f.MinWeight + (f.MaxWeight - f.MinWeight) * MyApp.FishSize + FishSizeFloat;
        MyApp.FishScale = 0.1f + MyApp.FishSize * f.ScaleFactor;
        // Energy is 200 per 70 lb, so the 6.3 lb fish gets 18 and tires after about 18 seconds of
        // fighting, less 5 for each jump.
        float energyfactor = MyApp.FishWeight / 70.0f;
        MyApp.FishEnergy = 200.0f * energyfactor;	
        MyApp.FishAction = FishState.kFishState_Nibbling;
        // Reference height for the hook-set check in the nibbling state.
        MyApp.RodHeightWhenStruck = MyApp.RodPosition[1];
        vibrator.vibrate(250);
        MyApp.LineTension = 50;
        
        
        if (MyApp.CurrentFishType == MyApp.MyShip.LiveWellFishType && (MyApp.GameMode == 1 || MyApp.GameMode == 3))
        {
            if (MyApp.GameMode == 2)
            {
                prob = 100;
            }
            else
            {
                prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40), (int)(MyApp.MyShip.Positiony / 40));                
            }
            // Cases without break fall through, so the cuts add up: largemouth 25, muskellunge 50
            // + 50 + 10 + 5 = 115, pike 65, smallmouth 15, walleye 5; other species keep their
            // probability.
            switch (MyApp.CurrentFishType)
            {
                case kFish_LargemouthBass:
                    prob -= 25;
                    break;
                case kFish_Muskellunge:
                    prob -= 50;                    
                case kFish_Pike:
                    prob -= 50;
                case kFish_SmallmouthBass:
                    prob -= 10;
                case kFish_Walleye:
                    prob -= 5;
                    break;
            }            
            
            // Clamped at 0 before the byte cast; a value under 25 starts the 5-second fished-out
            // timer.
            if (prob < 0)
                prob = 0;
            
            MyApp.Level.SetProbability((int)(MyApp.MyShip.Positionx / 40), (int)(MyApp.MyShip.Positiony / 40), (byte)prob);
            if (prob < 25)
                MyApp.PlayFishedOutTime = 5.0f;
        }                
    }
    
    /**
     * Clamps tension to 0..100 and draws the gauge once the hook is set. The fourth argument, 109
     * * t, grows with tension and the colour arguments move from (0, 255, 0) at t 0 to (255, 0, 0)
     * at t 1; tension 50 gives 54 and (127, 127, 0).
     */
    void RenderLineTension()
    {
        float t;
        
        if (MyApp.LineTension < 0)
            MyApp.LineTension = 0;
        if (MyApp.LineTension > 100)
            MyApp.LineTension = 100;
        
        if (MyApp.FishOn == true && MyApp.LureInWater == true && MyApp.HookSet == true)
        {
            MyApp._textures[Textures.kTexture_LineTension.ordinal()].drawAtPoint(285 , 205);            
            
            t = MyApp.LineTension / 100.0f;
            MyApp._textures[Textures.kTexture_TensionBar.ordinal()].drawInRectColor( 275, 65, 20, 
                    (int)(109 * t), (int)(255 * t), (int)(255 * (1.0f - t)), 0, 255);
            MyApp._textures[Textures.kTexture_TensionMeter.ordinal()].drawAtPoint(289, 123);
        }
    }
    
    /**
     * Draws one fish icon per filled slot, right to left 40 pixels apart, at most three.
     */
    void RenderFishInLiveWell()
    {
        int i, totalfish;
        
        totalfish = 0;
        for (i = 0; i < 3; i++)
        {
            if (MyApp.MyShip.LiveWellSlot[i] == true)
                totalfish = totalfish + 1;
        }
        
        if (totalfish > 0)
        {
            MyApp._textures[Textures.kTexture_FishIcon.ordinal()].drawAtPoint(298, 431 - MyApp.AdSpace);
        }
        if (totalfish > 1)
            MyApp._textures[Textures.kTexture_FishIcon.ordinal()].drawAtPoint(258, 431 - MyApp.AdSpace);
        if (totalfish > 2)
            MyApp._textures[Textures.kTexture_FishIcon.ordinal()].drawAtPoint(218, 431 - MyApp.AdSpace);
    }
    
    /**
     * Per-frame update and draw of the fishing scene, using wall-clock dTime in seconds. Timers
     * and fade dispatch, lure and fish simulation, landing, the strike roll, cast flight and rod
     * pose are all updated before drawing, and ComputeRodPosition runs before RenderLine so the
     * line meets this frame's rod tip. Any path that leaves the screen calls OnLeaveFishing and
     * returns at once.
     */
    void RenderFishing()
    {        
        float FadeColor, dTime, prob, strikefactor, lout, dist, lowest;
        long time, lucky;
        float curve, scale, rotation;
        String s1, s2;
        int len, i, ft, lwft, y, y2;
        int vx, vy, posx, posy;
        Particle p;
        
        prob = 0.0f;
        strikefactor = 1.0f;
        
        time = System.nanoTime();
        // Nanosecond difference turned into seconds, e.g. 16,666,667 ns gives 0.0167 s.
        dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
        MyApp._lastTime = time;
        
        // After OnLeaveFishing the state is Results and frames stop here, though the clock above
        // is still updated.
        if (MyApp._state == States.kState_Results)
            return;
        // Wave phase for the caustic layer cycles 0 to 110.
        MyApp.CurrentWave += 150.0f * dTime;
        if (MyApp.CurrentWave > 110)
            MyApp.CurrentWave = 0.0f;
                
        if (MyApp.GameMode == 1 || MyApp.GameMode == 3)
        {
            // Timed modes count down; under 60 s a warning sound plays once, and under 1 s the
            // session ends and the results screen opens.
            MyApp.MyShip.Stat_TimeLeft -= dTime;
            if (MyApp.MyShip.Stat_TimeLeft < 0)
                MyApp.MyShip.Stat_TimeLeft = 0;
            if (MyApp.PlayedTimesUp == false && MyApp.MyShip.Stat_TimeLeft < 60)
            {
                MyApp.SoundEngine.playSound(Sounds.kSound_TimesUp.ordinal());
                MyApp.PlayedTimesUp = true;
            }
            if (MyApp.MyShip.Stat_TimeLeft < 1)
            {
                StopDrag();
                OnLeaveFishing();
                MyApp.MyResults.OnEnterResults();
                return;
            }
        }
        
        tensions += dTime;
        
        MyApp.LastLureDepth = MyApp.LureDepth;
        if (MyApp.FadeFinished == true)
        {
            MyApp.FadeFinished = false;
            // The fade for a button pressed in InputFishing has finished: 0 opens the in-game
            // menu, 3 the motoring screen, and 1 only leaves.
            switch (MyApp.PressedMenu)
            {
                case 0:
                    OnLeaveFishing();
                    MyApp.MyInGameMenu.OnEnterInGameMenu();
                    return;
                case 1:
                    OnLeaveFishing();
                    return;                    
                case 3:
                    OnLeaveFishing();
                    MyApp.MyMotoring.OnEnterMotoring();
                    return;
            }
        }

        // Jump height is recomputed in DoFishAI and stays 0 unless the fish is jumping.
        MyApp.FishJumpHeight = 0.0f;
        
        if (MyApp.ShowingCatch == false)
        {
            // Rod tilt sets the jig depth from 0.8 to 8, since RodUpAngle is clamped to -0.8..1.
            // Lifting the rod raises the lure by half the change and eases tension by 5 per unit;
            // lowering it adds tension. E.g. RodUpAngle 0 to 0.5 moves JigDepth from 4 to 6, the
            // lure rises 1 ft and tension falls 10.
            MyApp.JigDepth = (MyApp.RodUpAngle + 1) * 4.0f;
            if (MyApp.JigDepth > MyApp.LastJigDepth)                
               MyApp.LureDepth -= (MyApp.JigDepth - MyApp.LastJigDepth) * 0.5f;
            MyApp.LineTension += (MyApp.JigDepth - MyApp.LastJigDepth) * -5.0f;
            MyApp.LastJigDepth = MyApp.JigDepth;
            
        
            if (MyApp.FishOn == true)
            {
                DoFishAI(dTime);
                // A fish that leaves the 320-wide screen or goes past y 200 is lost, and the lure
                // stays in the water.
                if (MyApp.FishPosition[0] < 0 || MyApp.FishPosition[0] > 320 || MyApp.FishPosition[1] > 200)
                {
                    LoseFish();
                }
            }
            
            if (MyApp.FishOn == false)
            {                
                // The fished-out and no-fish timers count down only while no fish is on.
                if (MyApp.PlayFishedOutTime > 0.0f)
                {
                    MyApp.PlayFishedOutTime = MyApp.PlayFishedOutTime - dTime;
                    FadeColor = (MyApp.PlayFishedOutTime / 5.0f);                    
                }
                if (MyApp.NoFishTime > 0.0f)
                {
                    MyApp.NoFishTime = MyApp.NoFishTime - dTime;
                    FadeColor = (MyApp.NoFishTime / 4.0f);
                }
            }
            
            if (MyApp.Reeling == true)
            {
                // Reel speed is the slider position over 320. Reeling pulls the lure toward the
                // angler at 20 * ReelSpeed units per second and toward RodPosition2's x by 0.9% of
                // the gap per frame, or 0.5% with a fish on.
                MyApp.ReelSpeed = MyApp.ReelSlidePosition / 320;
                MyApp.FishPosition[1] = MyApp.FishPosition[1] - 0.5f * MyApp.ReelSpeed * dTime * 40.0f;
                
                float dx = MyApp.RodPosition2[0] - MyApp.FishPosition[0];
                
                if (MyApp.FishOn == false)
                    MyApp.FishPosition[0] += 0.009f * dx;
                else
                    MyApp.FishPosition[0] += 0.005f * dx;
                
                MyApp.LureDepth = MyApp.LureDepth + (1.0f * LureInfo_fReeling[MyApp.MyShip.CurrentLure] * dTime);
            }
            else
            {
                MyApp.LureDepth = MyApp.LureDepth + (1.0f * LureInfo_fNotReeling[MyApp.MyShip.CurrentLure] * dTime * 1.5f);                
                MyApp.ReelSpeed = 0.0f;
            }
        
            // One splash particle per frame marks the lure while it is in the water, sized 8 / (y
            // + 40).
            if (MyApp.LureInWater)
            {
                for (i = 0; i < 1; i++)
                {
                    vx = 0;                                            
                    vy = 0;                            
                    posx = (int)MyApp.FishPosition[0] - 320;
                    posy = (int)MyApp.FishPosition[1] + 480;
                    scale = (8.0f / (MyApp.FishPosition[1] + 40.0f));

                    p = MyApp.Particles.CreateParticle (Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
                    p.Life = 100.0f;
                    p.Scale = scale;
                    p.Rotation = 0.0f;
                    p.Alpha = 255;
                    p.Rotation = 0.0f;
                }
            }
            
            // Depth limits in order: the lure's own cap while no fish is on, a third of
            // FishFinderDepth[84], then 0 ft; a fish-finder value of 30 caps every lure at 10 ft.
            if (MyApp.LureDepth > LureInfo_MaxDepth[MyApp.MyShip.CurrentLure] && MyApp.FishOn == false)
                MyApp.LureDepth = LureInfo_MaxDepth[MyApp.MyShip.CurrentLure];
            if (MyApp.LureDepth > MyApp.FishFinderDepth[84] / 3)
                MyApp.LureDepth = MyApp.FishFinderDepth[84] / 3;
            if (MyApp.LureDepth < 0.0f)
                MyApp.LureDepth = 0.0f;
            
            // A fish with energy left cannot be pulled closer than y 10, so it can only be landed
            // once tired.
            if (MyApp.FishPosition[1] < 10 && MyApp.FishOn == true && MyApp.FishEnergy > 0)
                MyApp.FishPosition[1] = 10;
                
            // The lure has reached the angler: it leaves the water with its lure's rattle sound,
            // snag and reeling end, and a hooked fish is landed.
            if (MyApp.FishPosition[1] < 10)
            {
                MyApp.LureInWater = false;
                if (MyApp.MyShip.CurrentLure == 0)
                    MyApp.SoundEngine.playSound(Sounds.kSound_SpinnerRattle.ordinal());
                else
                if (MyApp.MyShip.CurrentLure == 1 || MyApp.MyShip.CurrentLure == 2 || MyApp.MyShip.CurrentLure == 5)
                    MyApp.SoundEngine.playSound(Sounds.kSound_LureRattle.ordinal());            

                Weeds = false;
                
                if (MyApp.Reeling == true && MyApp.ReelingStream != -1)
                    MyApp.SoundEngine.stop(MyApp.ReelingStream);
                StopDrag();
                MyApp.Reeling = false;
                MyApp.ReelingStream = -1;
                
                if (MyApp.FishOn == true)
                {        

                    // Lifetime weight feeds the posted score and the weight achievements.
                    MyApp.AllFish += MyApp.FishWeight;
                                        
                    // Per-species records, with regular and legendary forms sharing a slot: 0
                    // muskellunge, 1 pike, 2 walleye, 3 largemouth, 4 smallmouth.
                    switch (MyApp.CurrentFishType)
                    {
                        case kFish_Walleye:
                        case kFish_MonsterWalleye:
                            if (MyApp.MyShip.RecordFish[2] < MyApp.FishWeight)
                                MyApp.MyShip.RecordFish[2] = MyApp.FishWeight;
                            break;
                        case kFish_SmallmouthBass:
                        case kFish_MonsterSmallmouthBass:
                            if (MyApp.MyShip.RecordFish[4] < MyApp.FishWeight)
                                MyApp.MyShip.RecordFish[4] = MyApp.FishWeight;
                            break;
                        case kFish_Pike:
                        case kFish_MonsterPike:
                            if (MyApp.MyShip.RecordFish[1] < MyApp.FishWeight)
                                MyApp.MyShip.RecordFish[1] = MyApp.FishWeight;
                            break;
                        case kFish_Muskellunge:
                        case kFish_MonsterMuskellunge:
                            if (MyApp.MyShip.RecordFish[0] < MyApp.FishWeight)
                                MyApp.MyShip.RecordFish[0] = MyApp.FishWeight;
                            break;
                        case kFish_LargemouthBass:
                        case kFish_MonsterLargemouthBass:
                            if (MyApp.MyShip.RecordFish[3] < MyApp.FishWeight)
                                MyApp.MyShip.RecordFish[3] = MyApp.FishWeight;
                            break;
                    }
                    
                    MyApp.ShowingCatch = true;      
                    MyApp.HookSet = false;
                    
                    // Landing a legendary fish clears the monster cell, so each placement yields
                    // one legendary fish.
                    if (MyApp.CurrentFishType.ordinal() >= FishType.kFish_MonsterLargemouthBass.ordinal())
                    {
                        MyApp.MonsterFishX = -1;
                        MyApp.MonsterFishY = -1;
                    }
                    
                    // Species caught is tracked per regular species, and a legendary fish counts
                    // for its regular form.
                    if (MyApp.CurrentFishType.ordinal() >= FishType.kFish_MonsterLargemouthBass.ordinal())
                        MyApp.SpeciesCaught[MyApp.CurrentFishType.ordinal() - 9] = true;
                    else
                        MyApp.SpeciesCaught[MyApp.CurrentFishType.ordinal()] = true;
                    
                    MyApp.SoundEngine.playSound(Sounds.kSound_CatchFish.ordinal());  

                    // Every type takes the default branch: achievements, then the catch buttons.
                    switch (MyApp.CurrentFishType)
                    {
                        default:
                            CheckAchievements();
                            MyApp.ShowingTapCount = 2;                                
                            MyApp.Buttons.RemoveAllButtons();                                
                            int x;
                            x = 21;
                            y = 70 + MyApp.AdSpace;
                            MyApp.Buttons.CreateButton(Textures.kTexture_BragButton.ordinal(), Textures.kTexture_BragButton.ordinal(), x, y, 350);
                            x = 209;
                            y = 70 + MyApp.AdSpace;
                            MyApp.Buttons.CreateButton(Textures.kTexture_CameraButton.ordinal(), Textures.kTexture_CameraButton.ordinal(), x, y, 351);
                            x = 209;
                            y = 0 + MyApp.AdSpace;
                            MyApp.Buttons.CreateButton(Textures.kTexture_ReleaseButton.ordinal(), Textures.kTexture_ReleaseButton.ordinal(), x, y, 2);
                            ft = MyApp.CurrentFishType.ordinal();
                            lwft = MyApp.MyShip.LiveWellFishType.ordinal();
                            if (ft >= FishType.kFish_MonsterLargemouthBass.ordinal())
                                ft = ft - 9;                            
                            
                            // Keep needs the target species, or GameMode 0 or 2, and a weight
                            // above the lightest slot.
                            if (ft == lwft || MyApp.GameMode == 0 || MyApp.GameMode == 2)
                            {
                                lowest = FindLowestFishWeight();
                                if (lowest < MyApp.FishWeight)                                    

                                {
                                    x = 21;
                                    y = 0 + MyApp.AdSpace;
                                    MyApp.Buttons.CreateButton(Textures.kTexture_KeepButton.ordinal(), Textures.kTexture_KeepButton.ordinal(), x, y, 4);
                                }
                            }
                            break;
                    }   
                    
                    lowest = MyApp.FishWeight;
                }
                MyApp.FishOn = false;                
            }
                                
            // Base strike chance is the grid probability at the ship's cell, or 100 in GameMode 2;
            // with no level or during a fade it stays 0.
            if (MyApp.Level != null && (MyApp.Fading == false))
            {  
                if (MyApp.GameMode == 2)
                {
                    prob = 100;
                }
                else
                {
                    prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40), (int)(MyApp.MyShip.Positiony / 40));                
                }
            }
            
            // In timed modes the target species' lure preference scales the strike chance;
            // targeting walleye with lure 5 multiplies it by 0, so no strike can happen. Target
            // types without a case keep factor 1.
            if (MyApp.GameMode == 1 || MyApp.GameMode == 3)
            {
                // Adjust strike factors
                switch (MyApp.MyShip.LiveWellFishType)
                {
                    case kFish_LargemouthBass:
                        if (MyApp.MyShip.CurrentLure == 0)
                        {
                            strikefactor *= 1.0f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 1)
                        {
                            strikefactor *= 0.3f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 2)
                        {
                            strikefactor *= 0.7f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 3)
                        {
                            strikefactor *= 0.3f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 4)
                        {
                            strikefactor *= 0.4f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 5)
                        {
                            strikefactor *= 1.0f;
                        }
                        break;
                    case kFish_Muskellunge:
                    case kFish_Pike:
                        if (MyApp.MyShip.CurrentLure == 0)
                        {
                            strikefactor *= 1.0f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 1)
                        {
                            strikefactor *= 0.8f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 2)
                        {
                            strikefactor *= 0.1f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 3)
                        {
                            strikefactor *= 0.2f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 4)
                        {
                            strikefactor *= 0.4f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 5)
                        {
                            strikefactor *= 0.9f;
                        }
                        break;
                    case kFish_SmallmouthBass:
                        if (MyApp.MyShip.CurrentLure == 0)
                        {
                            strikefactor *= 0.5f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 1)
                        {
                            strikefactor *= 0.7f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 2)
                        {
                            strikefactor *= 1.0f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 3)
                        {
                            strikefactor *= 0.7f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 4)
                        {
                            strikefactor *= 0.6f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 5)
                        {
                            strikefactor *= 1.0f;
                        }
                        break;
                    case kFish_Walleye:
                        if (MyApp.MyShip.CurrentLure == 0)
                        {
                            strikefactor *= 0.3f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 1)
                        {
                            strikefactor *= 0.7f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 2)
                        {
                            strikefactor *= 0.1f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 3)
                        {
                            strikefactor *= 0.8f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 4)
                        {
                            strikefactor *= 1.0f;
                        }
                        else if (MyApp.MyShip.CurrentLure == 5)
                        {
                            strikefactor *= 0.0f;
                        }
                        break;
                }
            }
            
            if (MyApp.FishOn == false && MyApp.LureInWater == true)
            {
                // Strikes are possible only while the lure is within x 5 to 315 and y 50 to 195;
                // outside, the chance is 0.
                if ((MyApp.FishPosition[0] > 5) && (MyApp.FishPosition[0] < 315) && (MyApp.FishPosition[1] < 195) && (MyApp.FishPosition[1] > 50))
                {
                    // Pike and muskellunge targets want a fast retrieve and all others a slow one;
                    // the wrong speed cuts the chance to a quarter, and a lure that sank this
                    // frame doubles it.
                    if (MyApp.MyShip.LiveWellFishType == FishType.kFish_Pike || MyApp.MyShip.LiveWellFishType == FishType.kFish_Muskellunge)
                    {
                        if (MyApp.ReelSpeed < 0.5)
                        {
                            strikefactor *= 0.25f;
                        }
                    }
                    else
                    {
                        if (MyApp.ReelSpeed > 0.5)
                        {
                            strikefactor *= 0.25f;
                        }
                    }
                    
                    if (MyApp.LureDepth > MyApp.LastLureDepth)
                        strikefactor *= 2.0f;
                    
                    // On backgrounds 14 to 17, reeling deeper than 6 ft snags weeds with a chance
                    // of 20 in 8000, 0.25%, per frame.
                    if (MyApp.LureDepth > 6.0f)
                    {
                        if (BackgroundNumber >= 14 && BackgroundNumber <= 17)
                        {
                            if (MyApp.Reeling == true)
                            {
                                lucky = MyApp.RANDOM.nextInt(8000);
                                if (lucky < 20)
                                {
                                    Weeds = true;
                                }
                            }
                        }
                    }
                    
                    if (Weeds == false)
                    {                    
                        // One roll per frame: a strike needs nextInt(32000) below prob *
                        // strikefactor and 2 s in the water. With prob 60, a smallmouth target,
                        // lure 2, a fast reel (0.25) and a sinking lure (2) the threshold is 30,
                        // about 0.09% per frame.
                        lucky = MyApp.RANDOM.nextInt(32000);
                        if (lucky < prob * strikefactor)
                        {
                            if (MyApp.TimeInWater > 2.0f)
                            {
                                FishStrike();
                            }
                        }
                    }
                    else
                    {
                        prob = 0;
                    }
                }
                else
                {
                    prob = 0;
                }
            }
        }
        // Shown as the luck percentage, clamped to 0..100 when drawn; the example above shows 30%.
        MyApp.CatchProbability = prob * strikefactor; 
        
        if (MyApp.LureInWater)
            MyApp.TimeInWater = MyApp.TimeInWater + dTime;
        
        // Out of the water the lure hangs 100 units below the rod tip.
        if (MyApp.LureInWater == false)
        {
            MyApp.FishPosition[0] = MyApp.RodPosition[0];
            MyApp.FishPosition[1] = MyApp.RodPosition[1] - 100.0f;
        }
        
        // Cast flight: velocity (tilt * 40, -10, 10) with y pulled back at 20 per second, so y =
        // -10t + 10t^2. The lure lands when y passes 12 - 12 * CastDistance: at CastDistance 1
        // that is 0 after 1 s, at 0.4 it is 7.2 after about 1.49 s.
        if (MyApp.Casting)
        {
            MyApp.LurePosition[0] += MyApp.Velocity[0] * dTime;
            MyApp.LurePosition[1] += MyApp.Velocity[1] * dTime;
            MyApp.LurePosition[2] += MyApp.Velocity[2] * dTime;        
            MyApp.Velocity[1] += 1.0f * 20 * dTime;
            
            if (MyApp.LurePosition[1] > (12.0f - MyApp.CastDistance * 12.0f))
            {
                MyApp.Casting = false;
                MyApp.LureInWater = true;
                MyApp.SpoolOpen = true;
                MyApp.TimeInWater = 0.0f;
                MyApp.LureDepth = 0.0f;
                
                MyApp.SoundEngine.playSound(Sounds.kSound_LureSplash1.ordinal());
                // Screen projection x / z * 160 + 160 and -y / z * 240 + 200: the full cast lands
                // at 200, the 0.4 cast at about 200 - 7.2 / 14.9 * 240 = 84, nearer the angler.
                MyApp.FishPosition[0] = (MyApp.LurePosition[0] / MyApp.LurePosition[2]) * 160.0f + 160.0f;
                MyApp.FishPosition[1] = (-MyApp.LurePosition[1] / MyApp.LurePosition[2]) * 240.0f + 200.0f;
                MyApp.FishPosition[2] = -500.0f;
                
                for (i = 0; i < 5; i++)
                {
                    vx = MyApp.RANDOM.nextInt(40) - 20;
                    vy = 0;                            
                    posx = (int)MyApp.FishPosition[0] - 320;
                    posy = (int)MyApp.FishPosition[1] + 480;
                    p = MyApp.Particles.CreateParticle (Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
                    p.Life = 100.0f;
                    // Splash size 4 / z shrinks with the cast distance.
                    p.Scale = (4.0f / MyApp.LurePosition[2]);
                    p.Rotation = 0.0f;
                    p.Alpha = 255;
                    p.Rotation = 0.0f;
                }
            }
            
            // During flight the lure's screen position and its scale 1 / z are recomputed every
            // frame; on the landing frame this repeats the values just set.
            MyApp.FishPosition[0] = (MyApp.LurePosition[0] / MyApp.LurePosition[2]) * 160.0f + 160.0f;
            MyApp.FishPosition[1] = (-MyApp.LurePosition[1] / MyApp.LurePosition[2]) * 240.0f + 200.0f;
            MyApp.FishPosition[2] = -500.0f;
            MyApp.LureScale = 1.0f * (1.0f / MyApp.LurePosition[2]);
        }
        else
            MyApp.LureScale = 1.0f;
        
        // Rod sway: an idle rod rocks by 2 * sin(3t) degrees, a hooked fish shakes it at 2 *
        // sin(8t), and the bend follows the fish's x distance from RodPosition2 over 5, e.g. a
        // fish 50 units right bends it by -10.
        swayTime = swayTime + dTime;
        
        if (MyApp.LureInWater == false)
            MyApp.PullRotation = (float)Math.sin(swayTime * 3) * 2;
        else
            if (MyApp.FishOn == false)            
                MyApp.PullRotation = 0;
            else
                MyApp.PullRotation = (float)Math.sin(swayTime * 8) * 2;
        
        if (MyApp.LureInWater == false)
            MyApp.SideRotation = 0;
        else
            if (MyApp.FishOn)
                MyApp.SideRotation = (MyApp.RodPosition2[0] - MyApp.FishPosition[0]) / 5.0f;
            else
                MyApp.SideRotation = 0;
        
        // Phone tilt drives the rod: z tilt + 0.2, clamped to -0.8..1, lifts it and x tilt * -75
        // degrees swings it sideways.
        MyApp.RodUpAngle = MyApp._accelerometer[2] + 0.2f;
        if (MyApp.RodUpAngle < -0.8)
            MyApp.RodUpAngle = -0.8f;
        if (MyApp.RodUpAngle > 1.0)
            MyApp.RodUpAngle = 1.0f;
        MyApp.RodSideAngle = -MyApp._accelerometer[0] * 75.0f;
        
        // Background with blending off: GameMode 2 stretches its photo to 320 by 480, other modes
        // draw the picture swaying by up to 0.5 degrees and scaled by 1%.
        MyApp.Mygl.glDisable(GL10.GL_BLEND);        
        MyApp.Mygl.glPushMatrix();
        MyApp.Mygl.glTranslatef(0, 0, 1);      
        if (MyApp.GameMode == 2)
        {
            if (MyApp._textures[Textures.kTexture_Title.ordinal()] != null)
                MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
        }
        else
        {
            floatRotater += 1;
            rotation = (float) Math.sin(floatRotater * 0.05f) * 0.5f;
            MyApp.Mygl.glTranslatef(160, 240, 0);
            MyApp.Mygl.glRotatef(rotation, 0.0f, 0.0f, 1.0f);
            MyApp.Mygl.glScalef(1.01f, 1.01f, 1);
            MyApp._textures[Textures.kTexture_Title.ordinal()].drawAtPoint(0, 0);
        }
        MyApp.Mygl.glPopMatrix();
        if (MyApp.GameMode != 2)
            RenderCaustic();
        
        // Must come after the rod angles above and before RenderLine.
        ComputeRodPosition();
  
        // A jumping fish and the particles are clipped to the screen above the lure's row, so both
        // show above the water; RenderCaustic2 then redraws the band below.
        if (MyApp.LureInWater == true && MyApp.FishOn == true && MyApp.FishAction == FishState.kFishState_Jumping)
        {
            MyApp.Mygl.glEnable(GL10.GL_BLEND);            
            // Fish scale is 32 * FishScale / (y + 40), e.g. FishScale 0.6 at y 120 gives 0.12.
            scale = 1.0f * (1.0f / (MyApp.FishPosition[1] + 40.0f)) * MyApp.FishScale * 32.0f;
            curve = (float)Math.sin(MyApp.SinCurve) * 30;
            // The body tilts with the jump, -FishJumpTime / 2 radians in degrees, from 0 to about
            // -90 over the arc.
            rotation = (float)Math.toDegrees(-MyApp.FishJumpTime / 2.0f);
            MyApp.Mygl.glEnable(GL10.GL_SCISSOR_TEST);

            y = (int)(MyApp.FishPosition[1] * (MyApp.ScreenHeight / 480.0f));
            y2 = MyApp.ScreenHeight - y;
            MyApp.Mygl.glScissor(0, y, MyApp.ScreenWidth, y2);
            RenderDeformedFish(curve, Textures.kTexture_Fish_BlackCrappie.ordinal() + MyApp.CurrentFishType.ordinal(),
                    rotation, MyApp.FishPosition[0],
                    MyApp.FishPosition[1] + MyApp.FishJumpHeight, scale, MyApp.FishJumpDirection);
            
            MyApp.Particles.Update (dTime);
            MyApp.Particles.Draw ();
            
            MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth, MyApp.ScreenHeight);
            MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);            
        }
        else
        {            
            MyApp.Mygl.glEnable(GL10.GL_SCISSOR_TEST);
            y = (int)(MyApp.FishPosition[1] * (MyApp.ScreenHeight / 480.0f));
            y2 = MyApp.ScreenHeight - y;            
            MyApp.Mygl.glScissor(0, y, MyApp.ScreenWidth, y2);
            
            // Render in water particles
            MyApp.Particles.Update (dTime);
            MyApp.Particles.Draw ();
            
            MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth, MyApp.ScreenHeight);
            MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);
        }

        MyApp.Mygl.glDisable(GL10.GL_BLEND);
        
        if (MyApp.FishOn == true && MyApp.FishAction == FishState.kFishState_Jumping
                && MyApp.GameMode != 2)
            RenderCaustic2();     
        
        MyApp.CameraPositionX = 0;
        MyApp.CameraPositionY = 0;        
        
        RenderLine();
        
        // Out of the water the lure is drawn, or during a catch the landed fish wriggles: KickTime
        // re-rolls 1 to 5 s when it passes 0, and in its last second the fish kicks. ShakeAmount
        // adds rod swings, decays 5% per frame and is capped at 30.
        if (MyApp.LureInWater == false)
        {
            if (MyApp.ShowingCatch == false)
            {
                MyApp._textures[Textures.kTexture_SmallLure1.ordinal() + MyApp.MyShip.CurrentLure].drawSheet (MyApp.FishPosition[0], MyApp.FishPosition[1] + 10, 0, 0.5f * MyApp.LureScale);
            }
            else
            {            
                MyApp.KickTime -= dTime;
                if (MyApp.KickTime < 0)
                    MyApp.KickTime = MyApp.RANDOM.nextInt(5) + 1;
                if (MyApp.KickTime < 1)
                {
                    MyApp.SinCurve += 16.0f * dTime;
                    MyApp.ShakeAmount += 20.0f * dTime;
                }
                MyApp.ShakeAmount += MyApp.RodSideAngle - MyApp.LastRodSideAngle;
                MyApp.LastRodSideAngle = MyApp.RodSideAngle;

                MyApp.ShakeAmount = MyApp.ShakeAmount * 0.95f;
                if (MyApp.ShakeAmount > 30.0f)
                    MyApp.ShakeAmount = 30.0f;

                curve = (float)Math.sin(MyApp.SinCurve) * MyApp.ShakeAmount;
                rotation = 0.0f;

                RenderDeformedFish(curve, Textures.kTexture_Fish_BlackCrappie.ordinal() + MyApp.CurrentFishType.ordinal(), rotation, MyApp.FishPosition[0], MyApp.FishPosition[1] + 10, MyApp.FishScale * 1.0f, 1.0f);
            }
        }
        
        // Reel slider while the lure is in the water, cast hint while it is out, and the catch
        // panel during a catch.
        if (MyApp.ShowingCatch == false)
        {
            if (MyApp.LureInWater == true)
            {
                MyApp._textures[Textures.kTexture_ReelOverlay.ordinal()].drawAtPoint(160, 27);
                MyApp._textures[Textures.kTexture_ReelSlider.ordinal()].drawAtPoint((int)MyApp.ReelSlidePosition, 20);
            }
            else
            {
                MyApp._textures[Textures.kTexture_CastOverlay.ordinal()].drawAtPoint(160, 27);
            }
        }
        else
        {
            MyApp._textures[Textures.kTexture_CatchOverlay.ordinal()].drawAtPoint(160, 27);            
        }
        
        RenderPole();        
        
        // SinCurve keeps advancing at 10 per second and drives the fish wiggle.
        MyApp.SinCurve += 10.0f * dTime;
        
        if (MyApp.ShowingCatch == false)
        {
            MyApp._textures[Textures.kTexture_LineOut.ordinal()].drawAtPoint(64, 408 - MyApp.AdSpace);
            
            if (MyApp.HookSet == false)
                MyApp._textures[Textures.kTexture_LineDepth.ordinal()].drawAtPoint(64, 372 - MyApp.AdSpace);
            else
                MyApp._textures[Textures.kTexture_FishEnergy.ordinal()].drawAtPoint(64, 372 - MyApp.AdSpace);               
            
            MyApp._textures[Textures.kTexture_TotalWeight.ordinal()].drawAtPoint(256, 408 - MyApp.AdSpace);
            if (MyApp.ShowLuck == 1)
                MyApp._textures[Textures.kTexture_Luck.ordinal()].drawAtPoint(256, 372 - MyApp.AdSpace);    
            if (MyApp.LureInWater)
            {
                // Line out is y / 4 and the lure depth is capped to it; the shown distance is the
                // hypotenuse, e.g. y 120 and depth 10 give sqrt(900 + 100), shown as 32.
                lout = MyApp.FishPosition[1] / 4.0f;
                if (lout < MyApp.LureDepth)
                    MyApp.LureDepth = lout;
                dist = (float)Math.sqrt((lout * lout) + (MyApp.LureDepth * MyApp.LureDepth));
                s1 = String.format("%3.0f", dist);
            }
            else
                s1 = String.format("0.0");
            MyApp.GameFont.DrawString(30, 399 - MyApp.AdSpace, s1, 1.0f, 12.0f);

            if (MyApp.FishOn == false)
            {
                if (MyApp.LureInWater == true)
                {                               
                    s1 = String.format("%3.0f ft", MyApp.LureDepth);                    
                    MyApp.GameFont.DrawString(30, 363 - MyApp.AdSpace, s1, 1.0f, 12.0f);
                }
            }
            else
            {
                if (MyApp.LureInWater == true)
                {
                    float e;
                    e = MyApp.FishEnergy;
                    if (e < 0.0f)
                        e = 0.0f;
                    s1 = String.format("%3.0f", e);                    
                    MyApp.GameFont.DrawString(30, 363 - MyApp.AdSpace, s1, 1.0f, 12.0f);
                }
            }
            
            // Total weight is recomputed each frame for the HUD.
            MyApp.MyShip.TotalWeight = MyApp.CalculateTotalWeight();
            s1 = String.format("%6.2f", MyApp.MyShip.TotalWeight);
            MyApp.GameFont.DrawString(220, 399 - MyApp.AdSpace, s1, 1.0f, 12.0f);    
            if (MyApp.ShowLuck == 1)
            {
                if (MyApp.CatchProbability > 100)
                    MyApp.CatchProbability = 100;
                if (MyApp.CatchProbability < 0)
                    MyApp.CatchProbability = 0;                

                s1 = String.format("%d%%", (int)MyApp.CatchProbability);            
                MyApp.GameFont.DrawString(240, 363 - MyApp.AdSpace, s1, 1.0f, 12.0f);
            }

            RenderFishInLiveWell();
            
            MyApp.Mygl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);            
            if (Weeds == true)
                MyApp._textures[Textures.kTexture_Weeds.ordinal()].drawAtPoint(160, 298 - MyApp.AdSpace);
            if (MyApp.FishOn == true)
            {
                if (MyApp.HookSet == true)
                {
                    // The fish-on banner shows for HookSetTime, 2 s from the hook set; before the
                    // set the strike banner shows.
                    if (MyApp.HookSetTime > 0.0f)
                    {
                        MyApp._textures[Textures.kTexture_FishOn.ordinal()].drawAtPoint(160, 298 - MyApp.AdSpace);
                        MyApp.HookSetTime -= dTime;
                    }
                }            
                else
                    MyApp._textures[Textures.kTexture_Strike.ordinal()].drawAtPoint(160, 298 - MyApp.AdSpace);
            }
        }
        else
        {
            // Catch text is centred at 12 pixels per character: "  6.30 lbs" has 10 characters and
            // so starts at x 100.
            s1 = String.format("%6.2f lbs", MyApp.FishWeight);
            len = s1.length();
            MyApp.GameFont.DrawString( (int)(160.0f - (len * 12 * 1.0f) / 2.0f), 32, s1, 1.0f, 12.0f);
            s2 = String.format("%s", FishName[MyApp.CurrentFishType.ordinal()]);
            len = s2.length();
            MyApp.GameFont.DrawString( (int)(160.0f - (len * 12 * 1.0f) / 2.0f), 16, s2, 1.0f, 12.0f);
        }              
        
        if (MyApp.GameMode == 1 || MyApp.GameMode == 3)
        {
            MyApp.RenderTimeLeft();
        }
        
        RenderLineTension();
        
        MyApp.Buttons.Update(dTime);
        
        // Buttons are left out of a frame being shared.
        if (MyApp.screenshot == false)
            MyApp.Buttons.Draw();

        MyApp.UpdateFade(dTime);
        
        // SharePicture receives the same caption as the text share.
        if (MyApp.screenshot == true)
        {
            String text;
            text = String.format("I caught a %6.2f lb %s!",MyApp.FishWeight, FishNameShort[MyApp.CurrentFishType.ordinal()]);
            MyApp.SharePicture(text);
        }
        
        // The drag loop never outlasts the lure in the water.
        if (MyApp.LureInWater == false)
        {
            if (MyApp.DragStream != -1)
                MyApp.SoundEngine.stop(MyApp.DragStream);
            MyApp.DragStream = -1;
            MyApp.PlayingDrag = false;
        }
        
        // Buttons are rebuilt here, after drawing, when keep or release asked for it.
        if (MyApp.RecreateButtons == true)
        {
            CreateFishingButtons();
            MyApp.RecreateButtons = false;
        }
        
        // Scissor is left off and full-screen for whatever draws next.
        MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);        
        MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth, MyApp.ScreenHeight);            
    }
    
    /**
     * Builds the share parameters for an unlocked achievement, one message per achievement, and
     * opens the posting dialog on the UI thread; the Bundle is final so the Runnable can capture
     * it.
     */
    public void AnnounceAchievement(Achievements num)
    {      
        final Bundle params = new Bundle();
        String text = String.format(" ");
        
        params.putString("name", "Fishing For Friends");
        params.putString("caption", "The social fishing app");
        params.putString("link", "http://www.game-studio.example");          

        switch (num)
        {
            case kMusky:
                text = String.format("I unlocked the legendary musky achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;
            case kPike:
                text = String.format("I unlocked the legendary pike achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;
            case kLargemouth:
                text = String.format("I unlocked the legendary largemouth bass achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;
            case kSmallmouth:
                text = String.format("I unlocked the legendary smallmouth bass achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;
            case kWalleye:
                text = String.format("I unlocked the legendary walleye achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;
            case kEverySpecies:
                text = String.format("I unlocked the catch every species achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;                
            case k1000lbs:
                text = String.format("I unlocked the 1000 lbs of fish achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;
            case k10000lbs:
                text = String.format("I unlocked the 10,000 lbs of fish achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;
            case k60lbMusky:
                text = String.format("I unlocked the 60lb musky achievement!");
                params.putString("picture", "http://www.game-studio.example/FishingForFriends/FishingForFriendsIcon256.png");                     
                break;
        }
        
        params.putString("description", text);
        
        MyApp.MyMainActivity.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
                MainActivity.InterfaceFragment.publishFeedDialog(params);
            }
        });                
    }
    
    /**
     * Called once per landed fish. Each achievement has a MyApp flag set before the announcement,
     * so each is announced only once: five legendary catches, 1000 and 10000 lb lifetime weight,
     * all 12 regular species, and a muskellunge of 60 lb or more in either form.
     */
    public void CheckAchievements()
    {
        // Check for achievements
        boolean caughtall;
        
        if (MyApp.AchievementLargemouth == false && MyApp.CurrentFishType == FishType.kFish_MonsterLargemouthBass)
        {
            MyApp.AchievementLargemouth = true;
            AnnounceAchievement(Achievements.kLargemouth);
        }
        if (MyApp.AchievementSmallmouth == false && MyApp.CurrentFishType == FishType.kFish_MonsterSmallmouthBass)
        {
            MyApp.AchievementSmallmouth = true;
            AnnounceAchievement(Achievements.kSmallmouth);
        }
        if (MyApp.AchievementPike == false && MyApp.CurrentFishType == FishType.kFish_MonsterPike)
        {
            MyApp.AchievementPike = true;
            AnnounceAchievement(Achievements.kPike);
        }
        if (MyApp.AchievementWalleye == false && MyApp.CurrentFishType == FishType.kFish_MonsterWalleye)
        {
            MyApp.AchievementWalleye = true;
            AnnounceAchievement(Achievements.kWalleye);
        }
        if (MyApp.AchievementMusky == false && MyApp.CurrentFishType == FishType.kFish_MonsterMuskellunge)
        {
            MyApp.AchievementMusky = true;
            AnnounceAchievement(Achievements.kMusky);
        }
        if (MyApp.Achievement1000lbs == false && MyApp.AllFish > 1000)
        {
            MyApp.Achievement1000lbs = true;
            AnnounceAchievement(Achievements.k1000lbs);
        }        
        if (MyApp.Achievement10000lbs == false && MyApp.AllFish > 10000)
        {
            MyApp.Achievement10000lbs = true;
            AnnounceAchievement(Achievements.k10000lbs);
        }
        
        caughtall = true;
        // Species 0 to 11 are the regular ones; legendary catches have already been folded into
        // them.
        for (int i = 0; i < 12; i++)
        {
            if (MyApp.SpeciesCaught[i] == false)
                caughtall = false;            
        }
        
        if (MyApp.AchievementEverySpecies == false && caughtall == true)
        {
            MyApp.AchievementEverySpecies = true;
            AnnounceAchievement(Achievements.kEverySpecies);
        }     
        
        if (MyApp.Achievement60lbMusky == false && MyApp.FishWeight >= 60 && (MyApp.CurrentFishType == FishType.kFish_Muskellunge || MyApp.CurrentFishType == FishType.kFish_MonsterMuskellunge))
        {
            MyApp.Achievement60lbMusky = true;
            AnnounceAchievement(Achievements.k60lbMusky);
        }          
    }
    
}
