package com.syvatix.aphone.baseapp.dao.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.AlipayApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeCheckBag;
import com.syvatix.aphone.baseapp.model.shoppingcart.Cart_BaseInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Cart_CartInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Pay_BaseInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Settlement_BaseInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Settlement_Expenses;
import com.syvatix.aphone.baseapp.model.shoppingcart.Settlement_ProdocutInfo;
import com.syvatix.aphone.testsupport.AppTestSupport;
import com.syvatix.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test gets its own StubServer, and the expected counts and amounts below come from the cart
 * data it starts with.
 */
@RunWith(RobolectricTestRunner.class)
public class CartDaoTest {
	private StubServer server;
	private final ShoppingCart cart = ShoppingCart.getInstance();
	private final Settlement settlement = Settlement.getInstance();

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The server's cart line for a product id, or null once it is gone; the removal checks rely on
	 * that null.
	 */
	private JSONObject line(long productId) {
		JSONArray lines = server.state.getJSONObject("cart").getJSONArray("cartLines");
		for (int i = 0; i < lines.size(); i++) {
			if (lines.getJSONObject(i).getLongValue("productId") == productId) {
				return lines.getJSONObject(i);
			}
		}
		return null;
	}

	@Test
	public void cartCalls() {
		// Adding the same product again sums into one line (2 + 1 = 3), and a dynamicId given
		// later is stored on that line.
		assertEquals(4, cart.addCart(5, 2).item);
		assertFalse(line(5).containsKey("dynamicId"));
		assertEquals(4, cart.addCart(5, 1, 77L).item);
		assertEquals(3, line(5).getIntValue("quantity"));
		assertEquals(77L, line(5).getLongValue("dynamicId"));

		Cart_BaseInfo info = (Cart_BaseInfo) cart.cartList(480).item;
		assertEquals(1, info.invalidProductCount);
		assertEquals(2, info.listCart.size());
		// listCart holds one group per seller: index 1 is the seller with two products.
		assertEquals("山里人家", info.listCart.get(1).realName);
		assertEquals(2, info.listCart.get(1).productList.size());

		// a refused change comes back as isOk false with the server's message
		MessageBag refused = cart.quantityChange(2, 6);
		assertFalse(refused.isOk);
		assertEquals("购买数量不能超过库存数量", refused.message);
		// 6 is refused and 5 accepted, so the stock limit itself is allowed.
		assertTrue(cart.quantityChange(2, 5).isOk);
		assertEquals(5, line(2).getIntValue("quantity"));

		// productRemove takes one comma-separated id list, so both lines go in a single call.
		assertTrue(cart.productRemove("3,5").isOk);
		assertNull(line(3));
		assertNull(line(5));

		MessageBag invalid = cart.cartInvalidList(480);
		assertEquals(1, invalid.item);
		assertEquals("新鲜草莓", ((com.syvatix.aphone.baseapp.model.shoppingcart.Cart_ProdocutInfo) invalid.list.get(0)).name);
		// Clearing the invalid lines leaves the valid ones in place.
		assertTrue(cart.productInvalidRemove().isOk);
		assertEquals(0, cart.cartInvalidList(480).list.size());
		assertEquals(2, server.state.getJSONObject("cart").getJSONArray("cartLines").size());
	}

	@Test
	public void cartChecksAndTotals() {
		Cart_BaseInfo info = (Cart_BaseInfo) cart.cartList(480).item;
		info.setItemChecked(true);
		// shoppingCartCount sums units, not lines: 8 with everything checked.
		assertEquals(8, info.shoppingCartCount);
		assertEquals(140.0, info.totalAmount, 0.001);

		Cart_CartInfo group = info.listCart.get(1);
		// This line holds 3 units worth 30: unchecking it clears its group's and the cart's check
		// and takes 8 to 5 units and 140 to 110.
		group.productList.get(0).setChecked(info, group, false);
		assertFalse(group.isChecked);
		assertFalse(info.isChecked);
		assertEquals(5, info.shoppingCartCount);
		assertEquals(110.0, info.totalAmount, 0.001);

		// The flag is set first because setItemChecked pushes the group's state down to its
		// products before the totals are recomputed.
		group.isChecked = true;
		group.setItemChecked(info);
		assertTrue(info.isChecked);
		assertEquals(140.0, info.totalAmount, 0.001);
	}

