package com.syvatix.aphone.baseapp.common.entity;

/**
 * The signed-in user, as the server stand-in serves one signed-in account.
 */
public class UserInfo {
	private static long userID = 1;
	private static double balance;

	/**
	 * The ID is fixed at 1, and this class has no setter for it.
	 */
	public static long getUserID() {
		return userID;
	}

	public static void setBalance(double value) {
		balance = value;
	}

}
