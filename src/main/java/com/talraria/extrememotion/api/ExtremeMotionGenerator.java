package com.talraria.extrememotion.api;

import android.content.Context;
import android.view.View;

import com.talraria.extrememotion.api.internal.FileSystemUtils;

import java.io.File;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

/** Singleton. Provides public access to Extreme Motion streams and APIs */
public class ExtremeMotionGenerator
{
	/** Bit flags representing each stream type */ 
	/*  The raw image stream */
    private  static final int C_RAW_IMAGE = 1;
    /*  The skeleton stream */
    private  static final int C_SKELETON  = 1 << 1;
    /*  The warnings stream */
    private  static final int C_WARNINGS  = 1 << 2;
    /*  The gestures stream */
    private  static final int C_GESTURES  = 1 << 3;
    
    /**
     * The instance is created eagerly when the class loads. The constructor loads no libraries, so
     * getInstance is cheap and never returns null.
     */
    private static ExtremeMotionGenerator instance;
    static
    {   instance = new ExtremeMotionGenerator();
    }
    /**
     * The flag is static so native libraries are loaded once per process, across shutdown and
     * re-initialize cycles.
     */
    private static boolean librariesHaveBeenLoaded = false;
    private ExtremeMotionGeneratorNative mNativeGenerator;

    /** Returns an instance of the class. Guaranteed to be non-null */
    public static ExtremeMotionGenerator getInstance()
    {
        return instance;
    }
    
    /**
     * This is true only after the native initialize returns EM_STATUS_OK, and cleared by shutdown.
     * mNativeGenerator being non-null is what the methods actually check.
     */
    public boolean isInitialized;
    
    private ExtremeMotionGenerator()
    {
        mNativeGenerator = null;
        isInitialized = false;
    }
    
