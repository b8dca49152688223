/*
 * These tests drive the ExtremeMotionGenerator singleton under Robolectric, with the native layer
 * replaced by a shadow that refuses every licence. Stream sets reach the native side as bit masks:
 * RAW_IMAGE 1, SKELETON 2, WARNINGS 4, GESTURES 8. Tests that need a working generator call
 * initializeBehindLicence. It lets initialize be refused, then sets the shadow's private
 * initialized flag, so start, stop and wait calls reach the shadow's stream logic. Because the
 * singleton outlives each test, the @After method shuts it down so the next test starts
 * uninitialized.
 */
package com.talraria.extrememotion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talraria.extrememotion.api.BaseFrame;
import com.talraria.extrememotion.api.ExtremeMotionBadArgumentException;
import com.talraria.extrememotion.api.ExtremeMotionErrorException;
import com.talraria.extrememotion.api.ExtremeMotionGenerator;
import com.talraria.extrememotion.api.ExtremeMotionInvalidLicenseException;
import com.talraria.extrememotion.api.ExtremeMotionMissingLicenseException;
import com.talraria.extrememotion.api.ExtremeMotionNotInitializedException;
import com.talraria.extrememotion.api.ExtremeMotionNotSupportedException;
import com.talraria.extrememotion.api.ExtremeMotionOutOfFlowException;
import com.talraria.extrememotion.api.ExtremeMotionTimeoutException;
import com.talraria.extrememotion.api.ImageInfo;
import com.talraria.extrememotion.api.StreamType;
import com.talraria.extrememotion.stubs.ShadowExtremeMotionGeneratorNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtremeMotionGeneratorTest
{
    private final ExtremeMotionGenerator generator = ExtremeMotionGenerator.getInstance();
    /**
     * The array has one slot, and initialize writes the camera view into slot 0 (checked in the
     * first test).
     */
    private final View[] views = new View[1];
    private Activity activity;
    private File sandbox;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's external files directory. Initialize copies assets here and passes its path to
        // the native side, which looks here for licence files.
        sandbox = activity.getExternalFilesDir(null);
    }

    @After
    public void shutDownGenerator()
    {
        try
        {
            // A test that never initialized, or already shut down, makes shutdown throw
            // NotInitialized. That is caught so cleanup never fails the test.
            generator.shutdown();
        }
        catch (ExtremeMotionNotInitializedException notInitialized)
        {
            // already shut down
        }
    }

    private void initializeRefused(EnumSet<StreamType> streams) throws Exception
    {
        // The shadow finds no licence file in a fresh sandbox, so initialize is expected to fail
        // with MissingLicense at the landscape 640x480 size.
        assertThrows(ExtremeMotionMissingLicenseException.class,
                () -> generator.initialize(streams, activity, views, ImageInfo.LandscapeImageInfo640x480));
    }

    /** Initializes; the licence is refused, and the test then sets the state a passed one leaves. */
    private void initializeBehindLicence(EnumSet<StreamType> streams) throws Exception
    {
        initializeRefused(streams);
        // This sets only the shadow's flag. The generator's public isInitialized stays false, and
        // the stream calls in these tests still work through the shadow's state.
        ReflectionHelpers.setField(ShadowExtremeMotionGeneratorNative.latest(), "initialized", true);
    }

    private static StreamType[] types(List<BaseFrame> frames)
    {
        // Keeps the list's order, so assertArrayEquals also checks the order in which the
        // generator returned the frames.
        return frames.stream().map(BaseFrame::getStreamType).toArray(StreamType[]::new);
    }

    @Test
    public void initializeCopiesAssetsAndHandsOnTheSandboxPathThenRefusesAMissingLicence() throws Exception
    {
        initializeRefused(EnumSet.of(StreamType.RAW_IMAGE, StreamType.WARNINGS));

        // Only the .XML and .ini assets are expected in the sandbox; notes.txt must not be copied.
        assertTrue(new File(sandbox, "Gestures.XML").exists());
        assertTrue(new File(sandbox, "tracker.ini").exists());
        assertFalse(new File(sandbox, "notes.txt").exists());
        ShadowExtremeMotionGeneratorNative nativeSide = ShadowExtremeMotionGeneratorNative.latest();
        // The sandbox path given to the native side must end with a file separator.
        assertEquals(sandbox.getAbsolutePath() + File.separator, nativeSide.getSandboxPath());
        assertEquals(5, nativeSide.getGivenStreams());
        assertNotNull(views[0]);
        // A refused licence must leave the generator marked uninitialized.
        assertFalse(generator.isInitialized);
        // A refused initialize leaves the native object in place.
        assertThrows(ExtremeMotionOutOfFlowException.class,
                () -> generator.initialize(EnumSet.of(StreamType.SKELETON), activity, views, ImageInfo.LandscapeImageInfo640x480));
        // This is OutOfFlow, not NotInitialized, because the native object exists but its
        // initialized flag is still false.
        assertThrows(ExtremeMotionOutOfFlowException.class, () -> generator.startStreams(EnumSet.of(StreamType.RAW_IMAGE)));
    }

    @Test
    public void initializeWithALicenceFileInTheSandboxRefusesItAsInvalid() throws Exception
    {
        // Any file ending in .lic, checked case-insensitively, turns the missing-licence refusal
        // into an invalid-licence one.
        assertTrue(new File(sandbox, "user.LIC").createNewFile());
        assertThrows(ExtremeMotionInvalidLicenseException.class,
                () -> generator.initialize(EnumSet.of(StreamType.SKELETON), activity, views, ImageInfo.PortraitImageInfo480x640));
        assertFalse(generator.isInitialized);
    }

    @Test
    public void startAndStopStreamsSendTheStreamBitMask() throws Exception
    {
        // Mask 7 (1|2|4); only these three streams may be started afterwards.
        initializeBehindLicence(EnumSet.of(StreamType.RAW_IMAGE, StreamType.SKELETON, StreamType.WARNINGS));
        EnumSet<StreamType> all = EnumSet.allOf(StreamType.class);

        generator.startStreams(EnumSet.of(StreamType.WARNINGS));
        // WARNINGS is started, so the masked wait (15 & 4 = 4) returns a warnings frame without
        // waiting.
        assertEquals(StreamType.WARNINGS, generator.waitForAnyFrame(all, 50).getStreamType());
        generator.stopStreams(EnumSet.of(StreamType.WARNINGS));
        // After the stop, nothing started matches the wait, so the shadow sleeps the full 50 ms
        // and returns a timeout.
        assertThrows(ExtremeMotionTimeoutException.class, () -> generator.waitForAnyFrame(all, 50));
        // GESTURES (8) was not given to initialize (7), and an empty set is mask 0.
        assertThrows(ExtremeMotionBadArgumentException.class, () -> generator.startStreams(EnumSet.of(StreamType.GESTURES)));
        assertThrows(ExtremeMotionBadArgumentException.class, () -> generator.startStreams(EnumSet.noneOf(StreamType.class)));
    }

    @Test
    public void callsBeforeInitializeAreNotInitialized()
    {
        // No initialize has run since the previous test's shutdown, so every call, shutdown
        // included, throws NotInitialized rather than OutOfFlow.
        EnumSet<StreamType> raw = EnumSet.of(StreamType.RAW_IMAGE);
        assertThrows(ExtremeMotionNotInitializedException.class, () -> generator.startStreams(raw));
        assertThrows(ExtremeMotionNotInitializedException.class, () -> generator.stopStreams(raw));
        assertThrows(ExtremeMotionNotInitializedException.class, () -> generator.waitForAnyFrame(raw, 10));
        assertThrows(ExtremeMotionNotInitializedException.class, () -> generator.waitForAllFrames(raw, 10));
        assertThrows(ExtremeMotionNotInitializedException.class, () -> generator.getCurrentFrames(raw));
        assertThrows(ExtremeMotionNotInitializedException.class, generator::shutdown);
    }

    @Test
    public void waitForAnyFrameGivesTheFirstReceivedFrameInFixedOrder() throws Exception
    {
        // All four streams, mask 15.
        initializeBehindLicence(EnumSet.allOf(StreamType.class));
        generator.startStreams(EnumSet.of(StreamType.WARNINGS, StreamType.SKELETON));

        // The wait asks for 4|2|1 = 7 while 4|2 = 6 is started, so two streams arrive at once. The
        // generator reports SKELETON, the earlier of the two in enum order, with frame id 1 from
        // the shadow's first frame.
        BaseFrame frame = generator.waitForAnyFrame(EnumSet.of(StreamType.WARNINGS, StreamType.SKELETON, StreamType.RAW_IMAGE), 50);
        assertEquals(StreamType.SKELETON, frame.getStreamType());
        assertEquals(1, frame.getFrameId());
        assertNotNull(frame.getTimestamp());
        // A zero timeout is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> generator.waitForAnyFrame(EnumSet.of(StreamType.SKELETON), 0));
    }

    @Test
    public void waitForAllFramesGivesOneFramePerTypeInFixedOrder() throws Exception
    {
        initializeBehindLicence(EnumSet.allOf(StreamType.class));
        generator.startStreams(EnumSet.of(StreamType.SKELETON, StreamType.RAW_IMAGE));

        List<BaseFrame> frames = generator.waitForAllFrames(EnumSet.of(StreamType.SKELETON, StreamType.RAW_IMAGE), 50);
        // Frames come back in enum order, RAW_IMAGE then SKELETON, and both share the same frame
        // id.
        assertArrayEquals(new StreamType[] {StreamType.RAW_IMAGE, StreamType.SKELETON}, types(frames));
        assertEquals(1, frames.get(1).getFrameId());
        // RAW_IMAGE with WARNINGS is mask 5, which is not among the allowed sets 1, 2, 3 and 4, so
        // it is NotSupported rather than a timeout.
        assertThrows(ExtremeMotionNotSupportedException.class,
                () -> generator.waitForAllFrames(EnumSet.of(StreamType.RAW_IMAGE, StreamType.WARNINGS), 50));
        // WARNINGS alone (4) is an allowed set but was never started, so the wait ends in a
        // timeout.
        assertThrows(ExtremeMotionTimeoutException.class, () -> generator.waitForAllFrames(EnumSet.of(StreamType.WARNINGS), 50));
        // A negative timeout is rejected like a zero one.
        assertThrows(IllegalArgumentException.class, () -> generator.waitForAllFrames(EnumSet.of(StreamType.RAW_IMAGE), -1));
    }

    @Test
    public void getCurrentFramesGivesOneFramePerRequestedType() throws Exception
    {
        initializeBehindLicence(EnumSet.allOf(StreamType.class));
        generator.startStreams(EnumSet.of(StreamType.RAW_IMAGE));
        // One wait moves the shadow's frame counter to 1, the id that getCurrentFrames then
        // reports.
        generator.waitForAnyFrame(EnumSet.of(StreamType.RAW_IMAGE), 50);

        // Current frames do not wait and need no started streams. GESTURES and WARNINGS were never
        // started, yet each still gets a frame. The list follows enum order, so GESTURES is at
        // index 2 with frame id 1.
        List<BaseFrame> frames = generator.getCurrentFrames(EnumSet.of(StreamType.GESTURES, StreamType.WARNINGS, StreamType.RAW_IMAGE));
        assertArrayEquals(new StreamType[] {StreamType.RAW_IMAGE, StreamType.WARNINGS, StreamType.GESTURES}, types(frames));
        assertEquals(1, frames.get(2).getFrameId());
        // An empty request gives an empty list rather than an error.
        assertTrue(generator.getCurrentFrames(EnumSet.noneOf(StreamType.class)).isEmpty());
    }

    @Test
    public void setGestureRecognitionFileAcceptsOnlyAnExistingFile() throws Exception
    {
        initializeBehindLicence(EnumSet.allOf(StreamType.class));
        // Gestures.XML exists because initialize copied it into the sandbox. A path to a file that
        // does not exist makes the native call fail, which surfaces as
        // ExtremeMotionErrorException.
        generator.SetGestureRecognitionFile(new File(sandbox, "Gestures.XML").getAbsolutePath());
        assertThrows(ExtremeMotionErrorException.class,
                () -> generator.SetGestureRecognitionFile(new File(sandbox, "missing.xml").getAbsolutePath()));
    }

    @Test
    public void shutdownReleasesTheNativeSideSoLaterCallsAreNotInitialized() throws Exception
    {
        initializeBehindLicence(EnumSet.allOf(StreamType.class));
        // Sets the flag a passed licence would leave, so shutdown sees an initialized generator.
        generator.isInitialized = true;
        generator.shutdown();

        assertFalse(generator.isInitialized);
        // Shutdown released the native side, so calls now report NotInitialized instead of the
        // OutOfFlow seen after a refusal.
        assertThrows(ExtremeMotionNotInitializedException.class, () -> generator.startStreams(EnumSet.of(StreamType.RAW_IMAGE)));
        assertThrows(ExtremeMotionNotInitializedException.class, generator::shutdown);
        // Released, so initialize runs again instead of being out of flow.
        initializeRefused(EnumSet.of(StreamType.RAW_IMAGE));
    }
}
