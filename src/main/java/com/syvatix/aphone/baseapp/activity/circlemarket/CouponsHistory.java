/*
 * Shows the past experience coupons fetched through SignGift. onCreate binds the views and then
 * initData attaches an empty list to the adapter and calls doWork with the LOAD request type. The
 * callback's get asks SignGift for the coupon history, and its update appends item.msgBag.list to
 * listExperienceCoupon and notifies the adapter. The adapter reads that same list field on every
 * call, so this list is the only state shared between the request and the rows.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.circlemarket.SignGift;
import com.syvatix.aphone.baseapp.model.circlemarket.ExperienceCouponInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/*
 * 往期领取
 */
public class CouponsHistory extends ThreadActivity {
	private ImageButton btnReturn;   //返回按钮
	private ListView lvCouponsHistory; //列表
	private List<ExperienceCouponInfo> listExperienceCoupon; //往期体验券列表
	private CouponsAdapter adapter; //适配器
	/**
	 * Only one request type exists, so the switch in doWork has one branch; a new request needs a
	 * constant here and a case there.
	 */
	private enum DoWork {
		LOAD
	}
	private DoWork mDoWork; //接口请求类型
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pastcoupons);
		// initView must run before initData: it assigns mHttpQueue, which doWork uses to send the
		// request that initData starts.
		initView();
		initData();
		setListener();
	}
	/*
	 * 初始化控件
	 */
	private void initView(){
		btnReturn=(ImageButton) this.findViewById(R.id.pastcoupons_btnreturn);
		lvCouponsHistory=(ListView) this.findViewById(R.id.lv_pastcoupons);
		mHttpQueue = HttpQueue.getInstance();
	}
	/*
	 *初始化数据 
	 */
	private void initData(){
		// Created before the adapter is attached, since getCount reads the size of this list once
		// the list view asks for rows.
		listExperienceCoupon = new ArrayList<ExperienceCouponInfo>();
		adapter = new CouponsAdapter(this);
		lvCouponsHistory.setDivider(null);
		// With zero coupons, the box_boxempty view is shown instead of the list, both before the
		// response arrives and after a failed one.
		lvCouponsHistory.setEmptyView(findViewById(R.id.box_boxempty));
		lvCouponsHistory.setAdapter(adapter);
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
					// On a failed response the message is shown and the list is left as it was.
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
						return;
					}
					// The new coupons are appended to whatever the list already holds; notifying
					// afterwards makes the list view call getCount and getView again.
					listExperienceCoupon.addAll(item.msgBag.list);
					adapter.notifyDataSetChanged();
				}
				@Override
				public MessageBag get() {
					return SignGift.getInstance().getHistoryExperienceCoupon();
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
			return listExperienceCoupon.size(); 
		}
		@Override
		public Object getItem(int position) {
			return listExperienceCoupon.get(position);	
		}
		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so an id names a slot, not a coupon.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows carry their ViewHolder in the tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.couponsitem, null);	
				holder = new ViewHolder();
				holder.txtCouponsCount = (TextView) convertView.findViewById(R.id.txt_couponscount);//优惠券数目
				holder.txtDate = (TextView) convertView.findViewById(R.id.txt_date);//日期
				holder.txtDetails = (TextView) convertView.findViewById(R.id.txt_details);//优惠券说明
				holder.txtDescribe =(TextView) convertView.findViewById(R.id.txt_describe);
				holder.txtNull=(TextView)convertView.findViewById(R.id.txt_null);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ExperienceCouponInfo info = listExperienceCoupon.get(position);//列表绑定内容
			holder.txtDate.setText(info.validTips); //有效期
			holder.txtCouponsCount.setText(info.countTips); //票数
			holder.txtDetails.setText(info.getType);//领取方式
			// ParticipateAwards binds the same couponsitem layout without touching this field;
			// here it is made visible on every bind.
			holder.txtDescribe.setVisibility(View.VISIBLE);//往期描述
			holder.txtDescribe.setText(info.hisType);
			// Both branches are needed because a recycled row keeps its old visibility; with 3
			// coupons, position 2 hides txtNull and positions 0 and 1 show it.
			if(position==listExperienceCoupon.size()-1)//末条列表隐藏分割线
				holder.txtNull.setVisibility(View.GONE);
			else
				holder.txtNull.setVisibility(View.VISIBLE);
			return convertView;
		}
		private  class ViewHolder{
			TextView txtDate;
			TextView txtCouponsCount;
			TextView txtDetails;
			TextView txtDescribe;
			TextView txtNull;
		}
	}
}
