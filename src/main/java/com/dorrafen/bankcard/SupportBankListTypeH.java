package com.dorrafen.bankcard;

import java.lang.reflect.Type;

/**
 * 同 CardBinListType
 */
final class SupportBankListTypeH {

	SupportBankListTypeH(CardNumberPage page) {
	}

	Type getType() {
		// Gives the same List<CardBinInfo> type as CardBinListType.
		return new CardBinListType(null).getType();
	}
}
