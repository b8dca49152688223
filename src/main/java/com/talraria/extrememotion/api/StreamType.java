package com.talraria.extrememotion.api;

/** The kinds of streams the Extreme Motion generator provides */
public enum StreamType
{
    /** The raw camera image */
    RAW_IMAGE,
    /** The tracked skeleton */
    SKELETON,
    /** Tracking warnings */
    WARNINGS,
    /** Recognized gestures */
    GESTURES
}