	@Test
	public void settlementCalls() {
		Settlement_BaseInfo base = (Settlement_BaseInfo) settlement.settlementList("1,2,3", 480).item;
		assertEquals(11, base.consignee.id);
		assertEquals(2, base.listSeller.size());
		// Only a line with deliveryMode 2 carries a pickup point; the others have null.
		assertNull(base.listSeller.get(0).productList.get(0).pickUpFreight);
		Settlement_ProdocutInfo eggs = base.listSeller.get(1).productList.get(0);
		assertEquals(2, eggs.deliveryMode);
		assertEquals("山里人家自提点", eggs.pickUpFreight.name);
		assertEquals("成都市郫都区红光镇8号", eggs.pickUpFreight.address);
		assertFalse(settlement.settlementList("4", 480).isOk);

		MessageBag expenses = settlement.transportationExpenses("1,2", 11);
		assertEquals(10.0, ((Settlement_Expenses) expenses.list.get(0)).freightAmount, 0.001);
		assertEquals(0.0, ((Settlement_Expenses) expenses.list.get(1)).freightAmount, 0.001);
		// The second argument is the address id; an unknown one fails the whole call with a
		// message.
		assertEquals("收货地址不存在", settlement.transportationExpenses("1,2", 12).message);

		// The lines are grouped by seller and one order is made per seller, hence 2 ids; the 3
		// confirmed lines leave the cart, so 1 remains.
		String ids = (String) settlement.orderBatchConfirm(11, "[{\"sellerId\":2,\"products\":[{\"shoppingCartId\":1,\"quantity\":4}]},"
				+ "{\"sellerId\":4,\"products\":[{\"shoppingCartId\":2,\"quantity\":3},{\"shoppingCartId\":3,\"quantity\":1}]}]").item;
		String[] orderIds = ids.split(",");
		assertEquals(2, orderIds.length);
		assertEquals(1, server.state.getJSONObject("cart").getJSONArray("cartLines").size());

		Pay_BaseInfo pay = (Pay_BaseInfo) settlement.orderGoNewPayment(ids, 480).item;
		assertEquals(150.0, pay.totalAmount, 0.001);
		assertEquals(60.0, pay.balance, 0.001);
		assertEquals(110.0, pay.listOrder.get(0).amount + pay.listOrder.get(0).freightAmount, 0.001);
		assertEquals(4, pay.listOrder.get(1).orderProductCount);

		// Paying both orders needs 150 against a balance of 60, so the call is refused.
		MessageBag shortPay = settlement.orderBatchPayment(ids);
		assertEquals("余额不足", shortPay.message);
		// Order 1 costs 150 - 110 = 40, and 60 - 40 = 20 is returned.
		MessageBag paid = settlement.orderBatchPayment(orderIds[1]);
		assertEquals(20.0, (Double) paid.item, 0.001);
		assertEquals(1, server.order(Long.parseLong(orderIds[1])).getIntValue("status"));

		AlipayApplyBag alipay = settlement.payOrderPaymentAliPay(orderIds[0], 90);
		assertTrue(alipay.payInfo.contains("out_trade_no=\"" + alipay.outTradeNo + "\""));
		// The payment keeps the amount passed, 90, not the order's 110.
		assertEquals(90.0, server.payment(alipay.outTradeNo).getDoubleValue("amount"), 0.001);
		// The check stays 0 until the payment is marked paid; only then does the order move to
		// status 1.
		assertEquals(0, settlement.payOrderPaymentCheck(alipay.outTradeNo, 2).checkStatus);
		server.markPaid(alipay.outTradeNo);
		RechargeCheckBag check = settlement.payOrderPaymentCheck(alipay.outTradeNo, 2);
		assertEquals(1, check.checkStatus);
		assertEquals(1, server.order(Long.parseLong(orderIds[0])).getIntValue("status"));
	}
}
