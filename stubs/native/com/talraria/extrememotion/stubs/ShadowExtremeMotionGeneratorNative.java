/*
 * Stand-in for the native camera-and-tracking library (gnustl_shared ... ExtremeMotion), a device
 * that can't be had here: a Robolectric shadow that supplies every native method of
 * ExtremeMotionGeneratorNative. Codes are ExtremeMotionReturnCode ordinals. It can verify no
 * licence, so its initialize always refuses.
 */
package com.talraria.extrememotion.stubs;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;

import com.talraria.extrememotion.api.BaseFrame;
import com.talraria.extrememotion.api.ExtremeMotionReturnCode;
import com.talraria.extrememotion.api.GesturesFrame;
import com.talraria.extrememotion.api.ImageInfo;
import com.talraria.extrememotion.api.RawImageFrame;
import com.talraria.extrememotion.api.SkeletonFrame;
import com.talraria.extrememotion.api.WarningsFrame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;

@Implements(className = "com.talraria.extrememotion.api.ExtremeMotionGeneratorNative", isInAndroidSdk = false)
public class ShadowExtremeMotionGeneratorNative
{
    private static final int OK = ExtremeMotionReturnCode.EM_STATUS_OK.ordinal();
    private static final int BAD_ARGUMENT = ExtremeMotionReturnCode.EM_STATUS_BAD_ARGUMENT.ordinal();
    private static final int OUT_OF_FLOW = ExtremeMotionReturnCode.EM_STATUS_OUT_OF_FLOW.ordinal();
    private static final int TIMEOUT = ExtremeMotionReturnCode.EM_STATUS_TIMEOUT.ordinal();
    private static final int NOT_SUPPORTED = ExtremeMotionReturnCode.EM_STATUS_NOT_SUPPORTED.ordinal();

    private static ShadowExtremeMotionGeneratorNative latest;

    private String sandboxPath;
    private int givenStreams;
    private ImageInfo imageSize;
    private boolean initialized;
    private int startedStreams;
    private int frameNumber;

    /** The stand-in that the last native initialize ran on, or null. */
    public static ShadowExtremeMotionGeneratorNative latest()
    {
        return latest;
    }

    @Resetter
    public static void reset()
    {
        latest = null;
    }

    public String getSandboxPath()
    {
        return sandboxPath;
    }

    public int getGivenStreams()
    {
        return givenStreams;
    }

    public ImageInfo getImageSize()
    {
        return imageSize;
    }

    @Implementation
    protected boolean setAppSandboxFullPath(String folderFullPath)
    {
        sandboxPath = folderFullPath;
        return true;
    }

    @Implementation
    protected int initialize(int streamTypes, Context context, AssetManager assetManager, View[] hidePersistentView, ImageInfo wantedSize)
    {
        latest = this;
        hidePersistentView[0] = new SurfaceView(context);
        givenStreams = streamTypes;
        imageSize = wantedSize;
        String[] licences = new File(sandboxPath).list((dir, name) -> name.toLowerCase().endsWith(".lic"));
        return (licences != null && licences.length > 0
                ? ExtremeMotionReturnCode.EM_STATUS_LICENSE_INVALID
                : ExtremeMotionReturnCode.EM_STATUS_LICENSE_MISSING).ordinal();
    }

    @Implementation
    protected void shutdown()
    {
        sandboxPath = null;
        givenStreams = 0;
        imageSize = null;
        initialized = false;
        startedStreams = 0;
        frameNumber = 0;
    }

    @Implementation
    protected int startStreams(int streamTypes)
    {
        if (!initialized) return OUT_OF_FLOW;
        if (streamTypes == 0 || (streamTypes & ~givenStreams) != 0) return BAD_ARGUMENT;
        startedStreams |= streamTypes;
        return OK;
    }

    @Implementation
    protected int stopStreams(int streamTypes)
    {
        if (!initialized) return OUT_OF_FLOW;
        startedStreams &= ~streamTypes;
        return OK;
    }

    @Implementation
    protected int waitForAnyFrame(int streamsToWait, int timeoutMS, int[] receivedStreamType,
            RawImageFrame rawImageFrame, SkeletonFrame skeletonFrame, WarningsFrame warningsFrame, GesturesFrame gesturesFrame)
    {
        if (!initialized) return OUT_OF_FLOW;
        int received = streamsToWait & startedStreams;
        if (received == 0)
        {
            SystemClock.sleep(timeoutMS);
            return TIMEOUT;
        }
        stamp(received, ++frameNumber, rawImageFrame, skeletonFrame, warningsFrame, gesturesFrame);
        receivedStreamType[0] = received;
        return OK;
    }

    @Implementation
    protected int waitForAllFrames(int streamsToWait, int timeoutMS,
            RawImageFrame rawImageFrame, SkeletonFrame skeletonFrame, WarningsFrame warningsFrame, GesturesFrame gesturesFrame)
    {
        if (!initialized) return OUT_OF_FLOW;
        // The allowed sets: RAW_IMAGE&SKELETON, WARNINGS, RAW_IMAGE, SKELETON.
        if (streamsToWait != 3 && streamsToWait != 4 && streamsToWait != 1 && streamsToWait != 2) return NOT_SUPPORTED;
        if ((streamsToWait & startedStreams) != streamsToWait)
        {
            SystemClock.sleep(timeoutMS);
            return TIMEOUT;
        }
        stamp(streamsToWait, ++frameNumber, rawImageFrame, skeletonFrame, warningsFrame, gesturesFrame);
        return OK;
    }

    @Implementation
    protected int getCurrentFrames(int streamsToGet,
            RawImageFrame rawImageFrame, SkeletonFrame skeletonFrame, WarningsFrame warningsFrame, GesturesFrame gesturesFrame)
    {
        if (!initialized) return OUT_OF_FLOW;
        stamp(streamsToGet, frameNumber, rawImageFrame, skeletonFrame, warningsFrame, gesturesFrame);
        return OK;
    }

    @Implementation
    protected boolean setGestureRecognitionFile(String pathToFile)
    {
        return initialized && new File(pathToFile).exists();
    }

    private static void stamp(int mask, int frameId, BaseFrame... frames)
    {
        // frames are in bit order: raw 1, skeleton 2, warnings 4, gestures 8.
        for (int i = 0; i < frames.length; i++)
        {
            if ((mask & (1 << i)) != 0) frames[i].setData(frameId, 0);
        }
    }
}
