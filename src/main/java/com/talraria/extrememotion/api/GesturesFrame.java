package com.talraria.extrememotion.api;

/** A frame of the gestures stream */
public class GesturesFrame extends BaseFrame
{
    /** Creates an empty frame; the native generator fills it */
    public GesturesFrame()
    {
        super(StreamType.GESTURES);
    }
}
