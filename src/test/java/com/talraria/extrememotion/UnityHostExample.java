package com.talraria.extrememotion;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Unity activity's part, and no more: it starts the plug-in when the activity is created
 * and shuts it down when the activity ends. Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    /** The Unity activity's part. */
    public static class HostActivity extends Activity
    {
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            UnityPlayer.currentActivity = this;
            TalrariaStaticProxy.onCreate(savedInstanceState);
        }

        @Override
        protected void onDestroy()
        {
            TalrariaStaticProxy.shutdown();
            super.onDestroy();
        }
    }

    @Test
    public void run()
    {
        ShadowLog.stream = System.out;
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        System.out.println("Views in the activity's content root: " + content.getChildCount());
        System.out.println("Camera view alpha: " + content.getChildAt(content.getChildCount() - 1).getAlpha());
        controller.pause().stop().destroy();
    }
}
