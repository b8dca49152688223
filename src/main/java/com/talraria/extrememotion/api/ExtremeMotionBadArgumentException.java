/*
 * Unchecked exception the generator throws when a native call returns EM_STATUS_BAD_ARGUMENT.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionBadArgumentException extends RuntimeException
{   private static final long serialVersionUID = 1L;
    public ExtremeMotionBadArgumentException(String message)
    {
        super(message);
    }
}
