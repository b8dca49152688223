package com.talraria.extrememotion.api;

/** Return codes used on all native methods. */
public enum ExtremeMotionReturnCode
{  
    /* The operation terminated normally */
    EM_STATUS_OK, 
    
    /* An error has occurred during the handling of the operation. */
    EM_STATUS_ERROR, 
    
    /* The camera is not available for acquisition. This may be caused by permissions being removed after the Application has started or if the camera is being used by a different application. */
    EM_STATUS_CAMERA_UNAVAILABLE, 
    
    /* The called method is not yet implemented. */
    EM_STATUS_NOT_IMPLEMENTED, 
    
    /* the called method is not supported for the given arguments. */
    EM_STATUS_NOT_SUPPORTED, 
    
    /* An argument required to perform this method is incorrect. 
     * The supplied argument may be NULL or does not exist in the list. */
    EM_STATUS_BAD_ARGUMENT, 
    
    /* This operation is not allowed currently. */
    EM_STATUS_OUT_OF_FLOW, 
    
    /* The operation did not complete before its timeout. The operation may have timed-out due to heavy load in the system. */
    EM_STATUS_TIMEOUT,

    /* The license is invalid (could be tampered or corrupted) */
    EM_STATUS_LICENSE_INVALID,
    
    /* No license was found */
    EM_STATUS_LICENSE_MISSING,
    
    /* The license is correct but expired. */
    EM_STATUS_LICENSE_EXPIRED
}
