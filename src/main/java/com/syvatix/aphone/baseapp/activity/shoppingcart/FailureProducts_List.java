package com.syvatix.aphone.baseapp.activity.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.shoppingcart.ShoppingCart;
import com.syvatix.aphone.baseapp.model.shoppingcart.Cart_ProdocutInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FailureProducts_List
 * @Description: 购物车无效商品列表，清空后返回RESULT_OK让购物车重新加载
 */
public class FailureProducts_List extends ThreadActivity {
	private ImageButton btnReturn;
	private TextView txtTitle;
	private ListView lvProducts;
	private Button btnClear;
	private ProductAdapter adapter;
	private List<Cart_ProdocutInfo> listProduct;

	private enum DoWork {
		/**
		 * Both actions reuse doWork(). mDoWork must be set before each call.
		 */
		LOADDATA, // 加载
		CLEAR // 清空
	}

	private DoWork mDoWork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.failureproducts_list);
		createImageLoaderInstance();
		btnReturn = (ImageButton) findViewById(R.id.failureproducts_btnreturn);
		txtTitle = (TextView) findViewById(R.id.failureproducts_txttitle);
		lvProducts = (ListView) findViewById(R.id.failureproducts_lvproducts);
		btnClear = (Button) findViewById(R.id.failureproducts_btnclear);
		listProduct = new ArrayList<Cart_ProdocutInfo>();
		adapter = new ProductAdapter();
		lvProducts.setAdapter(adapter);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDoWork = DoWork.CLEAR;
				doWork();
			}
		});
		// Must be set before the first doWork(), which downloads through it.
		mHttpQueue = HttpQueue.getInstance();
		mDoWork = DoWork.LOADDATA;
		doWork();
	}

	@Override
	public void doWork() {
		final HttpItem item = new HttpItem();
		showProgressDialog("处理进程中...");
		switch (mDoWork) {
		case LOADDATA:
			item.callback = new HttpCallback() {
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// Clear then add, so a reload replaces the list instead of growing it.
						listProduct.clear();
						listProduct.addAll(item.msgBag.list);
						// The count in the title comes from msgBag.item, not from the list size.
						txtTitle.setText("无效商品(" + item.msgBag.item + ")");
						adapter.notifyDataSetChanged();
					}
				}

				public MessageBag get() {
					return ShoppingCart.getInstance().cartInvalidList(displayWidth);
				}
			};
			mHttpQueue.download(item);
			break;
		case CLEAR:
			item.callback = new HttpCallback() {
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						toastMessage("清空成功");
						setResult(RESULT_OK);
						finish();
					}
				}

				public MessageBag get() {
					return ShoppingCart.getInstance().productInvalidRemove();
				}
			};
			mHttpQueue.download(item);
			break;
		}
	}

	private class ProductAdapter extends BaseAdapter {
		public int getCount() {
			return listProduct.size();
		}

		public Object getItem(int position) {
			return listProduct.get(position);
		}

		/**
		 * Ids are row positions, so they change whenever the list changes.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are reused through convertView. Every field is set on each call, so a
				// reused row never keeps the previous product.
				convertView = LayoutInflater.from(FailureProducts_List.this).inflate(R.layout.failureproducts_item, null);
			}
			Cart_ProdocutInfo product = listProduct.get(position);
			imageLoader.displayImage(product.upyunUrl, (ImageView) convertView.findViewById(R.id.img_product), getLargeOptions());
			((TextView) convertView.findViewById(R.id.txt_productname)).setText(product.name);
			((TextView) convertView.findViewById(R.id.txt_price)).setText("￥" + product.groupPrice);
			((TextView) convertView.findViewById(R.id.txt_productquantity)).setText("x " + product.quantity + product.unitName);
			return convertView;
		}
	}
}
