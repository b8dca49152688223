package com.talraria.extrememotion.api;

/** Base class for gesture classes */
public abstract class BaseGesture
{
	/** Enumerates all the types of supported gestures. */
    public enum GestureType {
    	/** The gesture is a static position */
    	STATIC_POSITION,
    	/** The gesture is the position of the head */
    	HEAD_POSITION,
    	/** The gesture is a swipe */
    	SWIPE,
    	/** The gesture is a pair of wings */
    	WINGS,
    	/** The gesture is a combination of other gesture types */
    	SEQUENCE,
    	/**
    	 * The gesture classes in this package use this type: UpGesture uses UP, and DownGesture
    	 * uses DOWN.
    	 */
    	UP,
    	DOWN
    }

    /** The type of gesture */
    public GestureType gestureType;
    /** Unique identifier for the gesture. */
    public int gestureId;
    /** The name of the gesture */
    public String gestureDescription;

    /**
     * The fields are public and can be changed after construction; nothing checks that gestureType
     * matches the subclass.
     */
    public BaseGesture(GestureType gestureType, int gestureId, String gestureDescription)
    {
        this.gestureType = gestureType;
        this.gestureId = gestureId;
        this.gestureDescription = gestureDescription;
    }

}
