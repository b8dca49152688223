/*
 * Static hooks for the Unity activity. onCreate starts the ExtremeMotion generator with raw image,
 * skeleton and warning streams, using an image size chosen by the screen orientation. It then adds
 * the camera view, fully transparent, to the activity's content view on the UI thread. shutdown
 * releases the generator only when it reports being initialized. All state is static, and the
 * camera view comes from slot 0 of the array passed to initialize.
 */
package com.talraria.extrememotion;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.talraria.extrememotion.api.ExtremeMotionGenerator;
import com.talraria.extrememotion.api.ImageInfo;
import com.talraria.extrememotion.api.StreamType;

import java.util.EnumSet;

public class TalrariaStaticProxy {
	
	private static final String TAG = "Xtr3dStaticProxy";
	
	private static Activity m_Activity;
	
	/**
	 * A one-slot array passed to initialize. onCreate reads slot 0 afterwards as the camera view,
	 * so that slot must be non-null by then.
	 */
	protected static View[] cameraViews = new View[1];
	
	public static void onCreate(Bundle savedInstance){
		Log.v(TAG, "entered onCreate().");
				
		m_Activity = UnityPlayer.currentActivity;
		
		ImageInfo imageInfo = null;
		
		// Portrait gives 480x640 image info. Any other orientation, including square or undefined,
		// gives 640x480.
		if (m_Activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			Log.v(TAG, "Mode portrait");
			imageInfo = ImageInfo.PortraitImageInfo480x640;
		}
		else
		{
			Log.v(TAG, "Mode landscape");
			imageInfo = ImageInfo.LandscapeImageInfo640x480;
		}
		
		// A failing initialize is logged, not rethrown. Setup still goes on if slot 0 was already
		// set.
		try {
			Log.v(TAG, "Initialized ExtremeMotion");
			ExtremeMotionGenerator.getInstance().initialize(EnumSet.of(StreamType.RAW_IMAGE, StreamType.SKELETON, StreamType.WARNINGS), m_Activity, cameraViews, imageInfo);
		} 
		catch (Exception ex) 
		{
			Log.e(TAG, "error on init of talraria camera", ex);
			// Without a camera view there is nothing to set up or add.
			if (cameraViews[0] == null) return;
        }
		
		Log.v(TAG, "Setting camera view params");
		cameraViews[0].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		cameraViews[0].setAlpha(0.0f);	// make camera view transparent
		
		//add the camera view to the Unity activity
		m_Activity.runOnUiThread(new Runnable() {
            public void run() {
            	Log.v(TAG, "Adding camera view to activity");
            	// The add must run on the UI thread. android.R.id.content is the activity's root
            	// content frame, which is cast to ViewGroup so the view can be added.
            	View mainView = m_Activity.findViewById(android.R.id.content);
            	((ViewGroup)mainView).addView(cameraViews[0]);
            }
		});
		Log.v(TAG, "onCreate() finished successfully");
	}
	
	public static void shutdown() {
	    // release ExtremeMotion resources if it was initialized
		if(ExtremeMotionGenerator.getInstance().isInitialized)
		{
			ExtremeMotionGenerator.getInstance().shutdown();
		}
		else {
			Log.w(TAG, "ExtremeMotion is not initialized");
		}
	}

}
