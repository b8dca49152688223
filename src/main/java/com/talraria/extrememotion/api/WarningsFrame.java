package com.talraria.extrememotion.api;

/** A frame of the warnings stream */
public class WarningsFrame extends BaseFrame
{
    /** Creates an empty frame; the native generator fills it */
    public WarningsFrame()
    {
        super(StreamType.WARNINGS);
    }
}
