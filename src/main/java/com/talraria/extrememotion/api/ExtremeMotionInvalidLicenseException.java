package com.talraria.extrememotion.api;

/** Indicates that the user license is invalid */
public class ExtremeMotionInvalidLicenseException extends Exception
{
	/**
	 * This is checked and declared by initialize; it is thrown on EM_STATUS_LICENSE_INVALID.
	 */
	private static final long serialVersionUID = 1L;
	
	public ExtremeMotionInvalidLicenseException(String message)
    {
        super(message);
    }
}
