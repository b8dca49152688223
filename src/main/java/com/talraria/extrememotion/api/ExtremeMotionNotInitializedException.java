/*
 * Unchecked exception the generator throws when called before initialize or after shutdown.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionNotInitializedException extends RuntimeException
{   private static final long serialVersionUID = 1L;
    public ExtremeMotionNotInitializedException(String message)
    {
        super(message);
    }
}
