package com.syvatix.aphone.baseapp.activity.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LocationActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.account.Account;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.syvatix.aphone.baseapp.util.Validater;

import java.util.List;
import java.util.Map;

/**
 * Edits an existing bank card. The current values come in as intent extras, and RESULT_OK is
 * returned once the server accepts the change.
 */
public class Account_ChangeBank extends LocationActivity {

	// ---------------Control----------------
	private ImageButton btnReturn;
	private ImageButton imgSubmit;
	private TextView txtBankAddress;
	private EditText edtIdCard;
	private EditText edtRealName;
	private EditText edtBankAccount;
	private EditText edtSubBranch;
	private TextView txtBankName;

	private DoWork doWork;
	// ---------------Control End----------------

	// ---------------Value----------------
	private String idCard = "";
	private String realName = "";
	private String newBankAccount = "";
	private String bankAccount = "";
	private String subBranch = "";
	private String cityName = "";
	private String provName = "";
	private String bankName = "";
	/**
	 * Marks unsaved edits. Once set, back() asks for confirmation before leaving.
	 */
	private Boolean isUpdate = false;

	private String newIdCard;
	private long bankCardId;
	// ---------------Value End----------------
	private boolean updateBankAccount = false;
	/**
	 * These flags only ever go from false to true here. They tell the server which of the two
	 * values differ from the ones passed in.
	 */
	private boolean updateIdCard = false;

	// ---------------pop----------
	private PopupWindow window;
	private ListView lstFilter;
	private List<Map<String, Object>> dataFilter;
	boolean isOpenPop = false;

