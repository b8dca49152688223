package com.talraria.extrememotion.api;

/** A frame of the skeleton stream */
public class SkeletonFrame extends BaseFrame
{
    /** Creates an empty frame; the native generator fills it */
    public SkeletonFrame()
    {
        super(StreamType.SKELETON);
    }
}
