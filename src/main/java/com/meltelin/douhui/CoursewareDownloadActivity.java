/*
 * Lists the download records held in local storage as CoursewareDownloadBean rows, with a
 * placeholder when there are none. openCourseware caches a record's Courseware and opens
 * CourseWareDetailActivity for it. The refresh, click, long-click and delete-confirm listener
 * classes each receive this activity.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;
import com.meltelin.douhui.util.CacheUtil;

import java.util.List;

/**
 * 我的下载列表
 * 
 * @ClassName CoursewareDownloadActivity
 */
public class CoursewareDownloadActivity extends BaseActivity {

	private ViewStub emptyStub;
	private View emptyView;
	SwipeRefreshLayout refreshLayout;
	CoursewareDownloadAdapter adapter;
	List<CoursewareDownloadBean> downloadRecords;

	/**
	 * Stores the locally saved Courseware under the "courseware" key that CourseWareDetailActivity
	 * reads in onCreate, so the detail page has data before its network reply. The id extra is
	 * required, or that activity finishes at once.
	 */
	void openCourseware(CoursewareDownloadBean bean) {
		// 缓存courseware
		Courseware c = Courseware.findById(Courseware.class,
				bean.getCoursewareId());
		CacheUtil.put("courseware", c);
		Intent intent = new Intent(this, CourseWareDetailActivity.class);
		intent.putExtra("extra_courseware_id", bean.getCoursewareId());
		this.startActivity(intent);
	}

	private void showEmptyView(boolean show) {
		if (show) {
			if (emptyView == null) {
				// The stub is inflated only on the first show, because a ViewStub can be inflated
				// only once; later calls just toggle visibility.
				emptyView = emptyStub.inflate();
				((TextView) emptyView.findViewById(R.id.tv_friendly_alert))
						.setText("没有下载记录");
			} else
				emptyView.setVisibility(View.VISIBLE);
		} else {
			if (emptyView != null)
				emptyView.setVisibility(View.GONE);
		}
	}

	final void confirmDelete(CoursewareDownloadBean bean) {
		new TwoButtonDialog(this, "您确定要删除该下载记录并删除下载文件?")
				.setSureListener(
						new CoursewareDeleteConfirmListener(this, bean)).show();
	}

	/**
	 * Reloads all records from storage. The adapter is attached on the first call and only
	 * notified after that, and the placeholder shows when the adapter count is below 1.
	 */
	final void loadData() {
		downloadRecords = CoursewareDownloadBean
				.find(CoursewareDownloadBean.class);
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
		this.showEmptyView(adapter.getCount() < 1);
	}

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_refresh_layout);
		setBackClickListener(new CoursewareDownloadBackListener(this));
		setTitleText("我的下载");

		emptyStub = (ViewStub) this.findViewById(R.id.stub_list_empty);
		refreshLayout = (SwipeRefreshLayout) this
				.findViewById(R.id.swipe_layout);
		listView = (ListView) this.findViewById(R.id.lv_data);

		initSwipeRefreshLayout(refreshLayout);
		refreshLayout
				.setOnRefreshListener(new CoursewareDownloadRefreshListener(
						this));

		adapter = new CoursewareDownloadAdapter(this);
		// The first load runs after the adapter is created, since loadData attaches and counts it.
		loadData();
		listView.setOnItemClickListener(new CoursewareDownloadItemClickListener(
				this));
		listView.setOnItemLongClickListener(new CoursewareDownloadItemLongClickListener(
				this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (downloadRecords != null) {
			downloadRecords.clear();
			downloadRecords = null;
		}
		adapter = null;
		super.onDestroy();
	}
}
