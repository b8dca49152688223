package com.talraria.extrememotion.api;

/** A sequence of multiple gestures */
public final class SequenceGesture extends BaseGesture
{
        /** Constructs a new instance based on the input parameters */
	public SequenceGesture(GestureType gestureType, int gestureId, String gestureDescription)
	{
		// gestureType is passed through unchecked; it is not forced to SEQUENCE.
		super(gestureType, gestureId, gestureDescription);
	}
}
