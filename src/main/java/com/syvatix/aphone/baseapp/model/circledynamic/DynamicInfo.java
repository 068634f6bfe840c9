/*
 * Maps one feed-post JSON object onto the public fields of this instance and returns it.
 * valueOfParam reads the common keys first, then reads optional blocks: pictures only for type 1,
 * seller and product data only for type 3, and a sellerInfo block that can overwrite those seller
 * fields. The picture and associate-product URLs get "!" plus a scale tag from
 * ImageHelper.getYPyunScale(displayWidth). The introduce, promise, strategy and associate lists
 * are appended to, never cleared, so each post should be parsed into a fresh instance.
 */
package com.syvatix.aphone.baseapp.model.circledynamic;

import com.syvatix.aphone.baseapp.model.circlemarket.Introduce;
import com.syvatix.aphone.baseapp.model.circlemarket.ServicePromise;
import com.syvatix.aphone.baseapp.model.circlemarket.Strategy;
import com.syvatix.aphone.baseapp.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicInfo
{
    /*
     * 从那个appKey过来的
     */
	public String fromAppKey;
    /*
     * 留言(动态)id
     */
	public long id;
    /*
     * 帖子类型：1——照片，2——语音（暂不用），3——商品分享，4——活动邀请函（暂不用），5——系统消息（只用于系统消息推送）
     */
	public int type;
    /*
     * 留言(动态)内容
     */
	public String content;
    /*
     * 留言(动态)createTime 【用于去重，以及获取下拉刷新和加载更多的变量值】 2015-08-23T01:30:00+0000
     */
	public String createTime;
    /*
     * 留言(动态)照片url, type是1的时候传
     */
	public String[] pictures;
    /*
     * 发帖人id
     */
	public long creatorId;
    /*
     * 发帖人真实姓名
     */
	public String creatorRealName;
    /*
     * 发帖人头像upyunUrl
     */
	public String creatorUpyunPhotoUrl;
    /*
     * 回复留言个数
     */
	public int commentCount;
	/**
	 * 认证状态:A-已认证，C-未认证
	 */
	public String certStatus;

    /*
     * 留言对应的分享Id, type是3的时候传
     */
    public  String shareRecordId;
    /*
     * 分享语,留言的内容,type是3的时候传
     */
    public  String sharingInfo;

    public long productDynamicId;

	/**
	 * 推荐 ID
	 */
	public long recommendId = 0;
	/**
	 * 商品创建商ID
	 */
	public long sellerId = 0;
	/**
	 * 商品创建商真实姓名
	 */
	public String sellerRealName;
	/**
	 * 商品创建商头像upyunurl
	 */
	public String sellerUpyunPhotoUrl;
	/**
	 * 商品创建商类型
	 */
	public String sellerType;
	/**
	 * 具体的商品信息
	 */
	public ProductInfo product = null;

	/**
	 * 是否被屏蔽
	 */
	public int detailStatus = 0;

	/**
	* 商品相关介绍，用于分享页的 产品介绍模块用
	*/
	public List<Introduce> introduceList = new ArrayList<Introduce>();
	/**
	 * 商品相关保障，用于分享页的 服务保障模块用
	 */
	public List<ServicePromise> servicePromiseList = new ArrayList<ServicePromise>();
	/**
	 * 商品相关特色，用于分享页的 备孕孕期特色攻略模块用
	 */
	public List<Strategy> strategyList = new ArrayList<Strategy>();

    /**
     * 这条消息所具备的功能
     */
    public ButtonAuthorityInfo buttonAuthority = new ButtonAuthorityInfo();

    /**
     * Filled by valueOfAssociateProduct, which pads it to an even size with a placeholder whose id
     * is -1.
     */
    public List<AssociateProduct> associates = new ArrayList<DynamicInfo.AssociateProduct>();
    /**
     * 从JSON填充本条动态
     *
     * @param paramJSONObject
     * @param displayWidth
     * @return
     * @throws JSONException
     */
    public DynamicInfo valueOfParam(JSONObject paramJSONObject, int displayWidth) throws JSONException
    {
    	// Keys read with get* are required and throw JSONException when missing. Keys read with
    	// opt* fall back to 0 or "".
    	fromAppKey = paramJSONObject.getString("appKey");
    	id = paramJSONObject.getLong("id");
		detailStatus = paramJSONObject.optInt("detailStatus", 0);
    	type = paramJSONObject.getInt("type");
    	
    	// createTime, which the list paging uses, is read from the nested creatorInfo object, not
    	// from the top level.
    	JSONObject creatorInfoJSONObject = paramJSONObject.getJSONObject("creatorInfo");
    	creatorId = creatorInfoJSONObject.getLong("creatorId");
    	creatorRealName = creatorInfoJSONObject.getString("creatorRealName");
    	creatorUpyunPhotoUrl = creatorInfoJSONObject.getString("creatorUpyunPhotoUrl");
    	createTime = creatorInfoJSONObject.getString("createTime");
    	
    	commentCount = paramJSONObject.getInt("commentCount");
    	content = paramJSONObject.getString("content");

		// Computed once and shared by the picture URLs and the associate-product URLs, so both use
		// the same scale.
		String ypyunTag = ImageHelper.getYPyunScale(displayWidth);

		if (type == 1)
    	{
            JSONArray picJSONArray = paramJSONObject.getJSONArray("pictures");
            // At most three pictures are kept. For example, 5 in the JSON gives 3 entries and 0
            // gives an empty array. For other types, pictures stays null.
            int count = Math.min(3, picJSONArray.length());
            pictures = new String[count];
            for (int i = 0; i < pictures.length; i++)
            {
                pictures[i] = picJSONArray.getJSONObject(i).getString("upyunUrl") +"!"+ypyunTag;
            }
        }

		shareRecordId= paramJSONObject.optString("shareRecordId");
		// Entries are added to the existing lists, so parsing twice into the same instance
		// duplicates them.
		if(paramJSONObject.optJSONArray("introduceList")!=null) {
			JSONArray jsonArray = paramJSONObject.optJSONArray("introduceList");
			for (int i = 0; i < jsonArray.length(); i++) {
				Introduce _item = new Introduce();
				JSONObject _object = jsonArray.getJSONObject(i);
				_item.keyword = _object.getString("keyword");
				_item.value = _object.getString("value");
				introduceList.add(_item);
			}
		}
		if(paramJSONObject.optJSONArray("servicePromiseList")!=null) {
			JSONArray jsonArray = paramJSONObject.optJSONArray("servicePromiseList");
			for (int i = 0; i < jsonArray.length(); i++) {
				ServicePromise _item = new ServicePromise();
				JSONObject _object = jsonArray.getJSONObject(i);
				_item.imgUrl = _object.getString("imgUrl");
				_item.value = _object.getString("value");
				_item.keyword = _object.getString("keyword");
				servicePromiseList.add(_item);
			}
		}
		if(paramJSONObject.optJSONArray("strategyList")!=null) {
			JSONArray jsonArray = paramJSONObject.optJSONArray("strategyList");
			for (int i = 0; i < jsonArray.length(); i++) {
				Strategy _item = new Strategy();
				JSONObject _object = jsonArray.getJSONObject(i);
				_item.keyword = _object.getString("keyword");
				_item.value = _object.getString("value");
				strategyList.add(_item);
			}
		}

        // buttonAuthority is required. The three share flags are set only when a "share" object
        // exists, and otherwise keep their current values, which are false on a new instance.
        JSONObject buttonAuthorityJSONObject = paramJSONObject.getJSONObject("buttonAuthority");
        buttonAuthority.canBuy = buttonAuthorityJSONObject.getBoolean("canBuy");
        if(buttonAuthorityJSONObject.optJSONObject("share")!=null){
            buttonAuthority.share = true;
            buttonAuthority.babyShare = buttonAuthorityJSONObject.getJSONObject("share").getBoolean("babyShare");
            buttonAuthority.socialityShare = buttonAuthorityJSONObject.getJSONObject("share").getBoolean("socialityShare");
        }
        buttonAuthority.canRemove = buttonAuthorityJSONObject.getBoolean("canRemove");
        buttonAuthority.canCollect = buttonAuthorityJSONObject.getBoolean("canCollect");
        buttonAuthority.canReport = buttonAuthorityJSONObject.getBoolean("canReport");

    	// For a share post, the seller fields, sharingInfo and product are all required. The
    	// product is parsed by ProductInfo.valueOfParam with the same display width.
    	if (type == 3) {
    		sellerRealName = paramJSONObject.getString("sellerRealName");
    		sellerId = paramJSONObject.getLong("sellerId");
    		sellerUpyunPhotoUrl = paramJSONObject.getString("sellerUpyunPhotoUrl");
    		sharingInfo = paramJSONObject.getString("sharingInfo");
    		product = new ProductInfo().valueOfParam(paramJSONObject.getJSONObject("product"), displayWidth);
    	}
		// Runs after the type 3 block, so a present sellerInfo overrides those seller values.
		// Because it uses opt*, a missing sellerId inside it resets sellerId to 0.
		JSONObject sellerInfo = paramJSONObject.optJSONObject("sellerInfo");
		if (sellerInfo!=null){
			sellerId = sellerInfo.optLong("sellerId");
			sellerRealName = sellerInfo.optString("sellerRealName");
			sellerUpyunPhotoUrl = sellerInfo.optString("sellerUpyunPhotoUrl");
			certStatus = sellerInfo.optString("certStatus");
			sellerType = sellerInfo.optString("sellerType");
		}

		valueOfAssociateProduct(paramJSONObject.optJSONArray("associateProductList"), ypyunTag);

		return this;
    }
	/**
	 * A null array leaves associates unchanged. A missing upyunUrl still yields "!" followed by
	 * the tag.
	 */
	private void valueOfAssociateProduct(JSONArray paramJSONArray,String ypyunTag) throws JSONException {
		if (paramJSONArray != null) {
			for (int i = 0; i < paramJSONArray.length(); i++) {
				AssociateProduct _item = new AssociateProduct();
				JSONObject _object = paramJSONArray.getJSONObject(i);
				_item.id = _object.optLong("id");
				_item.name = _object.optString("name");
				_item.price = _object.optDouble("price");
				_item.unitName = _object.optString("unitName");
				_item.upyunUrl = _object.optString("upyunUrl") +"!"+ypyunTag;
				associates.add(_item);
			}
			// 补一个空占位项，使列表个数为偶数
			if (associates.size()%2!=0){
				AssociateProduct _item = new AssociateProduct();
				_item.id = -1;
				_item.name = "";
				_item.price = -1;
				_item.unitName = "";
				_item.upyunUrl = "";
				associates.add(_item);
			}
		}
	}
    /**
     * Uses no instance state and returns a new list, which is empty when the array is null. Each
     * element must contain both name and url.
     */
    public List<ProductAnnexD> valueOfParam1(JSONArray paramJSONArray) throws JSONException {
              List<ProductAnnexD> arrProduct = new ArrayList<ProductAnnexD>();
              if (paramJSONArray != null) {
                  for (int i = 0; i < paramJSONArray.length(); i++) {
                      JSONObject jsonItem = paramJSONArray.getJSONObject(i);
                      ProductAnnexD item = new ProductAnnexD();
                      item.name = jsonItem.getString("name");
                      item.url = jsonItem.getString("url");
                      arrProduct.add(item);
                  }
              }
              return arrProduct;
    }
    /**
     * A non-static inner class, so each instance belongs to an enclosing DynamicInfo. The share
     * field is the switch for the two finer-grained share flags.
     */
    public class ButtonAuthorityInfo
    {
        /*
         * 是否能购买
         */
        public boolean  canBuy;
        /*
         * 是否能分享
         * true表示能分享,扩展下，babyshare和sociality*/
        public boolean  share;
        /*
         * 能分享到宝贝圈
         */
        public boolean babyShare;
        /*
         * 能分享到社交圈
         */
        public boolean socialityShare;
        /*
         * 能否移除
         */
        public boolean  canRemove;
        /*
         * 能否收藏
         */
        public boolean  canCollect;
        /*
         * 能否举报
         */
        public boolean  canReport;
    }

	public class ProductAnnexD
	{
		public  String name;
		public  String url;
	}

	/**
	 * Rows built from the "associateProductList" array. An id of -1 marks the padding row added
	 * for even counts.
	 */
	public  class AssociateProduct{
		public  long id;
		public  String name;
		public  String upyunUrl;
		public  String unitName;
		public  double price;

	}

}
