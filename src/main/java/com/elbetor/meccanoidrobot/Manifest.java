/*
 * Holds one constant, the C2D_MESSAGE permission name under com.elbetor.meccanoidrobot.
 */
package com.elbetor.meccanoidrobot;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE="com.elbetor.meccanoidrobot.permission.C2D_MESSAGE"; 
    } 
}
