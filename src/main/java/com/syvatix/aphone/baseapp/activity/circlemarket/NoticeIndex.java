package com.syvatix.aphone.baseapp.activity.circlemarket;

/**
 * 消息首页：各类别（0..4）的未读角标
 */
public class NoticeIndex {

	private static final int[] badges = new int[5];

	/**
	 * 某类消息已查看，清除其未读角标
	 */
	public static void clearBadge(int noticeType) {
		// Types outside 0..4 are ignored instead of raising an index error.
		if (noticeType >= 0 && noticeType < badges.length)
			badges[noticeType] = 0;
	}
}
