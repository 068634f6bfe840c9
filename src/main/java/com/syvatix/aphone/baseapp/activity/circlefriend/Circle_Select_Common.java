package com.syvatix.aphone.baseapp.activity.circlefriend;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.circle.CircleFriend;
import com.syvatix.aphone.baseapp.model.circle.CircleInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择圈子：列出当前用户的圈子，返回勾选圈子的编号 circleIds（逗号分隔）
 */
public class Circle_Select_Common extends ThreadActivity {
	private ListView lstCircle;
	private List<CircleInfo> list = new ArrayList<CircleInfo>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_select_common);
		lstCircle = (ListView) findViewById(R.id.circle_select_lstcircle);
		lstCircle.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice);
		lstCircle.setAdapter(adapter);
		findViewById(R.id.circle_select_btnreturn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.circle_select_btnok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirm();
			}
		});
		// Must be set before doWork, which queues the request on it.
		mHttpQueue = HttpQueue.getInstance();
		doWork();
	}

	private void confirm() {
		StringBuilder ids = new StringBuilder();
		SparseBooleanArray checked = lstCircle.getCheckedItemPositions();
		// List positions match adapter rows because both are filled in the same loop.
		for (int i = 0; i < list.size(); i++) {
			if (checked.get(i)) {
				if (ids.length() > 0)
					ids.append(",");
				ids.append(list.get(i).circleId);
			}
		}
		// With nothing checked, circleIds is an empty string, and the result is still RESULT_OK.
		Intent data = new Intent();
		data.putExtra("circleIds", ids.toString());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void doWork() {
		showProgressDialog("进程处理中...");
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				// The progress dialog is closed on both success and failure.
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
					return;
				}
				// list and adapter are cleared together so their positions stay aligned.
				list.clear();
				adapter.clear();
				for (Object o : item.msgBag.list) {
					CircleInfo info = (CircleInfo) o;
					list.add(info);
					adapter.add(info.name + "（" + info.memberCount + "人）");
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public MessageBag get() {
				return new CircleFriend().circleList();
			}
		};
		mHttpQueue.download(item);
	}
}
