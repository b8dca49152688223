/*
 * Checked exception thrown by both wait methods when native code returns EM_STATUS_TIMEOUT.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionTimeoutException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	public ExtremeMotionTimeoutException(String message)
    {
        super(message);
    }
}
