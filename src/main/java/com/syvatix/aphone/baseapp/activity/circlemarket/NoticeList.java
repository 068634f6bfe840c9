/*
 * Shows one category of notices, chosen by the "noticeType" intent extra, as a pull-down list that
 * pages through server results. A tapped notice is routed to a detail screen according to both the
 * category and the notice's own type. Every network action goes through doWork, which reads the
 * mDoKind field set just before the call and queues an HttpItem: its get runs the request, and its
 * update applies the result to the list, the pager and the dialogs. The list field is shared by
 * the adapter, the click handler and the callbacks, and checkId holds the id of the last loaded
 * notice as the paging cursor. Friend requests chain several steps: FRIENF_REQUST, a popup, a
 * circle picker started for result, and finally AGREE, IGNORE or REFUSE.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderDetails;
import com.syvatix.aphone.baseapp.activity.circlefriend.Circle_Select_Common;
import com.syvatix.aphone.baseapp.activity.dynamic.DetailsIndex;
import com.syvatix.aphone.baseapp.activity.dynamic.Details_Index;
import com.syvatix.aphone.baseapp.activity.seller.OpenEnterpriseSeller;
import com.syvatix.aphone.baseapp.activity.seller.SellerIndex;
import com.syvatix.aphone.baseapp.activity.seller.SellerRenew;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.user.CertResult;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.PullDownView.OnPullDownListener;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.circle.CircleFriend;
import com.syvatix.aphone.baseapp.dao.circlemarket.Notice;
import com.syvatix.aphone.baseapp.dao.seller.SellerService;
import com.syvatix.aphone.baseapp.model.circle.InviteInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.NoticeInfo;
import com.syvatix.aphone.baseapp.model.seller.msgEntity.SellerCheckBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class NoticeList extends ThreadActivity{

	/**
	 * Each value selects a branch of doWork and must be stored in mDoKind before doWork is called;
	 * the REFRESH/MORE callback reads mDoKind again when its result arrives to decide between
	 * replacing and appending.
	 */
	private enum DoKind {INIT, REFRESH, MORE, CLEAR,FRIENF_REQUST,AGREE,IGNORE,REFUSE};
	/**
	 * Used when the popup starts the circle picker, and again in onActivityResult to recognise the
	 * picker's answer.
	 */
	public static final int REQUEST_CODE_AGREE = 1000;
	private Activity mActivity;
	private ImageButton btnReturn;
	private ImageButton btnClear;	
	private TextView txtTitle;
	private PullDownView pdvNotice;
	private ScrollOverListView lstNotice;
	private View boxEmpty;
	private TextView txtEmpty;
	private NoticeAdapter adapter;
	private List<NoticeInfo> list;
	private DisplayImageOptions avatarOptions;
	private DoKind mDoKind;
	
	/**
	 * Paging cursor. -1 asks for the first page; after each successful non-empty load it holds the
	 * id of the last notice received. For example, a page ending with id 120 makes the next
	 * request pass 120.
	 */
	private long checkId = -1;
	/**
	 * Id sent to the detail screens and to the friend-request calls. Each item tap sets it from
	 * the notice's objectId, or from its userId for types 31 and 32.
	 */
	private long selected_objId = -1;
	private boolean isNoMore = false;
	/**
	 * Filled by the seller check in the INIT branch. Until that answer arrives it stays false, so
	 * a tap on type 45 goes to the seller index.
	 */
	private boolean isSeller = false;
	/**
	 * Category from the intent, 3 when the extra is absent. It sets the title in
	 * setNoticeNameByType, picks the outer case in the click handler, and changes how rows are
	 * drawn.
	 */
	private int noticeType;
	/**
	 * Holds the "circleIds" extra returned by the circle picker; the AGREE request sends it.
	 */
	private String circleIds = "";
	private int screenX;
	private String noticeTypeName  = "";
	private InviteInfo inviteInfo;
	
	/// 不显示链接的消息类型
	private final static int[] noLink = new int[] { 15, 18, 20, 21, 22, 23, 24, 33, 34, 35, 43, 54, 58, 59, 60, 65, 67, 68,  };
	/**
	 * Order matters. initView finds the views that initData writes to, and initData sets
	 * noticeType, which setListener reads to decide whether the clear button appears. initData
	 * also starts the first load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circlemarket_notice_list);

		initView();
		initData();
		setListener();
	}
	
	private void initView(){
		btnReturn = (ImageButton)findViewById(R.id.notice_list_btnreturn);
		txtTitle = (TextView)findViewById(R.id.notice_list_txttitle);
		btnClear = (ImageButton)findViewById(R.id.notice_list_btnclear);
		boxEmpty = findViewById(R.id.notice_list_boxempty);
		txtEmpty = (TextView)findViewById(R.id.notice_list_txtempty);
		pdvNotice = (PullDownView)findViewById(R.id.notice_list_pdvnotice);
		pdvNotice.enableAutoFetchMore(true, 0);
		lstNotice = pdvNotice.getListView();
	}
	
	private void initData(){
		noticeType = getIntent().getIntExtra("noticeType", 3);
		Display display = getWindowManager().getDefaultDisplay(); 
		// Display width in pixels, passed with every notice-list request.
		screenX = display.getWidth(); 
		setNoticeNameByType();
		adapter = new NoticeAdapter();
		// list must exist before the adapter is attached, because getCount reads it directly.
		list = new ArrayList<NoticeInfo>();
		lstNotice.setAdapter(adapter);
		mActivity = this;
		// The queue must be set before the doWork call below queues the INIT requests.
		mHttpQueue = HttpQueue.getInstance();
		createImageLoaderInstance();	
		avatarOptions = this.getImageAvatarOptions(100);
		mDoKind = DoKind.INIT;
		doWork();
	}
	
	private void setListener(){
		btnReturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();		
			}
		});
		//根据消息类型，决定要不要显示清除消息图标
		if(noticeType != 0){
			btnClear.setVisibility(View.VISIBLE);
			btnClear.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tipConfirmMessage("确认清空所有消息?", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							mDoKind = DoKind.CLEAR;
	    					doWork();
						}
					});
				}
			});
		}else{
			btnClear.setVisibility(View.GONE);
		}
		/**
		*下拉刷新的监听事件
		**/
		pdvNotice.setOnPullDownListener(new OnPullDownListener() {
			@Override
			public void onRefresh() {
				// Resetting the cursor makes the refresh fetch the first page again. The old rows
				// are dropped only after the new page arrives successfully, so a failed refresh
				// keeps them.
				checkId = -1;
				mDoKind = DoKind.REFRESH;
				doWork();
			}
			@Override
			public void onLoadMore() {
				mDoKind = DoKind.MORE;
				doWork();
			}
		});
		lstNotice.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Routing works on two levels: the screen's category picks the outer case and the
				// notice's own type picks the target. Types not listed under a category do nothing
				// when tapped.
				int _type = list.get(position).getType();
				selected_objId = list.get(position).getObjectId();
				switch(noticeType){
				case 0:
					goAnnouncement(position);
					break;
				case 1: //好友推荐
					switch(_type){
					case 3://产品推荐
					case 4://图文推荐
						goImageTextDetails();
						break;
					case 48://收藏产品改变价格
						goProductDetails();
						break;
					default:
						break;
					}
					break;				
				case 2://交易相关
					switch(_type){
					case 5://卖家--待支付
					case 9://卖家--待确认
					case 14://卖家--待发货
					case 17://卖家--订单取消
					case 26://卖家--待收货	
						goSellerOrderDetails();
						break;
					case 6://个人--产生积分
						goPointDetails();
						break;
					case 8://个人--待支付
					case 16://个人--交易成功
					case 19://个人--订单取消
					case 25://个人--已发货
					case 27://个人--待收货
					case 28://待评价
					case 38://个人--退款
					case 39://个人--退款拒绝
					case 40://个人--退款同意
					case 57://个人--退款打款
					case 61: //个人--申请售后
					case 62: //个人--确认售后
						goBuyerOrderDetails();
						break;
					case 10://卖家审核通过
					case 11://卖家审核拒绝
					case 12://卖家暂停状态
					case 13://商家帐号异常请联系客服
					case 36://品牌审核通过
					case 37://品牌审核拒绝
					case 50://点击跳转到卖家中心
						goSellerIndex();
						break;
					case 29://商家超过售后服务时间的同意直接进行确认
						goImageTextDetails();
						break;
					case 42://个人实名认证审核通过
						goPersonalCert();
						break;
					case 44://商家营业执照审核通过
						goEnterpriseCert();
						break;
					case 45://品牌授权记录认证审核通过
						// isSeller comes from the seller check queued in the INIT branch.
						if(isSeller){	
							goEnterpriseCert();
						}else{
							goSellerIndex();
						}
						break;
					case 49://卖家续费提醒
					case 51://普通卖家到期预热
					case 52://普通卖家到期预热
					case 53://普通卖家到期未续费
						goSellerRenew();
						break;
					case 68://彩票
						goLotteryTicket();
						break;
					}
					break;
				case 3://社交相关
					switch(_type){
					case 1://个人--粉丝新增
					case 7://个人--新增收藏
						goMemberDetails();
						break;
					case 2://个人--点赞
					case 55://个人--分享
						goImageTextDetails();
						break;
					case 30://好友请求(弹出popWindow)
						friendRequest();
						break;
					case 31://认证好友请求
					case 32://跟踪好友请求
						// These two types open the sender's page, so the object id is replaced by
						// the notice's user id.
						selected_objId = list.get(position).getUserId();
						goMemberDetails();
						break;
					case 46://删除圈友
					case 56://产品推荐
						goProductDetails();
						break;
					case 63://应邀分享
					case 64://应邀分享
						goShareDetails();
						break;
					}
					break;
				// Daily recommendations always open the product page, whatever the notice type.
				case 4://每日推荐
					goProductDetails();
					break;
				}
			}
		});
	}
	
	/**
	 * 去会员详情页
	 */
	private void goMemberDetails(){
		Intent intent = new Intent(mActivity,ShopDetails.class );
		// The go methods that call removeActivity pass the key of the screen they are about to
		// open before starting a new instance of it.
		ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
		intent.putExtra("peopleId", selected_objId);
		startActivity(intent);
	}
	
	/**
	 * 图文详情页
	 */
	private void goImageTextDetails(){		
		Intent intent = new Intent(mActivity,Details_Index.class );
		ActivityTaskManager.getInstance().removeActivity("activity.dynamic.Details_Index");
		intent.putExtra("dynamicId", selected_objId);
		startActivity(intent);
	}
	
	/**
	 * 分享详情页
	 */
	private void goShareDetails(){		
		Intent intent = new Intent(mActivity,DetailsIndex.class );
		ActivityTaskManager.getInstance().removeActivity("activity.dynamic.DetailsIndex");
		intent.putExtra("dynamicId", selected_objId);
		startActivity(intent);
	}

	/**
	 * 市场产品详情页面
	 */
	private void goProductDetails(){
		Intent intent = new Intent();
		intent.setClass(mActivity, Details_Product.class);
		intent.putExtra("productId", selected_objId);
		startActivity(intent);
	}
	
	/**
	 * 买家交易详情
	 */
	private void goBuyerOrderDetails(){		
		Intent intent = new Intent();
		intent.setClass(mActivity, OrderDetails.class);
		intent.putExtra("orderId", selected_objId);
		startActivity(intent);
	}
	
	/**
	 * 卖家交易详情
	 */
	private void goSellerOrderDetails(){		
		Intent intent = new Intent();
		intent.setClass(mActivity, com.syvatix.aphone.baseapp.activity.seller.OrderDetails.class);
		intent.putExtra("orderId", selected_objId);
		startActivity(intent);
	}
	
	/**
	 * 我的积分---产生积分
	 */
	private void goPointDetails(){		

	}
	
	/**
	 * 个人实名认证结果页
	 */
	private void goPersonalCert(){		
		Intent intent = new Intent(mActivity, CertResult.class);
		ActivityTaskManager.getInstance().removeActivity("activity.user.CertResult");
		startActivity(intent);
	}
	
	/**
	 * 企业认证结果页
	 */
	private void goEnterpriseCert(){
		Intent intent = new Intent(mActivity,OpenEnterpriseSeller.class);
		intent.putExtra("type", 3);
		ActivityTaskManager.getInstance().removeActivity("activity.seller.OpenEnterpriseSeller");
		startActivity(intent);	
	}
	
	/**
	 * 卖家首页
	 */
	private void goSellerIndex(){
		Intent intent = new Intent(mActivity,SellerIndex.class);	
		startActivity(intent);	
	}
	
	/**
	 * 卖家续费
	 */
	private void goSellerRenew(){
		Intent intent = new Intent(mActivity,SellerRenew.class);
		ActivityTaskManager.getInstance().removeActivity("activity.seller.SellerRenew");
		startActivity(intent);	
	}
	
	/**
	 * 彩票
	 */
	private void goLotteryTicket(){
	}
	 
	/**
	 * 获取好友请求信息
	 */
	private void friendRequest(){
		// The request is not shown directly. Its details are fetched first, and the FRIENF_REQUST
		// callback decides between a popup and a toast.
		mDoKind = DoKind.FRIENF_REQUST;
		doWork();
	}
	
	/**
	 * 跳往官方公告
	 */
	private void goAnnouncement(int position){
		// Announcements open with the notice's content URL, and the template text becomes the page
		// title, matching the text shown in the row.
		String url = list.get(position).getContentUrl();
		String title = list.get(position).getTemplate();
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.setClass(mActivity, Announcement.class);
		startActivity(intent);
	}
	
	/**
	 * Sets the title and the empty-list text from noticeType. Values outside 0 to 4 leave
	 * noticeTypeName as it was initialised.
	 */
	private void setNoticeNameByType(){
		switch (noticeType){
		case 0:
			noticeTypeName = "官方公告";
			break;
		case 1:
			noticeTypeName = "好友推荐";			
			break;
		case 2:
			noticeTypeName = "交易相关";		
			break;
		case 3:
			noticeTypeName = "社交相关";
			break;
		case 4:
			noticeTypeName = "每日推荐";
			break;
		}
		txtTitle.setText(noticeTypeName);
		txtEmpty.setText("暂无"+noticeTypeName+"的消息");
	}
	
	@Override
	public void doWork() {
		// A new Notice and CircleFriend are created for each call and captured by the callbacks.
		// The progress dialog is shown once here, and every callback's update starts by calling
		// updateProgressDialog.
		Notice dao = new Notice();
		CircleFriend cf = new CircleFriend();
		showProgressDialog("进程处理中...");
		switch (mDoKind){
			case INIT:
				// INIT queues two requests: the seller check, which only sets isSeller, and the
				// first page load. Both report failures through the pager's error state and a
				// message.
				HttpItem item_init  = new HttpItem();
				item_init.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if(!item_init.msgBag.isOk){
							pdvNotice.notifyDidError(isNoMore);
							tipMessage(item_init.msgBag);
						}
						else
							isSeller = ((SellerCheckBag)item_init.msgBag).isSeller ;
					}
					@Override
					public MessageBag<NoticeInfo> get() {
						return new SellerService().check();
					}					
				};
				mHttpQueue.download(item_init);
				
				HttpItem item_load = new HttpItem();
				item_load.callback = new HttpCallback(){
					@Override
					public void update() {
						updateProgressDialog();
						if(!item_load.msgBag.isOk){
							pdvNotice.notifyDidError(isNoMore);
							tipMessage(item_load.msgBag);
						}
						else{
							// On success the badge for this category is cleared and the cursor
							// moves to the last notice received. An empty page keeps the previous
							// cursor.
							NoticeIndex.clearBadge(noticeType);
							if(item_load.msgBag.list.size() > 0)
								checkId = ((NoticeInfo) item_load.msgBag.list.get(item_load.msgBag.list.size()-1)).getId();
							// The server's isNoMore flag tells the pager whether another page can
							// be fetched.
							isNoMore = item_load.msgBag.isNoMore;
							adapter.setItems(item_load.msgBag.list);
							pdvNotice.notifyDidDataLoad(isNoMore);
							// The empty view is attached only after data arrives, so the "no
							// messages" box does not appear before the first load completes.
							lstNotice.setEmptyView(boxEmpty);
							adapter.notifyDataSetChanged();	
						}
					}

					@Override
					public MessageBag<NoticeInfo> get() {
						return dao.getNoticeList(checkId,noticeType,screenX);
					}					
				};
				mHttpQueue.download(item_load);
					break;
					
			case REFRESH:
			case MORE:
					// REFRESH and MORE share one request with the same cursor logic. The callback
					// tells them apart by mDoKind: refresh clears the rows before adding the page,
					// while more appends to them.
					HttpItem item  = new HttpItem();
					item.callback = new HttpCallback() {
						@Override
						public void update() {
							updateProgressDialog();
							if(!item.msgBag.isOk){
								pdvNotice.notifyDidError(isNoMore);
								tipMessage(item.msgBag);
							}
							else{
								NoticeIndex.clearBadge(noticeType);
								if(item.msgBag.list.size() > 0)
									checkId = ((NoticeInfo) item.msgBag.list.get(item.msgBag.list.size()-1)).getId();
								isNoMore = item.msgBag.isNoMore;
								if(mDoKind == DoKind.REFRESH){
									adapter.clearItems();
									adapter.setItems(item.msgBag.list);
									pdvNotice.notifyDidRefresh(isNoMore);
								}
								else{
									adapter.setItems(item.msgBag.list);
									pdvNotice.notifyDidLoadMore(isNoMore);
								}
								lstNotice.setEmptyView(boxEmpty);
								adapter.notifyDataSetChanged();			
							}
						}

						@Override
						public MessageBag<NoticeInfo> get() {
							return dao.getNoticeList(checkId,noticeType,screenX);
						}					
					};
					mHttpQueue.download(item);
					break;
			case CLEAR:
				HttpItem item_clear  = new HttpItem();
				item_clear.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if(!item_clear.msgBag.isOk){
							tipMessage(item_clear.msgBag);
						}
						else{
							// After the server clears the category, the local rows are dropped and
							// isNoMore is set, so the pager stops fetching more.
							adapter.clearItems();
							isNoMore = true;
							pdvNotice.notifyDidDataLoad(isNoMore);
							adapter.notifyDataSetChanged();								
						}
					}

					@Override
					public MessageBag get() {
						return dao.remove(noticeType);
					}					
				};
				mHttpQueue.download(item_clear);
					break;		
			case FRIENF_REQUST:
				HttpItem item_fr  = new HttpItem();
				item_fr.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if(!item_fr.msgBag.isOk){
							tipMessage(item_fr.msgBag);
						}
						else{
							inviteInfo = (InviteInfo) item_fr.msgBag.item;
							// An empty tip from the invite info opens the popup with the request's
							// details. Any other tip is shown as a toast instead, and no popup
							// appears.
							if(inviteInfo.getTipMsgByStatus().equals("") ){
								makePopupWindow();
							}else{
								toastMessage(inviteInfo.getTipMsgByStatus());
							}
						}
					}
					@Override
					public MessageBag get() {
						return cf.inviteInfo(selected_objId);
					}					
				};
				mHttpQueue.download(item_fr);
					break;		
			case AGREE:
				HttpItem item_agree  = new HttpItem();
				item_agree.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if(!item_agree.msgBag.isOk){
							tipMessage(item_agree.msgBag);
						}
						else{
							toastMessage("添加成功");
						}
					}
					@Override
					public MessageBag get() {
						// circleIds was set in onActivityResult from the picker's result just
						// before this request.
						return cf.inviteConsent(selected_objId, circleIds);
					}					
				};
				mHttpQueue.download(item_agree);
					break;		
			case IGNORE:
				HttpItem item_ignore  = new HttpItem();
				item_ignore.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if(!item_ignore.msgBag.isOk){
							tipMessage(item_ignore.msgBag);
						}
						else{
							toastMessage("忽略成功");
						}
					}
					@Override
					public MessageBag get() {
						return cf.inviteIgnore(selected_objId);
					}					
				};
				mHttpQueue.download(item_ignore);
					break;
			case REFUSE:
				HttpItem item_refuse  = new HttpItem();
				item_refuse.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if(!item_refuse.msgBag.isOk){
							tipMessage(item_refuse.msgBag);
						}
						else{
							toastMessage("拒绝成功");
						}
					}
					@Override
					public MessageBag get() {
						return cf.inviteRefuse(selected_objId);
					}					
				};
				mHttpQueue.download(item_refuse);
					break;
		}
	}
	
	/**
	 * Caches the row's child views in the view's tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	class NoticeHolder{
		ImageView imgAvatar;
		TextView txtContent;
		TextView txtTime;
		ImageView imgArrow;
	}
	
	class NoticeAdapter extends BaseAdapter{
		/**
		 * Appends to the shared list rather than replacing it; callers that need a fresh list call
		 * clearItems first.
		 */
		public void setItems(List<NoticeInfo> items){				
			for(NoticeInfo _info : items){			
				list.add(_info);	
			}
		}
		
		public void clearItems(){
			if(list != null)
				list.clear();
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(int pos, View v, ViewGroup vg) {
			NoticeHolder _holder = null;
			// A fresh view inflates the row layout and stores a new holder in its tag; a recycled
			// view brings its holder back.
			if(v ==null){
				v = LayoutInflater.from(mActivity).inflate(R.layout.circlemarket_notice_item,null);
				_holder = new NoticeHolder();
				_holder.imgAvatar = (ImageView)v.findViewById(R.id.notice_item_imgavatar);
				_holder.txtContent = (TextView)v.findViewById(R.id.notice_item_txtcontent);
				_holder.txtTime = (TextView)v.findViewById(R.id.notice_item_txttime);
				_holder.imgArrow = (ImageView)v.findViewById(R.id.notice_item_imgarrow);
				v.setTag(_holder);
			}
			else{
				_holder = (NoticeHolder)v.getTag();
			}			
			// Announcements (category 0) hide the avatar and show the template text. Daily
			// recommendations (4) load the image with imageOptions, and other categories use the
			// avatar options built in initData.
			if(noticeType == 0)
				_holder.imgAvatar.setVisibility(View.GONE);
			else{
				_holder.imgAvatar.setVisibility(View.VISIBLE);
				if(noticeType == 4)
					imageLoader.displayImage(list.get(pos).getAvatarUrl(), _holder.imgAvatar, imageOptions);
				else
					imageLoader.displayImage(list.get(pos).getAvatarUrl(), _holder.imgAvatar, avatarOptions);
			}
		
			_holder.txtContent.setText((noticeType == 0) ? list.get(pos).getTemplate() : list.get(pos).getContent());
			_holder.txtTime.setText(list.get(pos).getCreateTime());
			
			int type = list.get(pos).getType();
			// The arrow is made visible first because a recycled row may still have it hidden from
			// an earlier notice. INVISIBLE keeps its space, so the row layout stays the same.
			_holder.imgArrow.setVisibility(View.VISIBLE);
			/// 如果是归类到--不显示链接列表中的类型，则把小箭头隐藏。 
			for (int _type : noLink){
				if (_type == type){
					_holder.imgArrow.setVisibility(View.INVISIBLE);
					break;
				}
			}

			return v;
		}
	}
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Only an OK answer from the circle picker continues. The popup (dialog 2) is closed and
		 // AGREE sends the chosen circles; any other result leaves the popup open.
		 if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_AGREE){
			 circleIds = data.getStringExtra("circleIds");
			 removeCustomDialog(2);
			 mDoKind = DoKind.AGREE;
			 doWork();
		 }
	}
	
	/**
	 * Built from inviteInfo, which the FRIENF_REQUST callback sets just before calling this.
	 * Dialog id 2 is the id that the buttons and onActivityResult close.
	 */
	public void makePopupWindow(){
		View v = LayoutInflater.from(mActivity).inflate(R.layout.circlefriend_requst_popwindow, null);
		showDialog(2, v, 380, 50, true, true, false, true);
		ImageView imgAvatar = (ImageView)v.findViewById(R.id.circlefriend_requst_pop_imgavatar);
		TextView txtName = (TextView)v.findViewById(R.id.circlefriend_requst_pop_txtname);
		TextView txtVerify = (TextView)v.findViewById(R.id.circlefriend_requst_pop_txtverify);
		Button btnAgree = (Button)v.findViewById(R.id.circlefriend_requst_pop_btnagree);
		Button btnIgnore = (Button)v.findViewById(R.id.circlefriend_requst_pop_btnignore);
		Button btnRefuse = (Button)v.findViewById(R.id.circlefriend_requst_pop_btnrefuse);
		imageLoader.displayImage(inviteInfo.previewAvatar, imgAvatar, avatarOptions);
		txtName.setText(inviteInfo.realName);
		txtVerify.setText(inviteInfo.description);
		btnAgree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Agree does not send anything at once: the circle picker runs first, and its
				// result arrives in onActivityResult.
				startActivityForResult(new Intent(mActivity,Circle_Select_Common.class),REQUEST_CODE_AGREE);
			}
		});
		btnIgnore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignore and refuse close the popup and then send their request for
				// selected_objId.
				removeCustomDialog(2);
				mDoKind = DoKind.IGNORE;
				doWork();
			}
		});
		btnRefuse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				removeCustomDialog(2);
				mDoKind = DoKind.REFUSE;
				doWork();
			}
		});
	}
}
