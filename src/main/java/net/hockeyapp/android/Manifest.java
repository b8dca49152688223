/*
 * Exposes one C2D_MESSAGE permission name as a compile-time string constant.
 */
package net.hockeyapp.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elbetor.meccanoidrobot.permission.C2D_MESSAGE";
    }
}
