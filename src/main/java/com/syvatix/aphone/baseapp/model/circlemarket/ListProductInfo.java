/*
 * Parses paginated product-list JSON into ListProductInfo objects. The array overload computes the
 * image scale tag once from the display width and passes it to the object overload for each
 * element. The object overload fills this instance and returns it, appending the tag to the image
 * URL. Seller data is read only when a sellerInfo object exists.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import com.syvatix.aphone.baseapp.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
*商品信息：获取分页商品列表
*/
public class ListProductInfo {

    /**
     * 01 product ID
     */
    public long productId;
    /**
     * 02 product名字
     */
    public String name;
    /**
     * 03 product 现价
     */
    public double price;
    /**
     * 04 product团购价
     */
    public double groupsPrice;
    /**
     * 05 product 单位
     */
    public String unitName;
    /**
     * 06 产地
     */
    public String provenance;
    /**
     * 07 配送模式
     */
    public int deliveryMode;
    /**
     * 08 最后编辑时间
     */
    public String lastEditTime;
    /**
     * 09 UpyunUrl
     */
    public String upyunUrl;
    /**
     * 10 状态(上架、下架)
     */
    public String statTab;
    /**
     * 11 商品创建商ID
     */
    public long sellerId;
    /**
     * 12 商品创建商真实姓名
     */
    public String sellerRealName;
    /**
     * 13 商品创建商头像upyunurl
     */
    public String sellerUpyunPhotoUrl;
    /**
     * productId, name, price, groupsPrice and upyunUrl are required and throw JSONException when
     * missing. The other fields fall back to "" or 0.
     */
    public ListProductInfo valueOfParam(JSONObject paramJSONObject, String ypyunTag) throws JSONException
    {
        productId = paramJSONObject.getLong("productId");
        name = paramJSONObject.getString("name");
        price = paramJSONObject.getDouble("price");
        groupsPrice = paramJSONObject.getDouble("groupsPrice");
        unitName = paramJSONObject.optString("unitName");
        provenance = paramJSONObject.optString("provenance");
        deliveryMode = paramJSONObject.optInt("deliveryMode");
        lastEditTime = paramJSONObject.optString("lastEditTime");

        // The image URL becomes the base URL, "!" and the scale tag, the same pattern DynamicInfo
        // uses for pictures.
        upyunUrl = paramJSONObject.getString("upyunUrl") + "!" + ypyunTag;
        statTab = paramJSONObject.optString("statTab");
        JSONObject sellerInfo = paramJSONObject.optJSONObject("sellerInfo");
        // Without sellerInfo, the seller fields keep 0 or null. With it, all three keys become
        // required.
        if (sellerInfo !=null){
            sellerId = sellerInfo.getLong("sellerId");
            sellerRealName = sellerInfo.getString("sellerRealName");
            sellerUpyunPhotoUrl = sellerInfo.getString("sellerUpyunPhotoUrl");
        }
        return this;
    }

    /**
     * Each element gets a fresh instance, so one parser instance can build the whole page. An
     * empty array gives an empty list.
     */
    public List<ListProductInfo> valueOfParam(JSONArray paramJSONArray, int displayWidth) throws JSONException
    {
        List<ListProductInfo> arrProduct = new ArrayList<ListProductInfo>();

        String ypyunTag = ImageHelper.getYPyunScale(displayWidth);
        for(int i = 0; i < paramJSONArray.length(); i++)
        {
            // The cast expects every element to be a JSON object.
            JSONObject jsonItem = (JSONObject)paramJSONArray.get(i);
            arrProduct.add(new ListProductInfo().valueOfParam(jsonItem, ypyunTag));
        }

        return arrProduct;
    }

}
