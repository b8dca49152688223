/*
 * Checked exception for EM_STATUS_ERROR and any return code the generator doesn't match.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionErrorException extends Exception
{   private static final long serialVersionUID = 1L;
    public ExtremeMotionErrorException(String message)
    {
        super(message);
    }
}
