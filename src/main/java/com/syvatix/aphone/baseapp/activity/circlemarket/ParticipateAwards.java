/*
 * Shows the currently valid experience coupons and the participation rule, with links to
 * ExperienceProduct and to CouponsHistory. onCreate binds the views, sets up an empty
 * ParticipateInfo and the adapter, then calls doWork for LOAD. The callback's get asks SignGift
 * for the valid coupons, and its update replaces participateInfo with item.msgBag.item, sets the
 * rule text, resizes the list and notifies the adapter. The adapter reads
 * participateInfo.experienceCoupon through the field on each call, so replacing the field is
 * enough for the rows to follow the new data.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyListView;
import com.syvatix.aphone.baseapp.dao.circlemarket.SignGift;
import com.syvatix.aphone.baseapp.model.circlemarket.ExperienceCouponInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ParticipateInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.UIHelper;

/*
 * 参与奖励
 */
public class ParticipateAwards extends ThreadActivity {
	private ImageButton btnReturn;   //返回按钮
	private MyListView listCoupons; //体验券列表
	private Button btnGoExperience; //去体验
	private TextView txtGoCoupons; //以往优惠券
	private TextView txtRule;  //规则
	/**
	 * Replaced as a whole by each successful response; the adapter keeps no reference of its own
	 * to the coupon list.
	 */
	private ParticipateInfo participateInfo; //参与信息
	private CouponsAdapter adapter; //适配器
	private enum DoWork {
		LOAD
	}
	private DoWork mDoWork; //接口请求类型
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.participateawards);
		// initView must run before initData: it assigns mHttpQueue, which doWork uses for the
		// request that initData starts.
		initView();
		initData();
		setListener();
	}
	/*
	 * 初始化控件
	 */
	private void initView(){
		btnReturn=(ImageButton) this.findViewById(R.id.participateawards_btnreturn);
		listCoupons=(MyListView) this.findViewById(R.id.lv_coupons);
		btnGoExperience=(Button)this.findViewById(R.id.btn_goexperience);//去体验
		txtGoCoupons=(TextView) this.findViewById(R.id.txt_gocoupons);
		txtRule=(TextView) this.findViewById(R.id.txt_rule);
		mHttpQueue = HttpQueue.getInstance();
	}
	/*
	 *初始化数据 
	 */
	private void initData(){
		// Gives the adapter an object to read before the response arrives; getCount reads its
		// experienceCoupon list.
		participateInfo =new ParticipateInfo();
		adapter = new CouponsAdapter(this);
		listCoupons.setDivider(null);
		// While the coupon list has zero items, before the response or after a failed one,
		// box_boxempty is shown in place of the list.
		listCoupons.setEmptyView(findViewById(R.id.box_boxempty));
		listCoupons.setAdapter(adapter);
		mDoWork = DoWork.LOAD;
		doWork();
	}
	/*
	 * 设置监听器 
	 */
	private void setListener(){
		/* 返回前页 */
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		/*进入体验商品*/
		btnGoExperience.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap starts a new ExperienceProduct screen on top of this one; the Intent
				// carries no extras.
				startActivity(new Intent(ParticipateAwards.this,ExperienceProduct.class));
			}
		});
		/* 进入往期优惠券列表*/
		txtGoCoupons.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens CouponsHistory, which sends its own request for past coupons.
				startActivity(new Intent(ParticipateAwards.this,CouponsHistory.class));
			}
		});	
	}
	/*
	 * 执行接口请求 
	 */
	@Override
	public void doWork() {
		showProgressDialog("进程处理中...");
		final HttpItem item = new HttpItem();
		switch (mDoWork) {
		case LOAD:
			item.callback = new HttpCallback()
			{
				@Override
				public void update() {
					updateProgressDialog();
					// On failure the message is shown, and participateInfo, the rule text and the
					// list stay as they were.
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
						return;
					}
					// The response item is cast to ParticipateInfo; the one object carries both
					// the rule text and the coupon list.
					participateInfo=(ParticipateInfo) item.msgBag.item;				
					txtRule.setText(participateInfo.participateRule);
					// The list height is set through UIHelper from its children; this runs after
					// participateInfo is replaced and before the adapter is notified.
					UIHelper.setListViewHeightBasedOnChildren(listCoupons);//计算listview高度
					adapter.notifyDataSetChanged();
				}
				@Override
				public MessageBag get() {
					return SignGift.getInstance().getValidExperienceCoupon();
				}
			};
			mHttpQueue.download(item);
			break;
		}
	}
	/*
	 * 列表适配器
	 */
	private  class  CouponsAdapter extends BaseAdapter{
		LayoutInflater inflater;
		public CouponsAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return participateInfo.experienceCoupon.size(); 
		}
		@Override
		public Object getItem(int position) {
			return participateInfo.experienceCoupon.get(position);	
		}
		@Override
		public long getItemId(int position) {
			// Row ids are positions, not coupon identities.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows bring their ViewHolder in the tag, so the lookups below run only for
			// newly inflated rows.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.couponsitem, null);	
				holder = new ViewHolder();
				holder.txtCouponsCount = (TextView) convertView.findViewById(R.id.txt_couponscount);//优惠券数目
				holder.txtDate = (TextView) convertView.findViewById(R.id.txt_date);//日期
				holder.txtDetails = (TextView) convertView.findViewById(R.id.txt_details);//优惠券说明
				holder.txtNull=(TextView)convertView.findViewById(R.id.txt_null);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ExperienceCouponInfo info = participateInfo.experienceCoupon.get(position);//列表绑定内容
			holder.txtDate.setText(info.validTips); //有效期
			holder.txtCouponsCount.setText(info.countTips); //票数
			holder.txtDetails.setText(info.getType);//领取方式
			// With a single coupon, position 0 is also the last, so its txtNull is hidden; the
			// else branch restores visibility on recycled rows.
			if(position==participateInfo.experienceCoupon.size()-1)//末条列表隐藏分割线
				holder.txtNull.setVisibility(View.GONE);
			else
				holder.txtNull.setVisibility(View.VISIBLE);
			return convertView;
		}
		/**
		 * This holder has no txtDescribe, so that view in the shared couponsitem layout keeps its
		 * inflated state here.
		 */
		private  class ViewHolder{
			TextView txtDate;
			TextView txtCouponsCount;
			TextView txtDetails;
			TextView txtNull;
		}
	}
}
