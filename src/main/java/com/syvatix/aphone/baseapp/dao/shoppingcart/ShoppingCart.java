/*
 * Wraps the shopping-cart server calls: adding a product, listing the valid and invalid cart
 * entries, changing a quantity, and removing chosen or all invalid entries. Each method builds
 * name-value pairs, calls HttpUtil.getString, parses the reply with JsonParser and lets bagMap
 * fill the bag. The add and list methods read payload only when isOk is true, and they log any
 * exception as a failure with a fixed message. The change and remove methods read no payload and
 * return the bag from an empty catch. No state is shared beyond the lazily created singleton.
 */
package com.syvatix.aphone.baseapp.dao.shoppingcart;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.shoppingcart.Cart_BaseInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShoppingCart extends BaseAPI {

    /**
     * Created on the first getInstance call and reused afterwards; it keeps no fields of its own.
     */
    private static ShoppingCart _instance = null;

    public static ShoppingCart getInstance() {
        if (_instance == null) {
            _instance = new ShoppingCart();
        }
        return _instance;
    }

    /**************************************************************
     * 添加商品进购物车
     * 
     * @param productId
     *            产品编号
     * @param quantity
     *            数量
     * @return msgBag.item:购物车商品总数
     **************************************************************/
    public MessageBag addCart(long productId, int quantity) {
        // Delegates with -1 as the "no dynamic ID" marker, so the request carries only productId
        // and quantity.
        return addCart(productId, quantity, -1L);
    }

    /**************************************************************
     * 添加商品进购物车
     * 
     * @param productId
     *            产品编号
     * @param quantity
     *            数量
     * @param dynamicId
     *            动态编号，-1 表示不传
     * @return msgBag.item:购物车商品总数
     **************************************************************/
    public MessageBag addCart(long productId, int quantity, long dynamicId) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("productId", Long.toString(productId)));
            params.add(new BasicNameValuePair("quantity", Integer.toString(quantity)));
            // Only the exact value -1 is left out; 0 or any other negative number is still sent,
            // for example dynamicId 0 goes out as "0".
            if (dynamicId != -1L) {
                params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));
            }

            String responseString = HttpUtil.getString("/v2_0/shopping/cart/add", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // The item becomes the server's total count of cart products as an Integer, not
                // the quantity just added; a reply without "shoppingCartCount" makes getInt throw
                // and the call fail.
                msgBag.item = jsonBag.dataJson.getInt("shoppingCartCount");
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**************************************************************
     * 获取有效购物车产品列表
     * 
     * @return MessageBag Item:Cart_BaseInfo entity
     **************************************************************/
    public MessageBag cartList(int displayWidth) {
        MessageBag msgBag = new MessageBag();
        try {
            // The list request carries no arguments at all.
            List<BasicNameValuePair> params = new ArrayList();

            String responseString = HttpUtil.getString("/v2_0/shopping/cart/list", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            // displayWidth is only passed on to Cart_BaseInfo.valueOfParam together with the whole
            // dataJson object.
            if (msgBag.isOk == true) msgBag.item = new Cart_BaseInfo().valueOfParam(jsonBag.dataJson, displayWidth);
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**************************************************************
     * 获取无效购物车产品列表
     * 
     * @return MessageBag List:Cart_BaseInfo.getInvalidProductList
     **************************************************************/

    public MessageBag cartInvalidList(int displayWidth) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();

            String responseString = HttpUtil.getString("/v2_0/shopping/cart/invalid/list", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // item holds the count reported by the server and list holds the parsed
                // "productList". The count is not derived from the list, so the two can differ. If
                // either key is missing, the getter throws and the catch marks the call failed.
                msgBag.item = jsonBag.dataJson.getInt("invalidProductCount");
                msgBag.list = new Cart_BaseInfo().getInvalidProductList(jsonBag.dataJson.getJSONArray("productList"),
                        displayWidth);
            }

        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**************************************************************
     * 购物车产品数量修改
     * 
     * @param shoppingCartId
     *            购物车编号
     * @param quantity
     *            数量
     * @return MessageBag
     **************************************************************/
    public MessageBag quantityChange(long shoppingCartId, int quantity) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("shoppingCartId", Long.toString(shoppingCartId)));
            params.add(new BasicNameValuePair("quantity", Integer.toString(quantity)));
            String responseString = HttpUtil.getString("/v2_0/shopping/cart/quantity/change", params);

            // Only the reply status is mapped; no payload is read, so callers rely on isOk and
            // message alone.
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
        }
        catch (Exception ex) {
        }
        // When anything above throws, the empty catch returns the bag in whatever state it had
        // reached, with nothing logged and no failure message set, unlike the list and add
        // methods.
        return msgBag;
    }

    /**************************************************************
     * 购物车移除多个商品
     * 
     * @param shoppingCartIds
     *            多个购物车编号(逗号分隔)
     * @return MessageBag
     **************************************************************/
    public MessageBag productRemove(String shoppingCartIds) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            // The IDs are sent as one comma-separated string exactly as given, for example
            // "7,9,11".
            params.add(new BasicNameValuePair("shoppingCartIds", shoppingCartIds));
            String responseString = HttpUtil.getString("/v2_0/shopping/cart/product/remove", params);
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
        }
        catch (Exception ex) {
        }
        return msgBag;
    }

    /****************************************************************************
     * 购物车删除无效商品
     * 
     * @return MessageBag
     ****************************************************************************/
    public MessageBag productInvalidRemove() {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            // The request carries no IDs; which entries count as invalid is decided by the server,
            // and any exception leaves the bag as the empty catch below finds it.
            String responseString = HttpUtil.getString("/v2_0/shopping/cart/product/invalid/remove", params);
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
        }
        catch (Exception ex) {
        }
        return msgBag;
    }

}
