/*
 * Holds an image's width and height, with two preset sizes passed as wantedSize.
 */
package com.talraria.extrememotion.api;

public class ImageInfo {

	public int m_Height;
	public int m_Width;
	public static final ImageInfo LandscapeImageInfo640x480 = new ImageInfo(640, 480);
	public static final ImageInfo PortraitImageInfo480x640 = new ImageInfo(480, 640);

	public ImageInfo(int width, int height) {
		m_Height = height;
		m_Width = width;
	}
	/**
	 * Pixel count; for example, 640 by 480 gives 307200.
	 */
	public int getSize() {
		return m_Height * m_Width;
	}
}
