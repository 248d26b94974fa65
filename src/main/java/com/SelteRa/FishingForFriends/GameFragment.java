/*
 * Hosts the OpenGL game view in a fragment and ties it to the lifecycle. onCreateView inflates the
 * layout, initialises the MyApp view and, when a saved bundle holds a state, restores that screen.
 * onPause stops every sound stream before pausing the view. onSaveInstanceState stores the state
 * ordinal and help page and writes the save game, and RestoreGame reads them back, loading the
 * lake for trip screens.
 */
package com.SelteRa.FishingForFriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GameFragment extends Fragment {
	
	static final int SHOW_RESULT = 0;
	static final int POST_SCORE = 1;
	private static final int SELECT_PICTURE = 2;
	public static Context context;
	private GameFragment activity;
	private MyApp iFishing;
	static int _submitStatus;
	
	
	public void PickAPicture(){
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		// The chosen image returns to this fragment's onActivityResult under request code
		// SELECT_PICTURE.
		startActivityForResult(photoPickerIntent, SELECT_PICTURE);
	}
	
	void CreateMainWindow(Bundle savedInstanceState){
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
    	
        View view = inflater.inflate(R.layout.ingame, container, false);
        iFishing = (MyApp) view.findViewById(R.id.gl);
        iFishing.MyAppInit(this.getActivity());//Set up the OpenGL view
        // Re-created after the activity was destroyed: onSurfaceCreated then re-enters that screen.
        if (savedInstanceState != null && savedInstanceState.containsKey("_state"))
            RestoreGame(savedInstanceState);
        
        return view;

    } 

    @Override
    public void onPause() {
        // Streams are stopped before the view pauses so motor, drag, reel and voice sounds do not
        // keep playing.
        StopStreams();
        iFishing.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        iFishing.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the ordinal is stored, so reordering Common.States changes which screen an existing
        // bundle restores.
        outState.putInt("_state", MyApp._state.ordinal());
        outState.putInt("CurrentHelpPage", MyApp.MyTips.CurrentHelpPage);
        // The boat, the clock and the live well come back from the save game.
        MyApp.MySaveGame.writeGame();
    }
	
	public void showAd(){};    
	public void hideAd(){};   
	void RestoreGame(Bundle savedInstanceState){
		
        // Indexes values() with the saved ordinal; an out-of-range number throws here.
        MyApp._state = Common.States.values()[savedInstanceState.getInt("_state")];
        MyApp.MyTips.CurrentHelpPage = savedInstanceState.getInt("CurrentHelpPage");
        // A trip's screens need its lake, which MyAppInit left empty.
        switch (MyApp._state) {
        case kState_Motoring: case kState_Fishing: case kState_InGameMenu: case kState_TackleBox:
            MyApp.LoadLake(); break;
        default: break;
        }
	}
    void StopStreams(){//Stop all running sound streams
    	// Runs only once streams have started; each id of -1 means not playing, and resetting to
    	// -1 after stop makes a second call do nothing.
    	if((iFishing != null) && (MyApp.StreamsStarted == true)){
    		if (MyApp.MotorStream != -1){
    			MyApp.SoundEngine.stop(MyApp.MotorStream);
    			MyApp.MotorStream = -1;
    		}
    		if (MyApp.DragStream != -1){
    			MyApp.SoundEngine.stop(MyApp.DragStream);
    			MyApp.DragStream = -1;
    		}
    		if (MyApp.ReelingStream != -1){
    			MyApp.SoundEngine.stop(MyApp.ReelingStream);
    			MyApp.ReelingStream = -1;
    		}
    		if (MyApp.VoiceStream != -1){
    			MyApp.SoundEngine.stop(MyApp.VoiceStream);
    			MyApp.VoiceStream = -1;
    		}
    	}
    }
}
