/*
 * Holds one constant, the C2D_MESSAGE permission name, naming com.elbetor.meccanoidrobot, not this
 * package.
 */
package com.swrve.unity.gcm;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE="com.elbetor.meccanoidrobot.permission.C2D_MESSAGE"; 
    } 
}
