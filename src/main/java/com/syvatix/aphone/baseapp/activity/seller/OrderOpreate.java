/*
 * Binds the action controls of one seller order row to the order's status code, and sends each
 * user action to an IOrderProcess callback. A caller first hands over the row's views through
 * setView, then calls setListener with the row position, status and reason texts. setListener sets
 * the texts, visibility and click listeners, and those listeners later call the process with that
 * same position. Statuses 1, 11 and 13 touch only the right button, so the one-view setView is
 * enough for them. Every other handled status also uses the left button and the right text, which
 * only the three-view setView supplies.
 */
package com.syvatix.aphone.baseapp.activity.seller;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

// 订单操作类
public class OrderOpreate {
	/**
	 * Receives every action chosen in the row, and each call carries the position that was passed
	 * to setListener.
	 */
	private IOrderProcess process;
	private TextView btnLeft;
	private TextView btnRight;
	private TextView txtRight;
	
	public OrderOpreate(IOrderProcess _process) {
		process = _process;
	}
	
	/**
	 * Sets only the right button; btnLeft and txtRight keep whatever they held before, and stay
	 * null if they were never set.
	 */
	public void setView(TextView _btnRight) {
		btnRight = _btnRight;
	}
	
	public void setView(TextView _btnLeft, TextView _btnRight, TextView _txtRight) {
		btnLeft = _btnLeft;
		btnRight = _btnRight;
		txtRight = _txtRight;
	}
	
