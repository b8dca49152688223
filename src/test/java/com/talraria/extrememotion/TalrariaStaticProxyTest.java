package com.talraria.extrememotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.talraria.extrememotion.api.ExtremeMotionGenerator;
import com.talraria.extrememotion.api.ExtremeMotionMissingLicenseException;
import com.talraria.extrememotion.api.ExtremeMotionNotInitializedException;
import com.talraria.extrememotion.api.ExtremeMotionOutOfFlowException;
import com.talraria.extrememotion.api.ImageInfo;
import com.talraria.extrememotion.api.StreamType;
import com.talraria.extrememotion.stubs.ShadowExtremeMotionGeneratorNative;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.EnumSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TalrariaStaticProxyTest
{
    /**
     * Must match the tag the proxy logs under, since the assertions filter the log by it.
     */
    private static final String TAG = "Xtr3dStaticProxy";
    private final ExtremeMotionGenerator generator = ExtremeMotionGenerator.getInstance();

    @After
    public void shutDownGenerator()
    {
        try
        {
            generator.shutdown();
        }
        catch (ExtremeMotionNotInitializedException notInitialized)
        {
            // already shut down
        }
    }

    /** Starts the plug-in as the Unity activity does; returns the activity's content root. */
    private ViewGroup startPlugin()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onCreate reads the activity from this static field, so it has to be set first.
        UnityPlayer.currentActivity = activity;
        TalrariaStaticProxy.onCreate(null);
        return activity.findViewById(android.R.id.content);
    }

    @Test
    @Config(qualifiers = "port")
    public void onCreateInPortraitLogsTheRefusalAndAddsAFullTransparentCameraView()
    {
        ViewGroup content = startPlugin();

        ShadowExtremeMotionGeneratorNative nativeSide = ShadowExtremeMotionGeneratorNative.latest();
        // The "port" qualifier gives portrait orientation, which should select the 480x640 size.
        assertSame(ImageInfo.PortraitImageInfo480x640, nativeSide.getImageSize());
        // Mask 7: GESTURES (8) is not requested.
        assertEquals(1 | 2 | 4, nativeSide.getGivenStreams());
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag(TAG).stream().filter(item -> item.type == Log.ERROR).toList();
        // The refusal should be logged exactly once as an error, with the MissingLicense exception
        // attached rather than thrown to the host.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).throwable instanceof ExtremeMotionMissingLicenseException);

        // cameraViews is static and is filled by the native initialize. The view must be the last
        // child of the content root, fill it in both directions and be fully transparent.
        View cameraView = TalrariaStaticProxy.cameraViews[0];
        assertSame(cameraView, content.getChildAt(content.getChildCount() - 1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cameraView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cameraView.getLayoutParams().height);
        assertEquals(0f, cameraView.getAlpha(), 0f);
    }

    @Test
    public void onCreateWhoseInitializeGaveNoCameraViewLogsTheErrorAndAddsNoView()
    {
        TalrariaStaticProxy.cameraViews[0] = null; // the plug-in's first start in this process
        // No shared storage: getExternalFilesDir answers null, and initialize fails before the native side runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        ViewGroup content = startPlugin();

        // With no camera view in the slot, nothing is added to the content root.
        assertEquals(0, content.getChildCount());
        // The NullPointerException from the missing storage directory is logged rather than thrown
        // out of onCreate.
        assertTrue(ShadowLog.getLogsForTag(TAG).stream()
                .anyMatch(item -> item.type == Log.ERROR && item.throwable instanceof NullPointerException));
    }

    @Test
    @Config(qualifiers = "land")
    public void onCreateInLandscapeAsksFor640x480()
    {
        startPlugin();
        // The "land" qualifier gives landscape orientation, which should select 640x480.
        assertSame(ImageInfo.LandscapeImageInfo640x480, ShadowExtremeMotionGeneratorNative.latest().getImageSize());
    }

    @Test
    public void shutdownWhenNotInitializedOnlyLogsTheWarning()
    {
        startPlugin();
        // The refused initialize left the generator uninitialized, so the proxy should log the
        // warning and not shut the generator down.
        TalrariaStaticProxy.shutdown();

        assertTrue(ShadowLog.getLogsForTag(TAG).stream()
                .anyMatch(item -> item.type == Log.WARN && item.msg.equals("ExtremeMotion is not initialized")));
        // The refused initialize's native object is left in place.
        assertThrows(ExtremeMotionOutOfFlowException.class, () -> generator.startStreams(EnumSet.of(StreamType.RAW_IMAGE)));
    }

    @Test
    public void shutdownWhenInitializedShutsTheGeneratorDown()
    {
        startPlugin();
        // Both the shadow's flag and the generator's flag are set to mimic a passed licence, so
        // the proxy takes its real shutdown path.
        ReflectionHelpers.setField(ShadowExtremeMotionGeneratorNative.latest(), "initialized", true);
        generator.isInitialized = true;
        TalrariaStaticProxy.shutdown();

        assertFalse(generator.isInitialized);
        // The native side was released, so later calls report NotInitialized.
        assertThrows(ExtremeMotionNotInitializedException.class, () -> generator.startStreams(EnumSet.of(StreamType.RAW_IMAGE)));
    }
}
