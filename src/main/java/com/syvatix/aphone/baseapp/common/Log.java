package com.syvatix.aphone.baseapp.common;

/**
 * Writes caught exceptions to the Android log.
 */
public class Log {

	public static void write(Throwable ex) {
		// The exception's text becomes the log message, and its stack trace is logged with it.
		android.util.Log.e("baseapp", String.valueOf(ex), ex);
	}
}
