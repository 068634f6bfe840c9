/*
 * Holds one marketplace product as public fields and fills them from a server JSON object.
 * valueOfParam reads the product, its consignee, the introduce, service-promise and strategy
 * lists, seller info and button permissions. It then hands the associate array to
 * valueOfAssociateProduct with the same image-size tag, so picture and associate URLs share one
 * suffix. Copy instead takes values from the circledynamic ProductInfo. Both fill and return the
 * same instance, so calls can be chained, and the lists are appended to rather than replaced.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.model.user.ConsigneeInfo;
import com.syvatix.aphone.baseapp.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
	/**
	 * Assigns only the fields both product types share. The rest, such as type, seller data,
	 * button permissions and the lists, keep their current values. pictures and consignee are
	 * assigned by reference, so this object and s then share the same array and consignee object.
	 */
	public ProductInfo Copy(
			com.syvatix.aphone.baseapp.model.circledynamic.ProductInfo s) {
		this.id = s.id;
		this.name = s.name;
		this.description = s.description;
		this.pictures = s.pictures;
		this.price = s.price;
		this.salesRegion = s.salesRegion;
		this.unitName = s.unitName;
		this.deliveryMode = s.deliveryMode;
		this.provenance = s.provenance;
		this.inventory = s.inventory;
		this.bearTheFreight = s.bearTheFreight;
		this.shipCity  = s.shipCity;
		this.cityFreight = s.cityFreight;
		this.nationalFreight = s.nationalFreight;
		this.detail = s.detail;
		this.groupsPrice = s.groupsPrice;
		
		this.consignee = s.consignee;
		return this;
	}
	
	public int detailStatus;//商品状态 0正常 1已下架 2已删除',//详情状态 0正常 1已经下架 2已经删除
	public boolean  defaultGroups;// true 默认 false 群组商品 
	public int recommendCount;//推荐人数
	public int commendCount;// 评论人数
	public String salesRegion;//'销售区域，例如：成都',
	public int transactionCount;// 交易量
	public String unitName;//'单位，个/件',
	public int deliveryMode;//'快递方式 1.配送上门 2.客户自提',
	public double count;//饲料数量
	public String provenance;//'商品产地'
	
	public double inventory;//库存
	public int bearTheFreight;//'是否承担运费，0代表买家承担运费，1代表卖家承担运费',
	public String shipCity;//'发货城市',
	public double cityFreight;//'同城运费，设置为0则包邮',
	public double nationalFreight;//'全国运费，设置为0则包邮',
	
	public String detail; //'商品详情',
	public double groupsPrice;//' 是否支持群组购买价格',
	public ConsigneeInfo consignee;//收货人信息
	
	public long id;//商品idid

	public int type;//商品类型
	
	public String name;//商品名字
	public String description;//商品描述
	public String[] pictures;//所有的照片
	public double price;//现价
	
	public String certStatus; // 认证状态
	public String sellerType; // 卖家类型

	public long sellerId;//用户id
	public String sellerRealName;//用户名字
	public String sellerUpyunPhotoUrl;//用户头像

	public String lastEditTime;//!< 最后更新时间
	/**
	 * Created with the instance so valueOfParam can write its flags directly; share, babyShare and
	 * socialityShare stay false unless the JSON has a share object.
	 */
	public ButtonAuthorityInfo buttonAuthority=new ButtonAuthorityInfo();
	
	public String sharingInfo;//分享的必须信息
	
	
	public String shareRecordId;  //记录id
	
	public String appKey;  //appKey
	
	/**
	 * Inner class, so each entry is bound to the ProductInfo that created it.
	 */
	public class AssociateProduct {
		public long id;
		public String name;
		public String upyunUrl;
		public double price;
		public String unitName;
	}
	/**
	 * Kept at an even size by valueOfAssociateProduct whenever it receives an array.
	 */
	public List<AssociateProduct> associates = new ArrayList<AssociateProduct>();  
	public class ProductAnnex
	{
		public String name;
		public String url;
	}
	public List<Introduce> introduceList=new ArrayList<Introduce>();
	public List<ServicePromise> servicePromiseList=new ArrayList<ServicePromise>();
	public List<Strategy> strategyList=new ArrayList<Strategy>();
	
	
	
	/// <summary>
    /// 按钮权限信息
    /// </summary>
	public class ButtonAuthorityInfo
	{	
        public boolean canBuy;//是否能购买
        public boolean share;//是否能分享
        public boolean babyShare;//是否能分享
        public boolean socialityShare;//是否能分享
        public boolean canCollect;//是否能收藏
        public boolean canRemove;//是否能下架
        public boolean canReport;//是否能举报
	}
	/**
	 * width only picks the image-size tag through ImageHelper.getYPyunScale. Keys read with get*
	 * are required and throw JSONException when missing or of the wrong type, which leaves the
	 * object partly filled. Keys read with opt* fall back to 0, an empty string or null.
	 */
	public ProductInfo valueOfParam(JSONObject paramJSONObject,int width) throws JSONException{
			
		this.id =  paramJSONObject.getLong("id");
		this.detailStatus = paramJSONObject.optInt("detailStatus", 0);
		this.name = paramJSONObject.optString("name");
		this.type = paramJSONObject.optInt("type");
		this.description= paramJSONObject.getString("description");
		this.lastEditTime = paramJSONObject.optString("lastEditTime");
		JSONArray pictureJSONArray = paramJSONObject.getJSONArray("pictures");
		// At most three pictures are kept: with 5 entries maxcount is 3, with 2 it is 2, and an
		// empty array gives an empty pictures array.
		int maxcount = (pictureJSONArray.length()> 3)?3:pictureJSONArray.length();
		pictures = new String[maxcount];
		String ypyunTag = ImageHelper.getYPyunScale(width);
		// Each picture is stored as its upyunUrl, then "!", then the size tag; entries are read as
		// objects, so a bare string in the array throws.
		for(int i = 0; i < maxcount; i++)
			pictures[i] = pictureJSONArray.getJSONObject(i).getString("upyunUrl") + "!" + ypyunTag;
		this.price= paramJSONObject.getDouble("price");
		this.recommendCount= paramJSONObject.getInt("recommendCount"); 
		// The JSON key read here is commentCount, not commendCount.
		this.commendCount = paramJSONObject.getInt("commentCount");
		this.salesRegion = paramJSONObject.getString("salesRegion");
		this.transactionCount = paramJSONObject.getInt("transactionCount");
		this.unitName= paramJSONObject.getString("unitName");
		this.deliveryMode = paramJSONObject.getInt("deliveryMode");
		this.count = paramJSONObject.getDouble("count");
		this.provenance = paramJSONObject.getString("provenance");
		
		this.inventory = paramJSONObject.getDouble("inventory");
		this.bearTheFreight = paramJSONObject.getInt("bearTheFreight"); 
		this.shipCity = paramJSONObject.getString("shipCity");
		this.cityFreight = paramJSONObject.getDouble("cityFreight");
		this.nationalFreight = paramJSONObject.getDouble("nationalFreight");
		
		this.detail = paramJSONObject.getString("detail");
		this.groupsPrice = paramJSONObject.getDouble("groupsPrice");
		this.sharingInfo = paramJSONObject.getString("sharingInfo");
		this.appKey = paramJSONObject.getString("appKey");
		
		// Consignee is optional; when absent the field keeps its previous value, which is null on
		// a fresh instance. When present, all four keys are required.
		if(paramJSONObject.optJSONObject("consignee") != null)
		{
			this.consignee = new ConsigneeInfo();
			this.consignee.id = paramJSONObject.getJSONObject("consignee").getLong("id");
			this.consignee.name = paramJSONObject.getJSONObject("consignee").getString("name");
			this.consignee.mobile = paramJSONObject.getJSONObject("consignee").getString("mobile");
			this.consignee.address = paramJSONObject.getJSONObject("consignee").getString("address");
		}
		//介绍
		if(paramJSONObject.optJSONArray("introduceList")!=null){
			// Each list is filled only when its array exists, and items are appended, so a second
			// call on the same instance adds to what is already there.
			JSONArray jsonArray = paramJSONObject.optJSONArray("introduceList");
			for(int i=0;i<jsonArray.length();i++)
			{
				//创建对象
				Introduce intro=new Introduce();
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				intro.keyword = jsonItem.getString("keyword");
				intro.value = jsonItem.getString("value");
				introduceList.add(intro);
			}
		}
		//服务承诺
		if(paramJSONObject.optJSONArray("servicePromiseList")!=null){
			
			JSONArray jsonArray = paramJSONObject.optJSONArray("servicePromiseList");
			for(int i=0;i<jsonArray.length();i++)
			{
				//创建对象
				ServicePromise servicePromise=new ServicePromise();
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				servicePromise.imgUrl = jsonItem.getString("imgUrl");
				servicePromise.value = jsonItem.getString("value");
				servicePromise.keyword= jsonItem.getString("keyword");
				servicePromiseList.add(servicePromise);
			}
		}
		//玩法讲解
		if(paramJSONObject.optJSONArray("strategyList")!=null){
			
			JSONArray jsonArray = paramJSONObject.optJSONArray("strategyList");
			for(int i=0;i<jsonArray.length();i++)
			{
				//创建对象
				Strategy strategy=new Strategy();
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				strategy.keyword = jsonItem.getString("keyword");
				strategy.value = jsonItem.getString("value");
				strategyList.add(strategy);
			}
		}
		// Seller info is optional, but inside it sellerId, sellerRealName and sellerUpyunPhotoUrl
		// are required, while certStatus and sellerType default to an empty string.
		JSONObject sellerInfo = paramJSONObject.optJSONObject("sellerInfo");
		if (sellerInfo != null) {
			this.sellerId = sellerInfo.getLong("sellerId");
			this.sellerRealName = sellerInfo.getString("sellerRealName");
			this.sellerUpyunPhotoUrl = sellerInfo.getString("sellerUpyunPhotoUrl");
			this.certStatus = sellerInfo.optString("certStatus");
			this.sellerType = sellerInfo.optString("sellerType");
		}
		this.shareRecordId = paramJSONObject.optString("shareRecordId");
		// buttonAuthority is required, and canBuy, canRemove, canCollect and canReport must all be
		// present in it.
		JSONObject buttonAuthorityJSONObject = paramJSONObject.getJSONObject("buttonAuthority");
		this.buttonAuthority.canBuy = buttonAuthorityJSONObject.getBoolean("canBuy");
		// A share object turns share on and requires both nested flags; without it the three share
		// flags keep their earlier values.
		if(buttonAuthorityJSONObject.optJSONObject("share") != null)
		{
			this.buttonAuthority.share = true;
			this.buttonAuthority.babyShare = buttonAuthorityJSONObject.getJSONObject("share").getBoolean("babyShare");
			this.buttonAuthority.socialityShare = buttonAuthorityJSONObject.getJSONObject("share").getBoolean("socialityShare");
		}
		this.buttonAuthority.canRemove = buttonAuthorityJSONObject.getBoolean("canRemove");
		this.buttonAuthority.canCollect = buttonAuthorityJSONObject.getBoolean("canCollect");
		this.buttonAuthority.canReport = buttonAuthorityJSONObject.getBoolean("canReport");
		this.defaultGroups = paramJSONObject.getBoolean("defaultGroups");
		// Passes the same size tag used for pictures; a missing associateProductList skips the
		// associates entirely.
		valueOfAssociateProduct(paramJSONObject.optJSONArray("associateProductList"),ypyunTag);// associateProductList
		return this;
	}
	
	/**
	 * Items use opt* reads, so a missing price gives NaN and a missing id gives 0.
	 */
	private void valueOfAssociateProduct(JSONArray paramJSONArray,String ypyunTag)throws JSONException{
		if(paramJSONArray != null)
		{
			JSONObject jsonItem;
			for(int i = 0; i < paramJSONArray.length(); i++)
			{
				AssociateProduct associateProduct = new AssociateProduct();
				jsonItem = paramJSONArray.getJSONObject(i);
				associateProduct.id = jsonItem.optLong("id");
				associateProduct.name = jsonItem.optString("name");
				associateProduct.price = jsonItem.optDouble("price");
				associateProduct.unitName = jsonItem.optString("unitName");
				// Unlike the cart parsers, an empty upyunUrl still gets the suffix, leaving just
				// "!" plus the tag.
				associateProduct.upyunUrl = jsonItem.optString("upyunUrl") + "!" + ypyunTag;
				this.associates.add(associateProduct);	
			}
			// Pads an odd count with a placeholder so the list splits into pairs: 3 parsed items
			// become 4, the fourth having id -1, price -1 and empty strings. The check uses the
			// whole list, so entries added by earlier calls count too.
			if(this.associates.size() % 2 != 0)
			{
				AssociateProduct emptyProduct = new AssociateProduct();
				emptyProduct.id = -1;
				emptyProduct.name = "";
				emptyProduct.price = -1;
				emptyProduct.unitName = "";
				emptyProduct.upyunUrl = "";
				this.associates.add(emptyProduct);
			}
		}
	}
	
	
	/*
	 * json 数组转化为java 类
	 */
	public List<ProductAnnex> valueOfParam1(JSONArray paramJSONArray) throws JSONException{
			
		// Builds a fresh list and touches no field of this object; a null array gives an empty
		// list, and each item needs both name and url.
		List<ProductAnnex> arrProduct = new ArrayList<ProductAnnex>();
		if(paramJSONArray != null)
		{
			for(int i=0;i< paramJSONArray.length();i++)
			{
				JSONObject jsonItem = paramJSONArray.getJSONObject(i);
				ProductAnnex item = new ProductAnnex();
				
				item.name =  jsonItem.getString("name");
				item.url= jsonItem.getString("url");
				
				arrProduct.add(item);
			}
			return arrProduct;
		}
		else
		{return arrProduct;}
	}
	@Override
	public String toString() {
		// Serialises the public fields with fastjson, including the nested button permissions and
		// lists.
		return JSON.toJSONString(this);
	}
}