	/**
	 * Each call replaces the click listeners on the views it touches, so a recycled row ends up
	 * calling the process with its latest position. Views that a case does not touch keep their
	 * earlier text and visibility, and a status outside the listed cases changes nothing.
	 * deliveryMode picks the shipping path in status 1, and refundReason and returnReason are
	 * shown only in statuses 11 and 13.
	 */
	public void setListener(final BaseActivity mActivity, final int position, final int status, final int deliveryMode, final String refundReason, final String returnReason) {
		switch (status) {
		case 99: 	// 付款处理中
			btnLeft.setVisibility(View.GONE);
			btnRight.setVisibility(View.GONE);
			
			txtRight.setText("付款处理中");
			txtRight.setVisibility(View.VISIBLE);
			break;
			
		case 0: 	// 等待买家付款
			txtRight.setVisibility(View.GONE);
			
			btnLeft.setText("提醒付款");
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					process.remindPay(position);
				}
			});
			
			txtRight.setText("等待买家付款");
			txtRight.setVisibility(View.VISIBLE);
			break;
			
		case 1: 	// 卖家已确认 等待发货
			btnRight.setText("确认发货");
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Mode 0 ships without logistics details: after the confirm dialog, the
					// process gets an empty company and an empty number.
					if (deliveryMode == 0) {
						mActivity.tipConfirmMessage(mActivity.getString(R.string.order_list_waitdelivery_message), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								process.consignment(position, "", "");
							}
						});
					} else {
						LayoutInflater inflater = LayoutInflater.from(mActivity);
						final View dialog = inflater.inflate(R.layout.pop_order_consignment, null);
						// The dialog is shown under id 2, and every button below closes it with
						// removeCustomDialog(2).
						mActivity.showDialog(2, dialog, 300, 50, true, true, false, true);
						
						final EditText edtCompany = (EditText)dialog.findViewById(R.id.pop_order_consignment_edtlogisticscompany);
						final EditText edtNumber = (EditText)dialog.findViewById(R.id.pop_order_consignment_edtlogisticsnumber);
						final TextView txtError = (TextView)dialog.findViewById(R.id.pop_order_consignment_txterror);
						Button btnConfirm = (Button)dialog.findViewById(R.id.pop_order_consignment_btnconfirm);
						Button btnCancel = (Button)dialog.findViewById(R.id.pop_order_consignment_btncancel);
						
						txtError.setVisibility(View.GONE);
						
						btnConfirm.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								String company = edtCompany.getText().toString().trim();
								String number = edtNumber.getText().toString().trim();
								String error = "";
								
								// The two fields must be both empty or both filled; only one
								// filled is rejected. For example, company "" with number ""
								// passes and ships with empty details, while a filled company with
								// number "" shows the number error. The dialog then stays open
								// until the input is valid or cancelled.
								if (company.equals("")) {
									if (!number.equals("")) {
										error = "请填写物流公司名称";
									}
								} else {
									if (number.equals("")) error = "请填写快递单号";
								}
								
								if (error.equals("")) {
									// Closes the dialog first, then passes on the trimmed values.
									mActivity.removeCustomDialog(2);
									process.consignment(position, company, number);									
								} else {
									txtError.setText(error);
									txtError.setVisibility(View.VISIBLE);
								}
							}
						});
						
						// Cancel only closes the dialog; no process method runs.
						btnCancel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								mActivity.removeCustomDialog(2);
							}
						});
					}
				}
			});	
			break;
			
		case 2: 	// 卖家已发货 等待收货
			btnLeft.setText("提醒收货");
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					process.remindReceiving(position);
				}
			});
			
			txtRight.setText("等待买家确认");
			txtRight.setVisibility(View.VISIBLE);
			break;
			
		case 3: 	// 买家已收货 等待评论
			btnLeft.setText("提醒评论");
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					process.remindComment(position);
				}
			});			
			
			txtRight.setText("等待买家评论");
			txtRight.setVisibility(View.VISIBLE);
			break;
			
		case 4: 	// 买家已评论
			btnLeft.setVisibility(View.GONE);
			
			txtRight.setText("已评论");
			txtRight.setVisibility(View.VISIBLE);
			break;
			
		case 11:	// 买家申请退款
			btnRight.setText("查看申请");
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					LayoutInflater inflater = LayoutInflater.from(mActivity);
					View dialog = inflater.inflate(R.layout.pop_order_refundapply, null);
					mActivity.showDialog(2, dialog, 360, 50, true, true, false, true);
					
					TextView txtReason = (TextView)dialog.findViewById(R.id.pop_order_refundapply_txtreason);
					Button btnCancel = (Button)dialog.findViewById(R.id.pop_order_refundapply_btncancel);
					Button btnConfirm = (Button)dialog.findViewById(R.id.pop_order_refundapply_btnconfirm);
					Button btnPass = (Button)dialog.findViewById(R.id.pop_order_refundapply_btnpass);
					
					// The reason text comes from the setListener argument captured when the
					// listener was set, not from a fresh load.
					txtReason.setText(refundReason);
					
					// Of the three buttons, btnCancel calls cancelRefund, btnConfirm calls
					// confirmRefund, and btnPass only closes the dialog without calling the
					// process.
					btnCancel.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mActivity.removeCustomDialog(2);
							process.cancelRefund(position);
						}
					});
					
					btnConfirm.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mActivity.removeCustomDialog(2);
							process.confirmRefund(position);
						}
					});
					
					btnPass.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mActivity.removeCustomDialog(2);
						}
					});
				}
			});
			break;
			
		case 13:	// 买家申请退货
			btnRight.setText("查看申请");
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					LayoutInflater inflater = LayoutInflater.from(mActivity);
					View dialog = inflater.inflate(R.layout.pop_order_returnapply, null);
					mActivity.showDialog(2, dialog, 400, 50, true, true, false, true);
					
					TextView txtReason = (TextView)dialog.findViewById(R.id.pop_order_returnapply_txtreason);
					Button btnCancel = (Button)dialog.findViewById(R.id.pop_order_returnapply_btncancel);
					Button btnConfirm = (Button)dialog.findViewById(R.id.pop_order_returnapply_btnconfirm);
					Button btnPass = (Button)dialog.findViewById(R.id.pop_order_returnapply_btnpass);
					
					// Mirrors the refund dialog, using the return layout and returnReason;
					// btnCancel maps to cancelReturn and btnConfirm to confirmReturn.
					txtReason.setText(returnReason);
					
					btnCancel.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mActivity.removeCustomDialog(2);
							process.cancelReturn(position);
						}
					});
					
					btnConfirm.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mActivity.removeCustomDialog(2);
							process.confirmReturn(position);
						}
					});
					
					btnPass.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mActivity.removeCustomDialog(2);
						}
					});
				}
			});
			break;
		}
	}
}