    /** Initialize the Extreme Motion Generator internal data structures and workflow
     * @param [IN] streamTypes describes the streams that will be used
     * @param [IN] context  an instance of the Activity or Application this code will be executed from, needed for authentication and copying permission and data files and more.
     * @param [IN] hidePersistentView  views passed to the native generator
     * @param [IN] wantedSize  image size ( 640*480 or 480*640 )
     * @throw ExtremeMotionInvalidLicenseException  in case the license schema is not recognized
     * @throw ExtremeMotionMissingLicenseException  in case the license file was not found. 
     * @throw ExtremeMotionExpiredLicenseException  in case the license has expired
     * @throw ExtremeMotionOutOfFlowException  in case this method is called more than once
     * @throw ExtremeMotionErrorException  in case an error has occurred
     */
    public void initialize(EnumSet<StreamType> streamTypes, Context context,View[] hidePersistentView, ImageInfo wantedSize) throws
    	ExtremeMotionInvalidLicenseException, ExtremeMotionMissingLicenseException,
    	ExtremeMotionExpiredLicenseException, ExtremeMotionErrorException
    {
        // A second call is rejected before any files are copied or libraries loaded. shutdown
        // clears mNativeGenerator, so initialize can run again afterwards.
        if (mNativeGenerator != null) throw new ExtremeMotionOutOfFlowException("Extreme Motion Generator Already initialized!");
        // The trailing separator lets the native side append file names directly to this path.
        String appSandboxPath = context.getExternalFilesDir(null).getAbsolutePath()+File.separator;

        // Asset files with these extensions are copied into the app directory before the native
        // generator is created, so they exist when it initializes.
        FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context,".lic");
        FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context,".xml");
        FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context,".skl");
        FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context,".ini");

        // Libraries must be loaded before the first native method call below, or the call fails
        // with UnsatisfiedLinkError.
        LoadLibraries();

        // Create the native generator
        mNativeGenerator = new ExtremeMotionGeneratorNative();
        // The sandbox path is set before the native initialize, which receives no path argument of
        // its own.
        mNativeGenerator.setAppSandboxFullPath(appSandboxPath);
        int cStreamTypes = ConvertStreamTypeSetToInt(streamTypes);

        // mNativeGenerator is already assigned here. If this returns a non-OK code, it stays set,
        // so a later initialize throws OutOfFlow unless shutdown is called first.
        int returnCode = mNativeGenerator.initialize(cStreamTypes, context, context.getAssets(),hidePersistentView,wantedSize);
        // The native return code is used as an ordinal of ExtremeMotionReturnCode. Reordering that
        // enum changes every mapping, and a value outside its range throws
        // ArrayIndexOutOfBoundsException.
        switch (ExtremeMotionReturnCode.values()[returnCode])
        {
            case EM_STATUS_OK:
                isInitialized = true;
                return;
            case EM_STATUS_LICENSE_INVALID:
                throw new ExtremeMotionInvalidLicenseException("Extreme Motion license is invalid");
            case EM_STATUS_LICENSE_MISSING:
                throw new ExtremeMotionMissingLicenseException("Extreme Motion license is missing");
            case EM_STATUS_LICENSE_EXPIRED:
                throw new ExtremeMotionExpiredLicenseException("Extreme Motion license has expired");
            case EM_STATUS_BAD_ARGUMENT:
                throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
            case EM_STATUS_OUT_OF_FLOW:
                throw new ExtremeMotionOutOfFlowException("Extreme Motion Generator has already been initialized");
            case EM_STATUS_ERROR:
                throw new ExtremeMotionErrorException("Error executing method");
            default:
                throw new ExtremeMotionErrorException("Error executing method");
        }
    }
    
    /** Tear down used resources
     * @throw ExtremeMotionNotInitializedException if called before {@link #initialize}
     */
    public void shutdown()
    {
		// shutdown is only allowed after initialize. Nulling the reference afterwards makes every
		// other method throw NotInitialized until initialize runs again.
		if (mNativeGenerator == null) throw new ExtremeMotionNotInitializedException("initialize not called!");
        mNativeGenerator.shutdown();
        mNativeGenerator = null;
        // Native libraries stay loaded; only the generator instance is released.
        isInitialized = false;
    }
    
    /** Starts streams of a specific stream type.
     * @param streamTypes Start the streams of this type.
     * @throw ExtremeMotionErrorException an error occurred.
     */
    public void startStreams(EnumSet<StreamType> streamTypes) throws ExtremeMotionErrorException
    {
        if (mNativeGenerator == null) throw new ExtremeMotionNotInitializedException("initialize not called!");
        // For example, {RAW_IMAGE, SKELETON} becomes 1|2 = 3.
        int cStreamTypes = ConvertStreamTypeSetToInt(streamTypes);
        
        int returnCode = this.mNativeGenerator.startStreams(cStreamTypes);
        switch (ExtremeMotionReturnCode.values()[returnCode])
        {
            case EM_STATUS_OK:
                return;
            case EM_STATUS_BAD_ARGUMENT:
                throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
            case EM_STATUS_OUT_OF_FLOW:
                throw new ExtremeMotionOutOfFlowException("Error executing method. Please verify initialize method was successfully executed");
            case EM_STATUS_ERROR:
                throw new ExtremeMotionErrorException("Error executing method. Please verify camera is connected");
            default:
                throw new ExtremeMotionErrorException("Error executing method");
        }
    }

    /** Stops streams of a specific stream type.
     * They can be started again using {@link #startStreams}
     * @param streamTypes Stop the streams of this type.
     * @throw ExtremeMotionErrorException an error occurred.
     */
    public void stopStreams(EnumSet<StreamType> streamTypes) throws ExtremeMotionErrorException
    {
        if (mNativeGenerator == null) throw new ExtremeMotionNotInitializedException("initialize not called!");
        int cStreamTypes = ConvertStreamTypeSetToInt(streamTypes);
        
        int returnCode = this.mNativeGenerator.stopStreams(cStreamTypes);
        switch (ExtremeMotionReturnCode.values()[returnCode])
        {
            case EM_STATUS_OK:
                return;
            case EM_STATUS_BAD_ARGUMENT:
                throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
            case EM_STATUS_OUT_OF_FLOW:
                throw new ExtremeMotionOutOfFlowException("Error executing method. Please verify initialize method was successfully executed");
            case EM_STATUS_ERROR:
                throw new ExtremeMotionErrorException("Error executing method");
            default:
                throw new ExtremeMotionErrorException("Error executing method");
        }
    }

    /**Wait for one of the streams (whichever first) started with {@link #startStreams}. 
     * <code>streamsToWait</code> is a subset of these started streams.
     * The call terminates either when a frame of one of the streams was received, or on timeout.
     * @param streamsToWait	stream types to wait for. Must already registered using startStream
     * @param timeoutMS	timeout for the wait, in milliseconds.
     * @return The BaseFrame that was created. 
     * 
     * @throw IllegalArgumentException in case timeoutMS is not positive
     * @throw ExtremeMotionErrorException an error occurred.
     * @throw ExtremeMotionTimeoutException a timeout occurred.
     */
    public BaseFrame waitForAnyFrame(EnumSet<StreamType> streamsToWait,  int timeoutMS) throws
	    ExtremeMotionErrorException, ExtremeMotionTimeoutException
    {
        if (mNativeGenerator == null) throw new ExtremeMotionNotInitializedException("initialize not called!");
        // This is checked in Java before any native call, so the native wait never sees a zero or
        // negative timeout.
        if (timeoutMS <= 0) throw new IllegalArgumentException("timeoutMS must be positive, was " + timeoutMS);
        // Each frame object is an output parameter: the native call fills it, and only the ones
        // selected by the returned mask are handed back.
        SkeletonFrame skeletonFrame = new SkeletonFrame();
        RawImageFrame rawImageFrame = new RawImageFrame();
        WarningsFrame warningsFrame = new WarningsFrame();
		GesturesFrame gesturesFrame = new GesturesFrame();
        int cStreamsToWait = ConvertStreamTypeSetToInt(streamsToWait);
        
        // This is a one-element array, so the native code can return the received stream mask
        // through it.
        int[] receivedStreamType = new int[1];
        int returnCode = this.mNativeGenerator.waitForAnyFrame(cStreamsToWait, timeoutMS,
            receivedStreamType, rawImageFrame, skeletonFrame, warningsFrame,gesturesFrame);
        switch (ExtremeMotionReturnCode.values()[returnCode])
        {
            case EM_STATUS_OK:
        	    // receivedStreamType is a bitmask. If several bits are set, the list follows the
        	    // order raw, skeleton, warnings, gestures. For example, mask 6 (SKELETON|WARNINGS)
        	    // yields the skeleton frame first. If no bits are set, get(0) throws
        	    // IndexOutOfBoundsException.
        	    List<BaseFrame> list = CombineReturnedFrames(receivedStreamType[0], rawImageFrame, skeletonFrame, warningsFrame, gesturesFrame);
        	    return list.get(0); // The first frame of the received stream type
            case EM_STATUS_BAD_ARGUMENT:
                throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
            case EM_STATUS_OUT_OF_FLOW:
                throw new ExtremeMotionOutOfFlowException("The method was called not in the correct flow. Verify initialize was successfully called before this method");
            case EM_STATUS_ERROR:
                throw new ExtremeMotionErrorException("Error executing method");
            case EM_STATUS_TIMEOUT:
                throw new ExtremeMotionTimeoutException("Timeout occured while calling method");
            default:
                throw new ExtremeMotionErrorException("Error executing method");
        }
    }

    /**Wait for all of the streams started with {@link #startStreams}. 
     * <code>streamsToWait</code> is a subset of these started streams.
     * The stream sets must be one of the valid options: RAW_IMAGE&SKELETON, or WARNINGS alone, RAW_IMAGE alone, SKELETON alone.
     * The call terminates either when the frames were received, or on timeout.
     * @param streamsToWait	stream types to wait for. Must already registered using startStream
     * @param timeoutMS	timeout for the wait, in milliseconds.
     * @return The list of BaseFrames that were created. 
     * 
     * @throw IllegalArgumentException in case timeoutMS is not positive
     * @throw ExtremeMotionErrorException an error occurred.
     * @throw ExtremeMotionTimeoutException a timeout occurred.
     */
    public List<BaseFrame> waitForAllFrames(EnumSet<StreamType> streamsToWait, int timeoutMS) throws
	    ExtremeMotionErrorException, ExtremeMotionTimeoutException
    {
        if (mNativeGenerator == null) throw new ExtremeMotionNotInitializedException("initialize not called!");
        // The same positive-timeout rule as waitForAnyFrame applies.
        if (timeoutMS <= 0) throw new IllegalArgumentException("timeoutMS must be positive, was " + timeoutMS);
        SkeletonFrame skeletonFrame = new SkeletonFrame();
        RawImageFrame rawImageFrame = new RawImageFrame();
        WarningsFrame warningsFrame = new WarningsFrame();
		GesturesFrame gesturesFrame = new GesturesFrame();
        int cStreamsToWait = ConvertStreamTypeSetToInt(streamsToWait);
        
        int returnCode = this.mNativeGenerator.waitForAllFrames(cStreamsToWait, timeoutMS, 
            rawImageFrame, skeletonFrame, warningsFrame,gesturesFrame);
        switch (ExtremeMotionReturnCode.values()[returnCode])
        {
            case EM_STATUS_OK:
        	    // The requested mask, not a received one, selects the frames, so the list has one
        	    // entry per requested type in fixed order.
        	    return CombineReturnedFrames(cStreamsToWait, rawImageFrame, skeletonFrame, warningsFrame, gesturesFrame);
            case EM_STATUS_BAD_ARGUMENT:
                throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
            case EM_STATUS_OUT_OF_FLOW:
                throw new ExtremeMotionOutOfFlowException("The method was called not in the correct flow. Verify initialize was successfully called before this method");
            case EM_STATUS_ERROR:
                throw new ExtremeMotionErrorException("Error executing method");
            case EM_STATUS_TIMEOUT:
                throw new ExtremeMotionTimeoutException("Timeout occured while calling method");
            // Only this method maps NOT_SUPPORTED. It throws an unchecked exception for stream
            // sets outside the allowed combinations.
            case EM_STATUS_NOT_SUPPORTED:
                throw new ExtremeMotionNotSupportedException("Method not supported for the specified arguments. streamsToWait must be " +
                "one of the following sets: RAW_IMAGE&SKELETON, or WARNINGS alone, RAW_IMAGE alone, SKELETON alone.");
             default:
                throw new ExtremeMotionErrorException("Error executing method");
        }
    }

    /**Get the latest frames of the requested streams.
     * 
     * @param streamsToGet	streams to get. Must already registered using startStream
     * @return The list of BaseFrames, one for each requested stream type.
     * 
     * @throw ExtremeMotionErrorException an error occurred.
     */
    public List<BaseFrame> getCurrentFrames(EnumSet<StreamType> streamsToGet) throws ExtremeMotionErrorException
    {
        if (mNativeGenerator == null) throw new ExtremeMotionNotInitializedException("initialize not called!");
        RawImageFrame rawImageFrame = new RawImageFrame();
        SkeletonFrame skeletonFrame = new SkeletonFrame();
        WarningsFrame warningsFrame = new WarningsFrame();
        GesturesFrame gesturesFrame = new GesturesFrame();
        int cStreamsToGet = ConvertStreamTypeSetToInt(streamsToGet);
        
        int returnCode = this.mNativeGenerator.getCurrentFrames(cStreamsToGet, 
            rawImageFrame, skeletonFrame, warningsFrame,gesturesFrame);
        switch (ExtremeMotionReturnCode.values()[returnCode])
        {
            case EM_STATUS_OK:
        	    // The requested mask selects the returned frames. An empty set gives mask 0 and an
        	    // empty list.
        	    return CombineReturnedFrames(cStreamsToGet, rawImageFrame, skeletonFrame, warningsFrame, gesturesFrame);
            case EM_STATUS_BAD_ARGUMENT:
                throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
            case EM_STATUS_OUT_OF_FLOW:
            	throw new ExtremeMotionOutOfFlowException("The method was called not in the correct flow. Verify initialize was successfully called before this method");
            case EM_STATUS_ERROR:
                throw new ExtremeMotionErrorException("Error executing method");
            default:
                throw new ExtremeMotionErrorException("Error executing method");
        }
    }
    
    /**
     * Specifies the location of the gesture recognition file.
     * @param filePath full path to the file.
     * @throw ExtremeMotionErrorException an error has occurred.
     */
    public void SetGestureRecognitionFile(String filePath) throws ExtremeMotionErrorException
    {
    	if (mNativeGenerator == null) throw new ExtremeMotionNotInitializedException("initialize not called!");
    	if (!mNativeGenerator.setGestureRecognitionFile(filePath)) throw new ExtremeMotionErrorException("Unable to set gesture recognition file");
    }

    /**
     * The result is an int bitmask. An empty set gives 0, and a type with
     * no case adds no bit. For example, {RAW_IMAGE, WARNINGS} gives 1|4 = 5.
     */
    private int ConvertStreamTypeSetToInt(EnumSet<StreamType> streamTypes)
    {
        int cTypes = 0;
        for (StreamType streamType : streamTypes)
        {
            switch(streamType)
            {
                case RAW_IMAGE:
                    cTypes = cTypes | C_RAW_IMAGE;
                    break;
                case SKELETON:
                    cTypes = cTypes | C_SKELETON;
                    break;
                case WARNINGS:
                    cTypes = cTypes | C_WARNINGS;
                    break;
                case GESTURES:
                    cTypes = cTypes | C_GESTURES;
                    break;
            }
        }
        return cTypes;
    }

    /**
     * The output order is always raw, skeleton, warnings, gestures, whatever order the EnumSet
     * has. Frames whose bit is clear are dropped.
     */
    private List<BaseFrame> CombineReturnedFrames(int receivedStreamType, RawImageFrame rawImageFrame, SkeletonFrame skeletonFrame, WarningsFrame warningsFrame, GesturesFrame gesturesFrame)
    {
        List<BaseFrame> retValue = new LinkedList<BaseFrame>();
		// These flags must stay equal to the values the native side uses for each stream.
		if ((receivedStreamType & C_RAW_IMAGE) != 0)
	        retValue.add(rawImageFrame);
        if ((receivedStreamType & C_SKELETON) != 0)
        	retValue.add(skeletonFrame);
        if ((receivedStreamType & C_WARNINGS) != 0)
        	retValue.add(warningsFrame);
		if ((receivedStreamType & C_GESTURES) != 0)
	        retValue.add(gesturesFrame);
        return retValue;
    }
    
    private void LoadLibraries()
    {
       // Native libraries are loaded only once per process
       if (librariesHaveBeenLoaded) return;
       // These are loaded in a fixed sequence, from gnustl_shared first to ExtremeMotion last.
       System.loadLibrary("gnustl_shared");
       System.loadLibrary("opencv_java");
       System.loadLibrary("Util");
       System.loadLibrary("TalrariaLogger");
	   System.loadLibrary("Image");
       System.loadLibrary("OSUtils");
       System.loadLibrary("TalrariaInfra");
       System.loadLibrary("AlgUtils");
       System.loadLibrary("HeadDetection");
       System.loadLibrary("GestureRecognition");
       System.loadLibrary("Xtr3dSkeleton");
       System.loadLibrary("Xtr3dImageAcquisition");

       System.loadLibrary("Xtr3dManager");
       
       System.loadLibrary("ExtremeMotion");
       
       // The flag is set only after every load succeeds. If any loadLibrary throws, the next
       // initialize retries the whole sequence.
       librariesHaveBeenLoaded = true;
    }
}
