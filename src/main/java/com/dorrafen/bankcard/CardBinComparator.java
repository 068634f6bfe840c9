package com.dorrafen.bankcard;

import com.dorrafen.micropay.sdk.bean.CardBinInfo;

import java.util.Comparator;

/**
 * 储蓄卡排在信用卡之前, 同类按银行名称
 */
final class CardBinComparator implements Comparator<CardBinInfo> {

	CardBinComparator(BankListPage page) {
	}

	@Override
	public int compare(CardBinInfo a, CardBinInfo b) {
		// Debit cards rank 0 and every other type, null included, ranks 1, so debit cards always
		// come before the rest.
		int kindA = "DEBIT_CARD".equals(a.cardType) ? 0 : 1;
		int kindB = "DEBIT_CARD".equals(b.cardType) ? 0 : 1;
		if (kindA != kindB) {
			return kindA - kindB;
		}
		// A null bank name compares as an empty string, so it sorts ahead of named banks of the
		// same kind.
		String nameA = a.bankName == null ? "" : a.bankName;
		String nameB = b.bankName == null ? "" : b.bankName;
		return nameA.compareTo(nameB);
	}
}
