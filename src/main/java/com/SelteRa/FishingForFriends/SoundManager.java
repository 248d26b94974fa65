/*
 * Wraps a SoundPool that maps game sound indices to loaded samples and plays them at the volume in
 * MyApp.SoundVolume. initSounds must run before any other method, and addSound registers each
 * sample. The play methods return a stream ID, which is what stop and setPitch take.
 */
package com.SelteRa.FishingForFriends;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager mAudioManager;
	private Context mContext;
	
	public void initSounds(Context theContext) {
		 mContext=theContext;
		 // At most four sounds play at once.
		 mSoundPool=new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		 mSoundPoolMap = new HashMap<Integer, Integer>();
		 mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	
	public void addSound(int index, int SoundID) {
		mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1));
	}
	
	public int playSound(int index) {
		float streamVolume = MyApp.SoundVolume;
		int streamID = 0;
		
		// An index that was never added plays nothing and returns 0.
		if (mSoundPoolMap.get(index) != null)
	  		streamID = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
		
		return streamID;
	}
	
	public int playSoundVolume(int index, float volume) {
		float streamVolume = MyApp.SoundVolume;
		int streamID = 0;
		
		// Only values above 1 are clamped; for example, SoundVolume 0.8 with volume 1.5 plays at
		// 0.8.
		if (volume > 1) {
			volume = 1;
		}
		
		if (mSoundPoolMap.get(index) != null)
			streamID = mSoundPool.play(mSoundPoolMap.get(index), streamVolume*volume, streamVolume*volume, 1, 0, 1f);	
		
		return streamID;
	}
	
	public int playLoopedSound(int index) {
		float streamVolume = MyApp.SoundVolume;
		// Loops forever (-1) at rate 1.01. The index must have been added, since a missing map
		// entry throws NullPointerException on unboxing.
		return mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1.01f);
	}
	
	public void stop(int index) {
		if (index != -1) {
			mSoundPool.stop(index);
		}
	}
	
	public void setPitch(int index, float pitch) {
		if (index != -1) {
			mSoundPool.setRate(index, pitch);
		}
	}
}
