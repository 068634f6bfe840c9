package com.syvatix.aphone.baseapp.model.circlemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleMarketModelTest {

	@Test
	public void noticeTemplateIsFilledFromItsParams() throws Exception {
		// Placeholders with no matching param ({points}, {content}) stay as literal text.
		List<NoticeInfo> list = NoticeInfo.valueOf(new JSONArray("[{\"id\":5,\"objectId\":6,\"userId\":7,\"createTime\":\"t\","
				+ "\"template\":\"{fromUser} 推荐 {product}，得 {points} 分 {content}\",\"params\":{\"fromUser\":\"王五\",\"product\":\"鸡蛋\"},"
				+ "\"type\":3,\"upyunPhotoUrl\":\"a.png\"}]"));
		Spanned content = list.get(0).getContent();
		assertEquals("王五 推荐 鸡蛋，得 {points} 分 {content}", content.toString());
		// One span per filled param, in order: fromUser first, then product.
		ForegroundColorSpan[] spans = content.getSpans(0, content.length(), ForegroundColorSpan.class);
		assertEquals(2, spans.length);
		// The mask drops alpha, since getForegroundColor returns ARGB.
		assertEquals(0x5F7B11, spans[0].getForegroundColor() & 0xFFFFFF);
		assertEquals("王五", content.subSequence(content.getSpanStart(spans[0]), content.getSpanEnd(spans[0])).toString());
		assertEquals(0x86B60E, spans[1].getForegroundColor() & 0xFFFFFF);
		assertEquals(3, list.get(0).getType());

		String announcement = "[{\"id\":1,\"createTime\":\"t\",\"title\":\"公告\",\"contentUrl\":\"u\",\"imgUrlAndroid\":\"small\",\"imgUrlAndroid1\":\"large\"}]";
		// A width of 719 picks imgUrlAndroid and 720 picks imgUrlAndroid1. An announcement's title
		// becomes its template and it has no content.
		assertEquals("small", NoticeInfo.valueOf(new JSONArray(announcement), 719).get(0).getAvatarUrl());
		NoticeInfo wide = NoticeInfo.valueOf(new JSONArray(announcement), 720).get(0);
		assertEquals("large", wide.getAvatarUrl());
		assertEquals("公告", wide.getTemplate());
		assertNull(wide.getContent());
	}

	@Test
	public void listProductImageCarriesTheWidthTag() throws Exception {
		List<ListProductInfo> list = new ListProductInfo().valueOfParam(new JSONArray("[{\"productId\":1,\"name\":\"米\",\"price\":2.5,"
				+ "\"groupsPrice\":2,\"upyunUrl\":\"a.jpg\"},{\"productId\":2,\"name\":\"面\",\"price\":3,\"groupsPrice\":2,"
				+ "\"upyunUrl\":\"b.jpg\",\"sellerInfo\":{\"sellerId\":9,\"sellerRealName\":\"张三\",\"sellerUpyunPhotoUrl\":\"s\"}}]"), 720);
		// Every upyunUrl gets "!w" plus the width passed; a row without sellerInfo has sellerId 0.
		assertEquals("a.jpg!w720", list.get(0).upyunUrl);
		assertEquals("b.jpg!w720", list.get(1).upyunUrl);
		assertEquals(0, list.get(0).sellerId);
		assertEquals(9, list.get(1).sellerId);
		assertEquals("a.jpg!w480", new ListProductInfo().valueOfParam(new JSONArray("[{\"productId\":1,\"name\":\"米\",\"price\":2.5,"
				+ "\"groupsPrice\":2,\"upyunUrl\":\"a.jpg\"}]"), 480).get(0).upyunUrl);
	}
}
