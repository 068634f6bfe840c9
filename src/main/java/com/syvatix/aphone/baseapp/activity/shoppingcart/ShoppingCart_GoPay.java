/*
 * Shows the orders awaiting payment as an expandable list of seller groups with their products,
 * lets the user tick orders, and pays them from the wallet balance or, when the balance falls
 * short, through an external payment channel. Every network step goes through doWork, which reads
 * the shared mDoKind field to pick a request, queues it on HttpQueue and handles the reply in the
 * callback's update method. Loading fills baseData and the totals, and if the balance is short it
 * then fetches the channel list into the grid. A channel payment first asks the server for channel
 * parameters and hands them to that channel's SDK or activity, storing payOrderId. When the
 * channel reports back, a server check runs, and status 1 opens the order share screen and closes
 * this one.
 */
package com.syvatix.aphone.baseapp.activity.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.account.Account_WapPay;
import com.syvatix.aphone.baseapp.activity.buyer.Order_Share;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.Upomp_Pay_Info;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.common.entity.XmlDefinition;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.account.Account;
import com.syvatix.aphone.baseapp.dao.shoppingcart.Settlement;
import com.syvatix.aphone.baseapp.model.account.AlipayResult;
import com.syvatix.aphone.baseapp.model.account.PayChannelInfo;
import com.syvatix.aphone.baseapp.model.account.msgEntity.AlipayApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeCheckBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.UnionRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.WxzfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.YjfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.shoppingcart.Pay_BaseInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Pay_OrderInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Pay_ProdocutInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.upomp.lthj.util.PluginHelper;
import com.dorrafen.micropay.sdk.YiJiPayPlugin;

import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Fields below are shared by the click handlers, the adapters and the doWork callbacks. Values
 * such as payChannel, notEnoughAmount and productOrderIds are read when a request is built, so
 * they must be set before doWork is called.
 */
public class ShoppingCart_GoPay extends ThreadActivity {
	private ExpandableAdapter adapter;

	/**
	 * Request codes matched in onActivityResult. 100 is handed to YiJiPayPlugin.startPay and 200
	 * to startActivityForResult for the wallet web pay screen.
	 */
	private static final int REQUEST_CODE_CFTPAY = 200;// 调用财付通支付的
	private static final int REQUEST_CODE_YJFPAY = 100;// 调用易极付支付的

	private ImageButton btnRefresh;
	private RelativeLayout boxCancel;
	private ImageView imgCancel;
	private ImageView imgReturn;
	private ExpandableListView elvPayList;
	private View footView;
	private TextView txtOrderAmount;// 订单金额
	private TextView txtBalance;// 钱包余额
	private LinearLayout boxBalanceNotEnough;// 钱包不足盒子
	private TextView txtBalanceNotEnough;// 余额不足额度
	private Button btnPay;// 支付按钮

	/**
	 * doWork reads this once per call, so every caller sets it immediately before calling doWork.
	 */
	private DoKind mDoKind;// 操作
	/**
	 * Comma-separated ids. The first load takes them from the intent, and every pay click rebuilds
	 * them from the ticked orders.
	 */
	private String productOrderIds;// 产品订单id
	/**
	 * Reused buffer for getProductOrderIds, which clears it on each call.
	 */
	private StringBuffer orderIds;// 订单id列表
	private Pay_BaseInfo baseData;// 支付初始化数据
	/**
	 * Total minus balance, so it is zero or negative when the balance covers the total. Only a
	 * positive value is sent to the external channels as the amount to charge.
	 */
	private double notEnoughAmount;// 金额不足数
	private double totalAmount;// 总金额

	private MyGridView gridView;
	private List<PayChannelInfo> listChannel;
	private GridAdapter gridAdapter;
	/**
	 * Index of the highlighted channel cell. It starts at 0, so the first channel is selected as
	 * soon as the grid is drawn.
	 */
	private int selectPosition = 0;

	/**
	 * Order id that the server check in ORDERPAY_CALLBACK uses. It is set from the channel reply,
	 * or from the web pay result, before the check runs.
	 */
	private String payOrderId;
	private int payChannel; // -1:余额,0:银联,2:支付宝,3:易极付,4:财付通,6:微信

