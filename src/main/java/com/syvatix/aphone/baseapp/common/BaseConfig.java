package com.syvatix.aphone.baseapp.common;

/**
 * App-wide settings. The server address is a setting ("baseapp.server") that points at this
 * machine, where the server stand-in runs; "baseapp.test" switches test mode on.
 */
public class BaseConfig {

	public static String getPackageName() {
		return "com.syvatix.aphone.baseapp";
	}

	public static boolean isTest() {
		// Boolean.getBoolean reads a system property, so a missing value or anything other than
		// "true" means false.
		return Boolean.getBoolean("baseapp.test");
	}

	public static String getServerUrl() {
		// Callers append paths that start with "/", so the configured value should not end with a
		// slash.
		return System.getProperty("baseapp.server", "http://localhost:18080");
	}
}
