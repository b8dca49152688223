package com.talraria.extrememotion.api;

/** A frame of the raw image stream */
public class RawImageFrame extends BaseFrame
{
    /** Creates an empty frame; the native generator fills it */
    public RawImageFrame()
    {
        super(StreamType.RAW_IMAGE);
    }
}
