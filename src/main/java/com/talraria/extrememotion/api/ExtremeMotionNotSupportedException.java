/*
 * Unchecked exception thrown by waitForAllFrames when native code rejects the requested stream
 * set.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionNotSupportedException extends RuntimeException 
{    private static final long serialVersionUID = 1L;
    public ExtremeMotionNotSupportedException(String message)
    {
        super(message);
    }
}
