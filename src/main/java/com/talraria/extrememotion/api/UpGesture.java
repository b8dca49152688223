package com.talraria.extrememotion.api;

/** An upward gesture */
public final class UpGesture extends BaseGesture
{
        /** Constructs a new instance based on the input parameters */
	public UpGesture(GestureType gestureType, int gestureId, String gestureDescription)
	{
		// gestureType is passed through unchecked, so an UpGesture can carry any GestureType.
		super(gestureType, gestureId, gestureDescription);
	}
}
