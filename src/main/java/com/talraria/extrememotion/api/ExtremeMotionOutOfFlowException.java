/*
 * Unchecked exception for a repeated initialize call and for EM_STATUS_OUT_OF_FLOW codes.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionOutOfFlowException extends RuntimeException
{   private static final long serialVersionUID = 1L;
    public ExtremeMotionOutOfFlowException(String message)
    {
        super(message);
    }
}
