package com.talraria.extrememotion.api;

/** Indicates that the Extreme Motion library was unable to locate the user license. */
public class ExtremeMotionMissingLicenseException extends Exception
{
	/**
	 * This is checked and declared by initialize; it is thrown on EM_STATUS_LICENSE_MISSING.
	 */
	private static final long serialVersionUID = 1L;
	
	public ExtremeMotionMissingLicenseException(String message)
    {
        super(message);
    }
}
