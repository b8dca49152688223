package com.talraria.extrememotion.api;

/** A downward gesture */
public final class DownGesture extends BaseGesture
{
        /** Constructs a new instance based on the input parameters */
	public DownGesture(GestureType gestureType, int gestureId, String gestureDescription)
	{
		// gestureType is passed through unchecked, so a DownGesture can carry any GestureType.
		super(gestureType, gestureId, gestureDescription);
	}
}
