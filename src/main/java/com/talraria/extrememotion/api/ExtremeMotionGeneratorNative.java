package com.talraria.extrememotion.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

/**
 * This class is package-private, so only ExtremeMotionGenerator calls it. The int results are
 * ordinals of ExtremeMotionReturnCode, and the frame arguments are filled in place.
 */
class ExtremeMotionGeneratorNative
{
    /* See comments in ExtremeMotionGenerator.java */
    native int initialize(int streamTypes, Context context, AssetManager assetManager,View[] hidePersistentView,ImageInfo wantedSize);
    
    /* Free resources */
    native void shutdown();
    
    /* See comments in ExtremeMotionGenerator.java */
    native int startStreams(int streamTypes);    
    /* See comments in ExtremeMotionGenerator.java */
    native int stopStreams(int streamTypes);    
    /* See comments in ExtremeMotionGenerator.java */
    native int waitForAnyFrame(int streamsToWait, int timeoutMS, int[] receivedStreamType,
    		RawImageFrame rawImageFrame, SkeletonFrame skeletonFrame, WarningsFrame warningsFrame, GesturesFrame gesturesFrame);
    /* See comments in ExtremeMotionGenerator.java */
    native int waitForAllFrames(int streamsToWait, int timeoutMS,
            RawImageFrame rawImageFrame, SkeletonFrame skeletonFrame, WarningsFrame warningsFrame, GesturesFrame gesturesFrame);
    /* See comments in ExtremeMotionGenerator.java */
    native int getCurrentFrames(int streamsToGet,
    		RawImageFrame rawImageFrame, SkeletonFrame skeletonFrame, WarningsFrame warningsFrame, GesturesFrame gesturesFrame);
    
    // Internal methods
    /** Sets the application's folder for saving generator data. Internal!!!
     * @param folderFullPath full path of the folder
     * @return 'true' if there were no errors
     */
    native boolean setAppSandboxFullPath( String folderFullPath );
    /** Set the gestures recognition file. Internal!!! */
    native boolean setGestureRecognitionFile( String pathToFile );
}
