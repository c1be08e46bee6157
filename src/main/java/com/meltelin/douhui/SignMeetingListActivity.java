/*
 * Lists sign-in entries page by page. onCreate sets up the list and the pull-to-refresh layout and
 * requests page 1, and every reply arrives in handleMessage. That method either shows the server
 * error or merges a PagedResult into signs, then refreshes the adapter and the empty view. pageNo
 * and hasNextPage carry the paging state between replies, and the refresh, scroll, item-click and
 * type-picker listeners are each given this activity. onActivityResult reloads page 1 when a child
 * activity returns RESULT_OK.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ListPickerDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.util.List;

/**
 * 签到列表
 * 
 */
public class SignMeetingListActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private SwipeRefreshLayout refreshLayout;
	private ListView listView;

	List<SignModel> signs;
	SignMeetingListAdapter adapter;
	Handler handler;
	/**
	 * Page held by the last reply; it is overwritten from the server's PageNumber.
	 */
	int pageNo = 1;
	boolean hasNextPage = false;

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message arg0) {
		// Stops the spinner for every reply, whether it succeeded or failed.
		refreshLayout.setRefreshing(false);
		if (arg0.obj != null) {
			String result = (String) arg0.obj;
			ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(result, ErrorResponse.class);
			// A non-empty exception type marks the body as an error rather than a page.
			if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getExceptionType())) {
				ToastUtil.showShortToast(app, errorResponse.getExceptionMessage());
				showEmptyView(adapter.getCount() < 1, R.drawable.empty_sign, "暂无签到记录");
				return true;
			}
			PagedResult pageResult = JsonUtil.getInstance().getPagedResult(result, SignModel.class);
			if (pageResult != null) {
				hasNextPage = pageResult.hasNextPage();
				// The page number comes from the server, so a reply for page 1 replaces the list
				// even if a later page was asked for.
				pageNo = pageResult.PageNumber;
				// Page 1 replaces the held list; a later page is appended to it.
				if (pageNo > 1) {
					signs.addAll(pageResult.Data);
				} else {
					signs = pageResult.Data;
				}
			}
		}
		adapter.notifyDataSetChanged();
		showEmptyView(adapter.getCount() < 1, R.drawable.empty_sign, "暂无签到记录");
		// An arg1 other than 1 counts as a failed request and shows the timeout or no-network
		// toast, even when data was merged above.
		if (arg0.arg1 != 1) {
			if (NetworkUtil.isNetworkAvailable(app)) {
				ToastUtil.showShortToast(app, "访问超时");
			} else {
				ToastUtil.showShortToast(app, getString(R.string.net_error_tip));
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			refreshLayout.setRefreshing(true);
			// Resetting to page 1 makes the reply replace the list instead of appending to it.
			pageNo = 1;
			NetController.getInstance().getSignMeetingList(app.getLoginAccessToken(), pageNo, handler);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.title_right_head:
			new ListPickerDialog(this, 2).setTitleText(getString(R.string.str_sign_create_title)).setItemClickListener(new SignMeetingTypeClickListener(this)).show();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		setBackClickListener(this);
		setTitleText(getString(R.string.text_sign));
		findViewById(R.id.title_right_head).setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipy_refresh_layout);
		initSwipeRefreshLayout(refreshLayout);
		refreshLayout.setOnRefreshListener(new SignMeetingRefreshListener(this));

		listView = (ListView) findViewById(R.id.contacts_list);
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.listdivider_height));
		listView.setAdapter(new SignMeetingListAdapter(this));
		listView.setOnItemClickListener(new SignMeetingItemClickListener(this));
		listView.setOnScrollListener(new SignMeetingScrollListener(this));

		// This adapter, kept in the field, is the one left attached to the list and is the one
		// handleMessage refreshes.
		adapter = new SignMeetingListAdapter(this);
		listView.setAdapter(adapter);
		handler = new Handler(this);

		refreshLayout.setRefreshing(true);
		// The first request uses pageNo's initial value of 1.
		NetController.getInstance().getSignMeetingList(app.getLoginAccessToken(), pageNo, handler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