	// -----------pop

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account_changebank);
		initView();
		setListen();
	}

	private void initView() {
		btnReturn = (ImageButton) this.findViewById(R.id.btn_return);
		imgSubmit = (ImageButton) this.findViewById(R.id.img_submit);
		txtBankAddress = (TextView) this.findViewById(R.id.txt_bankaddress);
		edtIdCard = (EditText) this.findViewById(R.id.edt_idcard);
		edtRealName = (EditText) this.findViewById(R.id.edt_realname);
		edtBankAccount = (EditText) this.findViewById(R.id.edt_bankaccount);
		edtSubBranch = (EditText) this.findViewById(R.id.edt_subbranch);
		txtBankName = (TextView) this.findViewById(R.id.txt_bankname);

		Intent it = getIntent();
		idCard = it.getStringExtra("idCard");
		realName = it.getStringExtra("realName");
		bankAccount = it.getStringExtra("bankAccount");
		subBranch = it.getStringExtra("subbranch");
		cityName = it.getStringExtra("cityName");
		provName = it.getStringExtra("provName");
		bankName = it.getStringExtra("bankName");
		bankCardId = it.getLongExtra("id", -1);
		edtIdCard.setText(idCard);
		edtRealName.setText(realName);
		edtBankAccount.setText(bankAccount);
		edtSubBranch.setText(subBranch);
		txtBankName.setText(bankName);
		// The same display rule as getAddr: a single name means province and city are equal.
		if (cityName.equals(provName)) {
			txtBankAddress.setText(provName);
		} else {
			txtBankAddress.setText(provName + " " + cityName);
		}

		// 初始化地址选择器
		setWheelMin(2);
		initWheel();
		// The watchers are attached after the fields are filled. Loading the intent values
		// therefore does not set isUpdate.
		edtIdCard.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				isUpdate = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edtRealName.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				isUpdate = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edtBankAccount.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				isUpdate = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edtSubBranch.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				isUpdate = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		txtBankName.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				isUpdate = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		txtBankAddress.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				isUpdate = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The bank list is fetched as soon as the screen opens. The bank picker stays inert until
		// it arrives.
		mHttpQueue = HttpQueue.getInstance();
		doWork = DoWork.GETADDRESS;
		doWork();
	}

	private void setListen() {
		imgSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				newIdCard = edtIdCard.getText().toString().trim();
				realName = edtRealName.getText().toString().trim();
				newBankAccount = edtBankAccount.getText().toString().trim();
				subBranch = edtSubBranch.getText().toString().trim();
				bankName = txtBankName.getText().toString().trim();

				String region = txtBankAddress.getText().toString().trim();

				// The checks run in order, and only the first failure is shown. Nothing is sent
				// unless all of them pass.
				if (!Validater.isValidIDCard(newIdCard)) {
					toastMessage("请输入正确的身份证号码,只能输入数字和字母");
				} else if (!Validater.isValidLength(realName, 2, 8)) {
					toastMessage("请输入您的真实姓名,姓名由2-8个字组成,只能输入中文");
				} else if (Validater.isNull(newBankAccount)) {
					toastMessage("请输入银行卡号");
				} else if (bankName.equals("")) {
					toastMessage("请选择开户行名称");
				} else if (region.equals("")) {
					toastMessage("请选择银行所在地区");
				} else if (subBranch.equals("")) {
					toastMessage("请输入支行名称");
				} else {
					// provName and cityName must be parsed from the displayed text before the
					// request reads them.
					getAddr(region);
					if (!newIdCard.equals(idCard)) {
						updateIdCard = true;
					}
					if (!newBankAccount.equals(bankAccount)) {
						updateBankAccount = true;
					}
					doWork = DoWork.CHAGEBANK;
					doWork();
				}
			}
		});
		txtBankName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popBankNameWindow();
			}
		});

		txtBankAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDistancePopupWindow(arg0, true);
				// Opening the picker counts as an edit, even if nothing ends up being chosen.
				isUpdate = true;
			}
		});

		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
	}

	/**
	 * Splits the region at its first space. "A B C" gives province "A" and city "B C". "A" alone
	 * gives province and city both "A". A leading space leaves the province empty.
	 */
	private void getAddr(String region) {
		this.provName = "";
		this.cityName = "";
		// 获取省
		int i = 0;
		int spaceIndex = 0;
		String ch;
		int size = region.length();
		for (i = 0; i < size; i++) {
			ch = region.charAt(i) + "";
			if (ch.equals(" ")) {
				break;
			} else {
				this.provName += ch;
			}
			spaceIndex++;
		}
		// 获取市
		for (i = spaceIndex + 1; i < size; i++) {
			ch = region.charAt(i) + "";
			this.cityName += ch;
		}
		if (this.cityName.length() < 1) {
			this.cityName = this.provName;
		}

	}

	@Override
	public void back() {
		// Leaves at once unless there are unsaved edits; otherwise asks first. "Cancel" only
		// closes the dialog.
		if (isUpdate) {
			Dialog alertDialog = new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("您当前修改的银行信息还没保存，确定要离开吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Account_ChangeBank.super.back();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create();
			alertDialog.show();
		} else {
			super.back();
		}
	}

	public enum DoWork {
		GETADDRESS, CHAGEBANK
	}

	@Override
	public void doWork() {
		// Every request opens the progress dialog. Each callback's update() calls
		// updateProgressDialog().
		showProgressDialog("处理进程...");
		switch (doWork) {
			case GETADDRESS: {
				HttpItem item = new HttpItem();
				item.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							tipMessage(item.msgBag.message);
						} else {
							// This is the list the bank picker reads from. It must hold maps with
							// a "name" key.
							dataFilter = (List<Map<String, Object>>) item.msgBag.item;
						}
					}

					@Override
					public MessageBag get() {
						Account account = new Account();
						return account.getBankNameList();
					}
				};
				mHttpQueue.downloadBeforeClean(item);
			}
				break;

			case CHAGEBANK: {
				HttpItem item = new HttpItem();
				item.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							tipMessage(item.msgBag.message);
						} else {
							// This is cleared first so that the back() below finishes without the
							// unsaved-changes dialog.
							isUpdate = false;
							Intent it = new Intent();
							Account_ChangeBank.this.setResult(RESULT_OK, it);
							back();
						}
					}

					@Override
					public MessageBag get() {
						Account account = new Account();
						return account.transferCashChange(newBankAccount,
								updateBankAccount, bankName, newIdCard,
								updateIdCard, realName, bankCardId, provName,
								cityName, subBranch);
					}
				};
				mHttpQueue.download(item);

			}
				break;

			default:
				break;
		}

	}

	// ---------------pop
	private void popBankNameWindow() {
		// The bank list comes with GETADDRESS; until it has arrived there is nothing to pick.
		if (dataFilter == null) {
			return;
		}
		// The window and its adapter are built only once, around the dataFilter list present at
		// that moment.
		if (window == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View v = inflater.inflate(R.layout.dynamic_filter_pop, null);
			lstFilter = (ListView) v.findViewById(R.id.circle_pop_filter_list);
			SimpleAdapter adapter = new SimpleAdapter(this, dataFilter,
					R.layout.dynamic_filter_pop_listview, new String[] { "name" },
					new int[] { R.id.circle_filter_pop_circlename });
			lstFilter.setAdapter(adapter);

			lstFilter.setItemsCanFocus(false);
			lstFilter.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			lstFilter.setOnItemClickListener(bankNameListener);

			// More than five banks get a fixed 200dp height. Shorter lists wrap their content.
			if (dataFilter.size() > 5) {
				window = new PopupWindow(v, DensityUtil.dip2px(190), DensityUtil
						.dip2px(200));
			} else {
				window = new PopupWindow(v, DensityUtil.dip2px(190),
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}
		// 设置背景图片， 点击区域以外的区域消失
		window.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.corners_2_stroke_1));
		// 设置可触
		window.setFocusable(true);

		// 整个popupwindow以外的区域，设置失去焦点
		window.setOutsideTouchable(false);

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Cleared whenever the window closes, whether by a pick or by touch.
				isOpenPop = false;
			}
		});
		window.update();

		int[] xy = new int[2];
		txtBankName.getLocationOnScreen(xy);

		// Drops below the bank name field, shifted 17 pixels to the right.
		window.showAsDropDown(txtBankName, 17, 0);

	}

	AdapterView.OnItemClickListener bankNameListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position indexes dataFilter directly, so the adapter order must match that list.
			String bankName = dataFilter.get(position).get("name").toString();
			txtBankName.setText(bankName);
			if (window != null) {
				window.dismiss();
			}
		}
	};

}
