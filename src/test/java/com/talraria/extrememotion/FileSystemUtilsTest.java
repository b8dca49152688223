/*
 * These tests check the helper that copies files from the assets folder into the app's external
 * files directory by extension. An extension matches whatever its case and with or without the
 * leading dot. Non-matching assets are left behind, and the helper answers false when nothing
 * matches.
 */
package com.talraria.extrememotion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talraria.extrememotion.api.internal.FileSystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileSystemUtilsTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiesMatchingAssetsWithOrWithoutTheDotInAnyCase() throws Exception
    {
        File dir = context.getExternalFilesDir(null);
        // "INI" matches tracker.ini and ".xml" matches Gestures.XML, so each call has a match and
        // returns true.
        assertTrue(FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context, "INI"));
        assertTrue(FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context, ".xml"));

        // The copy must be byte for byte.
        assertArrayEquals("fps=30\n".getBytes(), Files.readAllBytes(new File(dir, "tracker.ini").toPath()));
        assertTrue(new File(dir, "Gestures.XML").exists());
        assertFalse(new File(dir, "notes.txt").exists());
    }

    @Test
    public void returnsFalseWhenNoAssetMatches()
    {
        // No asset has this extension.
        assertFalse(FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context, ".skl"));
    }
}
