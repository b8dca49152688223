package com.talraria.extrememotion.api;

/** Indicates that the Extreme Motion subsystem is unable to use a the camera. This could be a programming error
 * (e.g., the camera was already acquired), or an external event (e.g., the user changed this app's privileges). */
public class ExtremeMotionCameraUnavailableException extends Exception
{
	/**
	 * This is a checked exception, unlike the bad-argument, out-of-flow and not-initialized ones,
	 * which extend RuntimeException.
	 */
	private static final long serialVersionUID = 1L;

	public ExtremeMotionCameraUnavailableException(String message)
    {
        super(message);
    }
}
