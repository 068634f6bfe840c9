package com.dorrafen.bankcard;

import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.page.BasePage;

/**
 * 轮询: 再查询一次交易状态
 */
class RetryQueryTask implements Runnable {
	private final BasePage page;
	private final TradeDetailInfo tradeInfo;

	RetryQueryTask(SmsPayPage page) {
		// Takes page.tradeInfo once, at construction. A later change on the page is not seen by
		// this task.
		this(page, page.tradeInfo);
	}

	RetryQueryTask(BasePage page, TradeDetailInfo tradeInfo) {
		this.page = page;
		this.tradeInfo = tradeInfo;
	}

	@Override
	public void run() {
		// tradeInfo must be non-null when the task runs, or this throws.
		page.sendRequest(SdkClient.queryTradeInfo(tradeInfo.tradeNo), true);
	}
}
