package com.dorrafen.bankcard;

/**
 * 结果页定时关闭
 */
final class DelayedFinishTask implements Runnable {
	private final PayResultPage page;

	DelayedFinishTask(PayResultPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		// Closing goes through finishPage, the same path the back key takes in BaseActivity.
		page.finishPage();
	}
}