	/**
	 * Built fresh for each WeChat request. msgApi is created when the activity object is
	 * constructed, with the activity as context.
	 */
	PayReq req;
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	// 来自哪里，默认0为从购物车过来，1为其他

	private int from = 0;

	/**
	 * Kept so the inner classes and the payment thread can pass the activity as a context.
	 */
	private Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoppingcart_gopay);
		this.mActivity = this;
		createImageLoaderInstance();
		// initView must run first, because initData touches these views and attaches footView;
		// setListener relies on gridView and btnPay being found.
		initView();
		initData();
		setListener();
	}

	/**
	 * 初始化基本控件
	 */
	private void initView() {
		boxCancel = (RelativeLayout) findViewById(R.id.box_cancel);
		imgCancel = (ImageView) findViewById(R.id.img_cancel);
		imgReturn = (ImageView) findViewById(R.id.img_return);
		btnRefresh = (ImageButton) findViewById(R.id.btn_refresh);
		elvPayList = (ExpandableListView) findViewById(R.id.elv_shoppingcart_gopay);
		// The footer is inflated on its own and later added to the list, so its views are looked
		// up through footView rather than through findViewById.
		footView = LayoutInflater.from(this).inflate(
				R.layout.shoppingcart_gopay_footview, null);
		txtOrderAmount = (TextView) footView.findViewById(R.id.txt_totalamount);
		txtBalance = (TextView) footView.findViewById(R.id.txt_balance);
		boxBalanceNotEnough = (LinearLayout) footView
				.findViewById(R.id.box_balancenotenough);
		txtBalanceNotEnough = (TextView) footView
				.findViewById(R.id.txt_balancenotenough);
		btnPay = (Button) footView.findViewById(R.id.btn_pay);

		gridView = (MyGridView) footView.findViewById(R.id.gv_paytype);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		from = getIntent().getIntExtra("from", 0);
		productOrderIds = getIntent().getStringExtra("productOrderIds");// 获取产品订单id从购物车扔过来的

		// from 1 shows the cancel icon, and any other value shows the return icon.
		if (from == 1) {
			imgCancel.setVisibility(View.VISIBLE);
			imgReturn.setVisibility(View.GONE);
		} else {
			imgCancel.setVisibility(View.GONE);
			imgReturn.setVisibility(View.VISIBLE);
		}
		orderIds = new StringBuffer();
		baseData = new Pay_BaseInfo();// 初始化基本对象
		this.adapter = new ExpandableAdapter(this);
		elvPayList.setGroupIndicator(null);
		// The footer is added before setAdapter, which older Android versions require.
		elvPayList.addFooterView(footView);
		elvPayList.setAdapter(adapter);
		// Defaults to balance payment until a channel cell is drawn and overwrites it.
		payChannel = -1;
		mHttpQueue = HttpQueue.getInstance();
		this.mDoKind = DoKind.DATALOAD;
		// Starts the first load, using the ids that came in the intent.
		doWork();
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		boxCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (from == 1) {
					// From another screen, cancelling closes every activity except the main one
					// and then this one.
					ActivityTaskManager.getInstance().closeAllActivityExceptOne(
							BaseConfig.getPackageName() + ".activity.MainActivity");
					finish();
				} else
					back();
			}
		});
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads the order data and totals from the server.
				ShoppingCart_GoPay.this.mDoKind = DoKind.DATALOAD;
				doWork();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the index is stored here. notifyDataSetChanged redraws the cells, and
				// getView writes payChannel for the selected cell.
				selectPosition = position;
				gridAdapter.notifyDataSetChanged();
			}
		});
		btnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ids are recomputed from the checkboxes so that the request matches what is
				// ticked now.
				productOrderIds = getProductOrderIds();
				if (productOrderIds.length() == 0) {
					toastMessage("请选择要购买的订单再付款");
					return;
				} else { // 不为空
					switch (notEnoughAmount > 0 ? payChannel : -1) {
					// Balance pay needs the whole total covered, and is used whenever the balance
					// covers it. Every other channel is asked to charge only notEnoughAmount.
					case -1:
						// This case is also reached when there is a shortfall but payChannel is
						// still -1 because no channel cell was drawn. Then totalAmount exceeds the
						// balance and only the toast is shown. Example: total 120 and balance 150
						// give a shortfall of -30, so the order is paid from balance.
						if (totalAmount > baseData.balance) {
							toastMessage("余额不足,请选择其他支付方式");
						} else {
							// 余额支付
							ShoppingCart_GoPay.this.mDoKind = DoKind.BALANCEPAY;
							doWork();
						}
						break;
					case 4:
						// Opens the wallet web pay screen with the shortfall, the ids and channel
						// 4. Its result comes back in onActivityResult under REQUEST_CODE_CFTPAY.
						Intent paywapIntent = new Intent();
						paywapIntent.putExtra("amount",
								notEnoughAmount);
						paywapIntent.putExtra("productOrderIds",
								productOrderIds);
						paywapIntent.putExtra("channel", 4);
						paywapIntent.setClass(mActivity, Account_WapPay.class);
						startActivityForResult(paywapIntent,
								REQUEST_CODE_CFTPAY);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_left_out);
						break;
					// Channels 0, 3, 2 and 6 each first request channel parameters from the server
					// through doWork.
					case 0:
						// 银联
						ShoppingCart_GoPay.this.mDoKind = DoKind.UNIONPAY_REQUEST;
						doWork();
						break;
					case 3:
						// 易极付
						ShoppingCart_GoPay.this.mDoKind = DoKind.YIJIPAY_REQUEST;
						doWork();
						break;
					case 2:
						// 支付宝
						ShoppingCart_GoPay.this.mDoKind = DoKind.ALIPAY_REQUEST;
						doWork();
						break;
					case 6:
						// 微信
						ShoppingCart_GoPay.this.mDoKind = DoKind.WEIXIN_REQUEST;
						doWork();
						break;
					// A channel type not listed here makes the click do nothing.
					default:
						break;
					}
				}
			}
		});
	}

	/**
	 * 做什么工作
	 */
	@Override
	public void doWork() {
		// Shown for every kind; each update callback calls updateProgressDialog before handling
		// the reply.
		showProgressDialog("进程处理中...");
		// A new item is built per call and is final, so the callback can read item.msgBag once the
		// queue has filled it.
		final HttpItem item = new HttpItem();
		switch (mDoKind) {
		// 数据加载
		case DATALOAD:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// Replacing baseData and notifying the adapter redraws the list, because
						// the adapters read baseData directly.
						baseData = (Pay_BaseInfo) item.msgBag.item;
						adapter.notifyDataSetChanged();
						// Expanded here, outside the list's layout pass, so the rows on screen hold every order.
						for (int i = 0; i < baseData.listOrder.size(); i++) {
							elvPayList.expandGroup(i);
						}
						txtOrderAmount.setText("￥"
								+ GeneralUtil.doubleRound(baseData.totalAmount));// 订单总金额
						txtBalance.setText("￥" + baseData.balance);
						totalAmount = baseData.totalAmount;
						// Example: total 200 and balance 150 give 50, so the box shows "￥-50" and
						// the channel list is fetched.
						notEnoughAmount = baseData.totalAmount
								- baseData.balance;
						if (notEnoughAmount > 0) {
							boxBalanceNotEnough.setVisibility(View.VISIBLE);
							txtBalanceNotEnough
									.setText("￥-"
											+ GeneralUtil
													.doubleRound(baseData.totalAmount
															- baseData.balance));
							// A new list and adapter are made on each load with a shortfall, so a
							// refresh does not add the channels a second time to the old list.
							listChannel = new ArrayList<PayChannelInfo>();
							gridAdapter = new GridAdapter();
							gridView.setAdapter(gridAdapter);
							// Chains a second request, which shows its own progress dialog.
							mDoKind = DoKind.GETCHANNELLIST;
							doWork();
						} else {
							boxBalanceNotEnough.setVisibility(View.GONE);
							// With no shortfall the grid is not filled, and pay clicks always take
							// the balance branch.
							payChannel = -1;
						}
					}
				}

				@Override
				public MessageBag get() {
					// displayWidth is sent with the ids, presumably so the server can size image
					// addresses for the screen.
					return Settlement.getInstance().orderGoNewPayment(
							productOrderIds, displayWidth);
				}
			};
			mHttpQueue.download(item);
			break;
		case BALANCEPAY:
			// 余额支付
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						paySuccess();
					}
				}

				@Override
				public MessageBag get() {
					// Pays all the ticked ids from the wallet balance; no amount is passed.
					return Settlement.getInstance().orderBatchPayment(
							productOrderIds);
				}
			};
			mHttpQueue.download(item);
			break;
		case YIJIPAY_REQUEST:
			// 调用易极付
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						YjfRechargeApplyBag yjfBag = (YjfRechargeApplyBag) item.msgBag;
						try {
							// Saved before the plugin starts, so the check after onActivityResult
							// uses this order id.
							payOrderId = yjfBag.orderId;
							// The plugin reports its outcome through onActivityResult with
							// REQUEST_CODE_YJFPAY; the user id is passed as a string.
							YiJiPayPlugin
									.startPay(mActivity, REQUEST_CODE_YJFPAY,
											yjfBag.partnerId, yjfBag.partnerId,
											yjfBag.orderId,
											yjfBag.securityCheckKey,
											Long.toString(UserInfo.getUserID()));
						} catch (Exception e) {
							// Failures are only logged and the progress dialog is already closed,
							// so the user sees no message.
							Log.write(new Exception(Upomp_Pay_Info.tag
									+ ":Exception is " + e));
						}

					}
				}

				@Override
				public MessageBag get() {
					return Settlement.getInstance()
							.payOrderPaymentYijiPay(productOrderIds,
									notEnoughAmount);
				}
			};
			mHttpQueue.download(item);

			break;
		case UNIONPAY_REQUEST:
			// 调用银联
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						try {
							UnionRechargeApplyBag unionBag = (UnionRechargeApplyBag) item.msgBag;
							payOrderId = unionBag.merchantOrderId;
							// The reply is copied into the static Upomp_Pay_Info fields, and the
							// plugin XML is then built from the stored sign.
							Upomp_Pay_Info.merchantId = unionBag.merchantId;
							Upomp_Pay_Info.merchantOrderId = unionBag.merchantOrderId;
							Upomp_Pay_Info.merchantOrderTime = unionBag.merchantOrderTime;
							Upomp_Pay_Info.xmlSign = unionBag.sign;
							String payXml = XmlDefinition.ReturnXml(
									Upomp_Pay_Info.xmlSign,
									3);
							// The plugin's reply arrives in the Handler made by start_upomp_pay.
							start_upomp_pay(payXml);
						} catch (Exception e) {
							Log.write(new Exception(Upomp_Pay_Info.tag
									+ ":Exception is " + e));
						}

					}
				}

				@Override
				public MessageBag get() {
					return Settlement.getInstance()
							.payOrderPaymentUnionPay(productOrderIds,
									notEnoughAmount);
				}
			};
			mHttpQueue.download(item);
			break;
		case ALIPAY_REQUEST:
			// 调用支付宝
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						AlipayApplyBag alipayBag = (AlipayApplyBag) item.msgBag;
						payOrderId = alipayBag.outTradeNo;
						// payInfo is the signed order string from the server, passed unchanged to
						// PayTask.
						start_alipay(alipayBag.payInfo);
					}
				}

				@Override
				public AlipayApplyBag get() {
					return Settlement.getInstance()
							.payOrderPaymentAliPay(productOrderIds,
									notEnoughAmount);
				}
			};
			mHttpQueue.download(item);
			break;
		case WEIXIN_REQUEST:
			// 调用微信支付
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						WxzfRechargeApplyBag wxpayBag = (WxzfRechargeApplyBag) item.msgBag;
						req = new PayReq();
						// The app id from the reply is registered before sendReq.
						msgApi.registerApp(wxpayBag.appId);
						req.appId = wxpayBag.appId;
						req.partnerId = wxpayBag.partnerId;
						req.prepayId = wxpayBag.prepayId;
						req.packageValue = wxpayBag.packageValue;
						req.nonceStr = wxpayBag.nonceStr;
						req.timeStamp = wxpayBag.timeStamp;
						req.sign = wxpayBag.sign;
						req.extData = "OrderPay"; // optional
						// Saved so CheckWxPay can run the server check for this payment.
						payOrderId = wxpayBag.outTradeNo;
						// No result is handled here; the check starts only when CheckWxPay is
						// called.
						msgApi.sendReq(req);
					}
				}

				@Override
				public WxzfRechargeApplyBag get() {
					return Settlement.getInstance().payOrderPaymentWXPay(
							productOrderIds, notEnoughAmount);
				}
			};
			mHttpQueue.download(item);
			break;
		case ORDERPAY_CALLBACK:
			// 回调
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						RechargeCheckBag checkBag = (RechargeCheckBag) item.msgBag;
						// checkStatus decides between paySuccess and a failure message in
						// payCallBack.
						payCallBack(checkBag.checkStatus);
					}
				}

				@Override
				public MessageBag get() {
					// payOrderId and payChannel are read when get runs, so the values in force at
					// that moment are used.
					return Settlement.getInstance().payOrderPaymentCheck(
							payOrderId, payChannel);
				}
			};
			mHttpQueue.download(item);
			break;
		// 获取支付渠道列表
		case GETCHANNELLIST:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// Appends to the list made during the data load. The redraw then
						// highlights cell selectPosition and sets payChannel from it.
						listChannel.addAll(item.msgBag.list);
						gridAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public MessageBag get() {
					return Account.getInstance().getChannelList();
				}
			};
			mHttpQueue.download(item);
			break;
		default:
			break;
		}
	}

	// 微信支付回调
	public void CheckWxPay() {
		this.mDoKind = DoKind.ORDERPAY_CALLBACK;
		doWork();
	}

	/**
	 * One value per request that doWork can send; the variable mDoKind holds the current one.
	 */
	private enum DoKind {
		DATALOAD, // 数据加载
		BALANCEPAY, // 余额支付
		YIJIPAY_REQUEST, // 调用易极付
		UNIONPAY_REQUEST, // 调用银联
		ALIPAY_REQUEST, // 调用支付宝
		WEIXIN_REQUEST, // 调用微信支付
		ORDERPAY_CALLBACK,// 支付回调
		GETCHANNELLIST
		// 获取支付渠道列表
	}

	/**
	 * 调用支付返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_YJFPAY) {
			// 易极付
			// 200 and 201 both go to the server status check, 300 is treated as a cancel, and any
			// other code as a failure.
			if (resultCode == 200) {
				mDoKind = DoKind.ORDERPAY_CALLBACK;
				doWork();
			} else if (resultCode == 300) {
				tipMessage("支付取消,请尝试重新支付!");
			} else if (resultCode == 201) {
				mDoKind = DoKind.ORDERPAY_CALLBACK;
				doWork();
			} else {
				tipMessage("支付失败,请尝试重新支付!");
			}
		} else if (requestCode == REQUEST_CODE_CFTPAY) {
			// 财付通
			// Only on RESULT_OK is data read, so a cancel with a null intent does not reach
			// getStringExtra.
			if (resultCode == RESULT_OK) {
				// Wallet web pay returns the id of the order it paid, and the check then runs on
				// that id.
				payOrderId = data.getStringExtra("payOrderId");
				mDoKind = DoKind.ORDERPAY_CALLBACK;
				doWork();
			} else {
				// Every result other than RESULT_OK, including a cancel, is reported as a failure.
				tipMessage("支付失败,请尝试重新支付!");
			}
		}
	}

	/**
	 * 调用支付宝支付
	 * 
	 * @param payInfo
	 */
	public void start_alipay(String payInfo) {
		// 必须异步调用
		// Created on the calling thread, which is the main thread when called from the Alipay
		// update callback. handleMessage therefore runs on the UI thread and may touch views and
		// call doWork.
		Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// msg.obj is the raw result string from PayTask; AlipayResult pulls resultStatus
				// out of it.
				AlipayResult resultObj = new AlipayResult((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					mDoKind = DoKind.ORDERPAY_CALLBACK;
					doWork();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）"
					mDoKind = DoKind.ORDERPAY_CALLBACK;
					doWork();
				} else {
					// Any other status, including a user cancel, is reported as a failure with no
					// server check.
					tipMessage("支付失败,请尝试重新支付!");
				}
			};
		};
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the payment screen finishes, so it runs on the new
				// thread, and its result string is posted back through mHandler.
				PayTask alipay = new PayTask(mActivity);
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 银联调用支付
	 */
	public void start_upomp_pay(String payXml) {
		try {
			// The XML is encoded with the platform's default charset before it is put into the
			// bundle.
			byte[] to_upomp = payXml.getBytes();
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					byte[] data = (byte[]) msg.obj;
					// A null reply from the plugin is ignored without any message.
					if (data != null) {
						DocumentBuilderFactory factory = DocumentBuilderFactory
								.newInstance();
						// 禁止DOCTYPE声明，防止外部实体注入；解析器不支持时忽略
						try {
							factory.setFeature(
									"http://apache.org/xml/features/disallow-doctype-decl",
									true);
						} catch (ParserConfigurationException ignored) {
						}
						DocumentBuilder builder;
						try {
							builder = factory.newDocumentBuilder();
							Document document = builder
									.parse(new ByteArrayInputStream(data));
							// Reads the first respCode element. If it is missing, the resulting
							// exception is caught below and the unknown-error message is shown.
							String respCode = document
									.getElementsByTagName(
											"respCode").item(0)
									.getTextContent();
							// Both codes lead to the server check, and every other code is shown
							// as a failure.
							if (respCode.equals("0000")
									|| respCode.equals("2098")) {
								// 表示：支付处理成功,
								mDoKind = DoKind.ORDERPAY_CALLBACK;
								doWork();
							} else {
								tipMessage("支付失败,请尝试重新支付!");
							}
						} catch (Exception e) {
							Log.write(e);
							tipMessage("未知错误，请稍后查看余额！");
						}
					}
				}
			};
			Bundle b = new Bundle();
			b.putByteArray("xml", to_upomp);
			// The bundle carries the XML, the plugin command and the test flag from
			// BaseConfig.isTest.
			b.putString("action_cmd",
					Upomp_Pay_Info.CMD_PAY_PLUGIN);
			b.putBoolean("test", BaseConfig.isTest());
			PluginHelper.LaunchPlugin(mActivity, handler, b);

		}

		catch (Exception e) {
			// Errors while launching the plugin go only to standard output; the user sees nothing.
			System.out.println(e);
		}
	}

	/**
	 * Only a check that found the payment paid (status 1) leads to paySuccess.
	 */
	private void payCallBack(int payStatus) {
		if (payStatus == 1) {
			paySuccess();
		} else {
			tipMessage("支付失败,请尝试重新支付!");
		}
	}

	/**
	 * Opens the share screen with the paid ids, type 0 and from, and then finishes so Back does
	 * not return to this paid order.
	 */
	private void paySuccess() {
		Intent it = new Intent();
		it.setClass(this, Order_Share.class);
		it.putExtra("orderId", productOrderIds);
		it.putExtra("type", 0);
		it.putExtra("from", from);
		startActivity(it);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		finish();
	}

	/**
	 * 获取选择的产品订单id
	 * 
	 * @return String 产品订单id串
	 */
	private String getProductOrderIds() {
		// The buffer is cleared first, because it is reused on every pay click.
		orderIds.delete(0, orderIds.length());
		for (int i = 0; i < baseData.listOrder.size(); i++) {
			if (baseData.listOrder.get(i).isChecked) {
				// Each checked order adds "id," to the buffer. Example: orders 11 and 15 checked
				// give "11,15,".
				orderIds.append(baseData.listOrder.get(i).orderId + ",");
			}
		}
		if (orderIds.length() == 0) {
			return "";
		}
		// Drops the trailing comma, so "11,15," becomes "11,15"; with nothing checked the method
		// has already returned "".
		return orderIds.substring(0, orderIds.length() - 1);
	}

	/**
	 * Groups are orders and children are their products, both read live from baseData. Replacing
	 * baseData and calling notifyDataSetChanged therefore redraws the list.
	 */
	class ExpandableAdapter extends BaseExpandableListAdapter {
		Context context;
		private int mHideGroupPos = -1;

		public ExpandableAdapter(Context context) {
			this.context = context;

		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return baseData.listOrder.get(groupPosition).listProduct
					.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return baseData.listOrder.get(groupPosition).listProduct.size();
		}

		/**
		 * Rows are recycled through ViewHolder, so every field shown is set again on each bind.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.gopay_childitem, null);
				holder.imgProductPic = (ImageView) convertView
						.findViewById(R.id.img_product);
				holder.txtProductName = (TextView) convertView
						.findViewById(R.id.txt_productname);
				holder.txtPrice = (TextView) convertView
						.findViewById(R.id.txt_productprice);
				holder.txtQuantity = (TextView) convertView
						.findViewById(R.id.txt_productquantity);
				holder.boxFoot = (LinearLayout) convertView
						.findViewById(R.id.box_caculate);
				holder.txtGroupQuantity = (TextView) convertView
						.findViewById(R.id.txt_groupquantity);
				holder.txtGroupAmount = (TextView) convertView
						.findViewById(R.id.txt_groupamount);
				holder.txtFreightAmount = (TextView) convertView
						.findViewById(R.id.txt_freight);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Pay_ProdocutInfo productInfo = baseData.listOrder
					.get(groupPosition).listProduct.get(childPosition);
			// Only the last product of an order shows that order's footer with product count,
			// amount and freight; other rows hide it.
			if (isLastChild) {
				holder.boxFoot.setVisibility(View.VISIBLE);
				holder.txtGroupQuantity.setText("共计"
						+ baseData.listOrder.get(groupPosition).orderProductCount
						+ "件商品");
				holder.txtGroupAmount.getPaint().setFakeBoldText(true);
				holder.txtGroupAmount
						.setText("￥"
								+ GeneralUtil
										.doubleRound(baseData.listOrder
												.get(groupPosition).amount));
				holder.txtFreightAmount
						.setText("快递:￥"
								+ baseData.listOrder.get(groupPosition).freightAmount);
			} else {
				holder.boxFoot.setVisibility(View.GONE);
			}

			imageLoader.displayImage(productInfo.upyunUrl,
					holder.imgProductPic, getLargeOptions());
			holder.txtProductName.setText(productInfo.name);
			holder.txtPrice.setText("￥:" + productInfo.price);
			holder.txtQuantity.setText("x" + productInfo.quantity);
			return convertView;
		}

		/**
		 * A single holder type serves both row kinds: child rows fill the product and footer
		 * fields, and group rows fill the checkbox, avatar, name and chat icon.
		 */
		class ViewHolder {
			ImageView imgProductPic;
			TextView txtProductName;// 产品名称
			TextView txtPrice;// 产品单价
			TextView txtQuantity;// 产品数量

			LinearLayout boxFoot;
			TextView txtGroupQuantity;
			TextView txtGroupAmount;
			TextView txtFreightAmount;// 快递费

			CheckBox cbGroup;
			ImageView imgAvatar;
			TextView txtSellerName;
			ImageView imgZx;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflaterGroup = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflaterGroup
						.inflate(R.layout.gopay_groupitem, null);
				holder.cbGroup = (CheckBox) convertView
						.findViewById(R.id.check_seller);
				holder.imgAvatar = (ImageView) convertView
						.findViewById(R.id.img_seller);
				holder.txtSellerName = (TextView) convertView
						.findViewById(R.id.gopay_sellername);
				holder.imgZx = (ImageView) convertView.findViewById(R.id.img_zx);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every group row that is drawn expands its group again, so groups stay open.
			elvPayList.expandGroup(groupPosition);
			final Pay_OrderInfo orderInfo = baseData.listOrder.get(groupPosition);
			imageLoader.displayImage(orderInfo.upyunPhotoUrl,
					holder.imgAvatar, getImageAvatarOptions(100));
			holder.txtSellerName.setText(orderInfo.realName);
			// The checked state comes from the model, because a recycled row may still show
			// another order's state.
			holder.cbGroup.setChecked(orderInfo.isChecked);
			// The listener is replaced on each bind, so it captures this row's groupPosition.
			holder.cbGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The total is summed again from scratch, as amount plus freight of each
					// checked order. Example: orders of 50+10 and 30+5 checked with balance 70
					// give 95, so the box shows "￥-25".
					totalAmount = 0;
					baseData.listOrder.get(groupPosition).isChecked = !baseData.listOrder
							.get(groupPosition).isChecked;
					for (int i = 0; i < baseData.listOrder.size(); i++) {
						if (baseData.listOrder.get(i).isChecked) {
							totalAmount += baseData.listOrder.get(i).amount
									+ baseData.listOrder.get(i).freightAmount;
						}
					}
					if (totalAmount - baseData.balance > 0) {
						boxBalanceNotEnough.setVisibility(View.VISIBLE);
						txtBalanceNotEnough
								.setText("￥-"
										+ GeneralUtil
												.doubleRound(totalAmount
														- baseData.balance));
					} else {
						boxBalanceNotEnough.setVisibility(View.GONE);
					}
					// Updated in step with the box, so the next pay click uses the new shortfall.
					notEnoughAmount = totalAmount - baseData.balance;
					txtOrderAmount.setText("￥"
							+ GeneralUtil.doubleRound(totalAmount));
				}
			});
			holder.imgZx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens a chat with the order's seller, passing the id as a string along with
					// name and photo.
					Intent intent = new Intent();
					intent.putExtra("userId",
							Long.toString(orderInfo.sellerId));
					intent.putExtra("realName", orderInfo.realName);
					intent.putExtra("photoUrl",
							orderInfo.upyunPhotoUrl);
					intent.setClass(ShoppingCart_GoPay.this,
							ChatActivity.class);
					startActivity(intent);
				}
			});
			return convertView;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return baseData.listOrder.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return baseData.listOrder.size();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * 隐藏group
		 * 
		 * @param groupPos
		 */
		public void hideGroup(int groupPos) {
			mHideGroupPos = groupPos;
		}

	}

	/**
	 * Shows listChannel in the footer grid, one icon per channel, and marks the cell at
	 * selectPosition.
	 */
	private class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listChannel.size();
		}

		@Override
		public Object getItem(int position) {
			return listChannel.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChannelHolder holder;
			if (convertView == null) {
				holder = new ChannelHolder();
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.shoppingcart_gopaytype_item, null);
				holder.boxSelect = (LinearLayout) convertView
						.findViewById(R.id.box_select);
				holder.image = (ImageView) convertView
						.findViewById(R.id.img_paytype);
				convertView.setTag(holder);
			} else {
				holder = (ChannelHolder) convertView.getTag();
			}
			final PayChannelInfo info = listChannel.get(position);

			imageLoader.displayImage("drawable://" + info.getIcon(),
					holder.image);
			if (position == selectPosition) {
				holder.boxSelect
						.setBackgroundResource(R.drawable.corners_select_paytype);
				// payChannel is written only while the selected cell is drawn, so its value
				// follows the most recent redraw.
				payChannel = info.getPayType();
			} else {
				// Clears the highlight that a recycled cell might still carry.
				holder.boxSelect.setBackgroundDrawable(null);
			}
			return convertView;
		}

		class ChannelHolder {
			private ImageView image;
			private LinearLayout boxSelect;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From another screen the back key is consumed and ignored, so the cancel box is the only
		// way to leave.
		if (from == 1) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				back();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
	}
}
