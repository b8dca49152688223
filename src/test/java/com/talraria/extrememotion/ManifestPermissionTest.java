/*
 * Checks that each C2D_MESSAGE permission constant, from the generated Manifest classes of the app
 * and its bundled libraries, names a permission that the merged app manifest declares.
 */
package com.talraria.extrememotion;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestPermissionTest
{
    @Test
    public void eachPushPermissionNameIsDeclaredByTheAppManifest() throws Exception
    {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        String[] names = {
            com.elbetor.meccanoidrobot.Manifest.permission.C2D_MESSAGE,
            com.swrve.sdk.conversations.Manifest.permission.C2D_MESSAGE,
            com.swrve.sdk.unitybridge.Manifest.permission.C2D_MESSAGE,
            com.swrve.swrvesdkcommon.Manifest.permission.C2D_MESSAGE,
            com.swrve.unity.gcm.Manifest.permission.C2D_MESSAGE,
            net.hockeyapp.android.Manifest.permission.C2D_MESSAGE,
            net.hockeyapp.unity.Manifest.permission.C2D_MESSAGE,
        };
        for (String name : names)
        {
            // An undeclared name makes getPermissionInfo throw NameNotFoundException, which fails
            // the test. The name comparison also guards against a constant that resolves to a
            // different permission.
            assertEquals(name, packageManager.getPermissionInfo(name, 0).name);
        }
    }
}
