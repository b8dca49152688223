package com.talraria.extrememotion.api;

/** Indicates that the user license is expired */
public class ExtremeMotionExpiredLicenseException extends Exception
{
	/**
	 * This is checked and declared by initialize; it is thrown on EM_STATUS_LICENSE_EXPIRED.
	 */
	private static final long serialVersionUID = 1L;
	
	public ExtremeMotionExpiredLicenseException(String message)
    {
        super(message);
    }
}
