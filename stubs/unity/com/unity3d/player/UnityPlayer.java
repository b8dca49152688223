/*
 * Stand-in for the Unity engine's UnityPlayer, the host that loads this plug-in. Unity can't be
 * had here: this holds only the field the plug-in reads. It is compiled for the build and left out
 * of the packaged jar, where Unity's own class stands.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    /** The Unity activity; the host sets it before it starts the plug-in. */
    public static Activity currentActivity;
}
