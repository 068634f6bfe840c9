package com.syvatix.aphone.baseapp.util;

/**
 * Picks the image server's thumbnail version for a display width.
 */
public class ImageHelper {

	public static String getYPyunScale(int displayWidth) {
		if (displayWidth >= 1080) {
			return "w1080";
		}
		// E.g. 800 gives w720; anything under 720 gives w480.
		if (displayWidth >= 720) {
			return "w720";
		}
		return "w480";
	}
}
