package com.syvatix.aphone.baseapp.model.circledynamic;

import com.syvatix.aphone.baseapp.model.user.ConsigneeInfo;
import com.syvatix.aphone.baseapp.util.ImageHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product a dynamic shares; circlemarket.ProductInfo.Copy takes its fields over.
 */
public class ProductInfo {
	public long id;
	public String name;
	public String description;
	public String[] pictures;
	public double price;
	public String salesRegion;
	public String unitName;
	public int deliveryMode;// 快递方式 1.配送上门 2.客户自提
	public String provenance;
	public double inventory;
	public int bearTheFreight;
	public String shipCity;
	public double cityFreight;
	public double nationalFreight;
	public String detail;
	public double groupsPrice;
	public ConsigneeInfo consignee;

	/**
	 * Reads the product under the same keys as circlemarket.ProductInfo; at most three pictures,
	 * each with the display width's scale tag.
	 */
	public ProductInfo valueOfParam(JSONObject paramJSONObject, int displayWidth) throws JSONException {
		id = paramJSONObject.getLong("id");
		name = paramJSONObject.optString("name");
		description = paramJSONObject.optString("description");
		// At most three pictures are kept, so five in the JSON give three entries. A missing array
		// gives an empty array, and the loop then never reads pictureArray.
		JSONArray pictureArray = paramJSONObject.optJSONArray("pictures");
		pictures = new String[pictureArray == null ? 0 : Math.min(3, pictureArray.length())];
		String ypyunTag = ImageHelper.getYPyunScale(displayWidth);
		for (int i = 0; i < pictures.length; i++) {
			// Each picture must be an object with upyunUrl. For "x" and tag "t" the result is
			// "x!t", and an empty URL still gets the tag.
			pictures[i] = pictureArray.getJSONObject(i).getString("upyunUrl") + "!" + ypyunTag;
		}
		// price is required. Every later field falls back to "" or 0, so deliveryMode can be 0
		// even though only 1 and 2 are named.
		price = paramJSONObject.getDouble("price");
		salesRegion = paramJSONObject.optString("salesRegion");
		unitName = paramJSONObject.optString("unitName");
		deliveryMode = paramJSONObject.optInt("deliveryMode");
		provenance = paramJSONObject.optString("provenance");
		inventory = paramJSONObject.optDouble("inventory", 0);
		bearTheFreight = paramJSONObject.optInt("bearTheFreight");
		shipCity = paramJSONObject.optString("shipCity");
		cityFreight = paramJSONObject.optDouble("cityFreight", 0);
		nationalFreight = paramJSONObject.optDouble("nationalFreight", 0);
		detail = paramJSONObject.optString("detail");
		groupsPrice = paramJSONObject.optDouble("groupsPrice", 0);
		// consignee stays null when absent. When present, all four of its fields are required.
		JSONObject consigneeJson = paramJSONObject.optJSONObject("consignee");
		if (consigneeJson != null) {
			consignee = new ConsigneeInfo();
			consignee.id = consigneeJson.getLong("id");
			consignee.name = consigneeJson.getString("name");
			consignee.mobile = consigneeJson.getString("mobile");
			consignee.address = consigneeJson.getString("address");
		}
		return this;
	}
}
