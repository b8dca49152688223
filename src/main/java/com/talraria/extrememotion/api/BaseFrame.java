package com.talraria.extrememotion.api;

import java.util.Date;

/** Base class for frame classes (e.g., SkeletonFrame, WarningsFrame, etc.) */
public abstract class BaseFrame
{
	/** The type of frame */
    private StreamType streamType;
    /** Unique identifier for the frame */
    private int frameId;
    /** Time of the frame creation */
    private Date timestamp;
    
    /** Creates an instance that represents a frame of type <code>streamType</code> */
    protected BaseFrame(StreamType streamType)
    {
        // Only the type is set; frameId stays 0 and timestamp stays null until setData is called.
        this.streamType = streamType;
    }
    
    /** Creates an instance that represents a frame of type <code>streamType</code>, with the specified <code>frameId</code> and <code>timestamp</code> */
    protected BaseFrame(StreamType streamType, int frameId, Date timestamp)
    {
        this.streamType = streamType;
        this.frameId = frameId;
        this.timestamp = timestamp;
    }

    /** Returns the type of this frame */
    public StreamType getStreamType()
    {
        return streamType;
    }

    /** Returns a unique identifier for this frame */
    public int getFrameId()
    {
    	return this.frameId;
    }
    
    /** Returns the time when this frame was created */
    public Date getTimestamp()
    {
    	return this.timestamp;
    }
    
    /** Sets the identifier of the frame and stamps it with the current time
     * @param frameId unique identifier for this frame
     * @param signal not used here
     * */
    public void setData(int frameId, int signal)
    {
    	// The signal argument is ignored. The timestamp is the wall-clock time of this call, not
    	// of object construction, so it changes each time the frame is refilled.
    	this.frameId = frameId;
    	this.timestamp = new Date();
    }

}
