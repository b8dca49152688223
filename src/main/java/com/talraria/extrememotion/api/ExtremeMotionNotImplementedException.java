/*
 * Checked exception that carries only a message, so callers must declare or catch it.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionNotImplementedException extends Exception
{	private static final long serialVersionUID = 1L;
	public ExtremeMotionNotImplementedException(String message)
    {
        super(message);
    }
}
