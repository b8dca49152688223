/*
 * Defines the same C2D_MESSAGE permission string for code in this package.
 */
package net.hockeyapp.unity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elbetor.meccanoidrobot.permission.C2D_MESSAGE";
    }
}
