package com.dorrafen.bankcard;

import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.page.BasePage;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 银行列表 List&lt;CardBinInfo&gt; 的 gson 类型
 */
final class CardBinListType extends TypeToken<List<CardBinInfo>> {

	/**
	 * SupportBankListType and SupportBankListTypeH construct this with a null page.
	 */
	CardBinListType(BasePage page) {
	}
}
