/*
 * Shows live sessions in three tabs. Each tab has its own SwipeRefreshLayout, grid, LiveAdapter,
 * page number and has-more flag, and all requests reply through one Handler whose callback is
 * handleMessage. The first tab loads from a task posted 200 ms after onActivityCreated and from
 * loadData, while the other two load the first time they are selected. Pull-to-refresh and an OK
 * result from the live player reload page 1 of the selected tab, and the scroll listeners read and
 * clear the paging fields to request later pages. A confirmed finish stores the live's id so that
 * its reply can remove the live from a list.
 */
package com.meltelin.douhui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.LivePlayRecordActivity;
import com.meltelin.douhui.LivePlayerActivity;
import com.meltelin.douhui.LivePusherPerpareActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.LiveAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.OptionDialog;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.widget.dialog.OnOptionSelectedListener;

public class LiveFragment extends LazyFragment implements Callback,
		OnClickListener, OnOptionSelectedListener {
	/**
	 * Read by the listener classes to send requests with the login token and to route their
	 * replies here.
	 */
	MyApplication app;
	Handler handler;
	private LayoutInflater inflater = null;
	SwipeRefreshLayout livingRefresh;
	private SwipeRefreshLayout willRefresh;
	private SwipeRefreshLayout recordRefresh;

	private GridView livingGrid;
	private GridView willGrid;
	private GridView recordGrid;

	private TextView livingTab = null;
	private TextView willTab = null;
	private TextView recordTab = null;
	/**
	 * Tab views in index order living, will, record; their selected state is the only record of
	 * which tab is current.
	 */
	private TextView[] tabs = null;

	private LiveAdapter livingAdapter;
	private LiveAdapter willAdapter;
	private LiveAdapter recordAdapter;

	/**
	 * Last page parsed from each tab's replies; the scroll listeners ask for this value plus one.
	 */
	int livingPage;
	int recordPage;
	int willPage;

	/**
	 * A scroll listener clears a flag before it sends and the reply sets it from hasNextPage, so
	 * each tab has at most one next-page request from scrolling at a time.
	 */
	boolean livingHasMore = true;
	boolean recordHasMore = true;
	boolean willHasMore = true;

	/**
	 * Mark that a tab's first load was sent, so loadData and selectTab do not send it again.
	 */
	private boolean livingLoaded;
	private boolean willLoaded;
	private boolean recordLoaded;

	/**
	 * Marks only the tab at index as selected and shows only its refresh layout and grid. The
	 * first time tab 1 or 2 is shown, its page 1 is requested with the spinner on; later visits
	 * show the list already held.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
		if (index == 0) {
			livingRefresh.setVisibility(View.VISIBLE);
			livingGrid.setVisibility(View.VISIBLE);

			willRefresh.setVisibility(View.GONE);
			willGrid.setVisibility(View.GONE);

			recordRefresh.setVisibility(View.GONE);
			recordGrid.setVisibility(View.GONE);
		} else if (index == 1) {
			livingRefresh.setVisibility(View.GONE);
			livingGrid.setVisibility(View.GONE);

			willRefresh.setVisibility(View.VISIBLE);
			willGrid.setVisibility(View.VISIBLE);

			recordRefresh.setVisibility(View.GONE);
			recordGrid.setVisibility(View.GONE);
		} else if (index == 2) {
			livingRefresh.setVisibility(View.GONE);
			livingGrid.setVisibility(View.GONE);

			willRefresh.setVisibility(View.GONE);
			willGrid.setVisibility(View.GONE);

			recordRefresh.setVisibility(View.VISIBLE);
			recordGrid.setVisibility(View.VISIBLE);
		}
		if (index == 1 && !willLoaded) {
			willLoaded = true;
			willRefresh.setRefreshing(true);
			willPage = 1;
			NetController.getInstance().getLiveWillListt(
					app.getLoginAccessToken(), 1, handler);
		} else if (index == 2 && !recordLoaded) {
			recordLoaded = true;
			recordRefresh.setRefreshing(true);
			recordPage = 1;
			NetController.getInstance().getLiveRecordList(
					app.getLoginAccessToken(), 1, handler);
		}
	}

	/**
	 * Asks for page 1 of the selected tab, falling to the record tab when neither of the first two
	 * is selected. Nothing is sent before app is set, and because the reply has page 1, it
	 * replaces that tab's list.
	 */
	final void reloadCurrentTab() {
		if (app != null) {
			if (tabs[0].isSelected()) {
				livingPage = 1;
				NetController.getInstance().getLiveingList(
						app.getLoginAccessToken(), 1, handler);
			} else if (tabs[1].isSelected()) {
				willPage = 1;
				NetController.getInstance().getLiveWillListt(
						app.getLoginAccessToken(), 1, handler);
			} else {
				recordPage = 1;
				NetController.getInstance().getLiveRecordList(
						app.getLoginAccessToken(), 1, handler);
			}
		}
	}

	/**
	 * One listener serves all three refresh layouts, so a pull on any of them reloads the selected
	 * tab.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new LiveRefreshListener(this);

	@Override
	protected void loadData() {
		// When app is not yet set the flag stays false, so a later call can still load.
		if (!livingLoaded && app != null) {
			livingLoaded = true;
			livingRefresh.setRefreshing(true);
			NetController.getInstance().getLiveingList(
					app.getLoginAccessToken(), 1, handler);
		}
	}

	@Override
	public void onOptionSelected(int id) {
		if (this.getActivity() == null) {
			Logger.logToFile("LiveFragment onClickDialog option, but getActivty is null....");
			return;
		}
		if (id == R.id.option_just_chat) {
			startActivity(new Intent(getActivity(),
					LivePusherPerpareActivity.class));
		} else if (id == R.id.option_record_play) {
			Intent intent = new Intent(getActivity(),
					LivePusherPerpareActivity.class);
			intent.putExtra("Extra_live_preper_type", 1);
			startActivity(intent);
		}
	}

	public void openPusher(LiveBean live) {
		startActivity(new Intent(getActivity(), LivePusherPerpareActivity.class)
				.putExtra("extra_live_prepare_live", true).putExtra(
						"extra_live_bean", live));
	}

	/**
	 * Tab 2 opens the recording player. Other tabs open the live player for a result with request
	 * code 10, which onActivityResult checks before reloading.
	 */
	public void openPlayer(LiveBean live, int tab) {
		if (tab == 2) {
			startActivity(new Intent(getActivity(),
					LivePlayRecordActivity.class).putExtra(
					"extra_url", live));
		} else {
			startActivityForResult(new Intent(getActivity(),
					LivePlayerActivity.class)
					.putExtra("extra_url", live).putExtra(
							"extra_is_live", true),
					10);
		}

	}

	/**
	 * Id of the live last confirmed for finishing; the reply with what 213 removes that id from
	 * the living or will list.
	 */
	int finishingLiveId;

	public void confirmFinish(final LiveBean live) {
		LoginUser user = NetController.getInstance().getUser();
		// The dialog is shown only when the live's creator equals the logged-in user's real name;
		// a null live or user, or an empty name on either side, returns without it.
		if (live == null || TextUtils.isEmpty(live.getCreateUser())
				|| user == null || TextUtils.isEmpty(user.getRealName())
				|| !live.getCreateUser().equals(user.getRealName())) {
			return;
		}

		new TwoButtonDialog(getActivity(), "结束直播吗")
				.setSureListener(new FinishLiveListener(this, live)).show();
	}

	@Override
	public boolean handleMessage(Message msg) {
		Object rev = msg.obj;
		String res = null;
		// Only a String obj counts as a body; anything else leaves res null.
		if (rev != null && rev instanceof String) {
			res = (String) rev;
		}
		switch (msg.what) {
		case 208:
			livingRefresh.setRefreshing(false);
			// An empty body keeps the list and sets livingHasMore back to true, so the next scroll
			// to the end tries again. A body that does not parse clears the list and stops paging
			// only when arg1 is 1.
			if (!TextUtils.isEmpty(res)) {
				PagedResult<LiveBean> liveList = JsonUtil.getInstance()
						.getPagedResult(res, LiveBean.class);
				if (liveList != null) {
					livingPage = liveList.PageNumber;
					livingHasMore = liveList.hasNextPage();
					// Page 1 replaces the list and later pages append. For example, a reply with
					// PageNumber 2 adds to page 1's items and sets livingPage to 2, so the next
					// scroll asks for page 3.
					if (liveList.PageNumber > 1) {
						livingAdapter.addLives(liveList.Data);
					} else {
						livingAdapter.setLives(liveList.Data);
					}
					livingAdapter.notifyDataSetChanged();
				} else {
					if (msg.arg1 == 1) {
						livingAdapter.setLives(null);
						livingAdapter.notifyDataSetChanged();
						livingHasMore = false;
					}
				}
			} else {
				livingHasMore = true;
			}
			break;
		case 210:
			willRefresh.setRefreshing(false);
			// An empty body leaves willHasMore as the scroll listener set it, false, until a later
			// reply parses.
			if (!TextUtils.isEmpty(res)) {
				PagedResult<LiveBean> liveList = JsonUtil.getInstance()
						.getPagedResult(res, LiveBean.class);
				if (liveList != null) {
					willPage = liveList.PageNumber;
					willHasMore = liveList.hasNextPage();
					if (liveList.PageNumber > 1) {
						willAdapter.addLives(liveList.Data);
					} else {
						willAdapter.setLives(liveList.Data);
					}
					willAdapter.notifyDataSetChanged();
				} else {
					if (msg.arg1 == 1) {
						willAdapter.setLives(null);
						willAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 209:
			recordRefresh.setRefreshing(false);
			if (!TextUtils.isEmpty(res)) {
				PagedResult<LiveBean> liveList = JsonUtil.getInstance()
						.getPagedResult(res, LiveBean.class);
				if (liveList != null) {

					recordPage = liveList.PageNumber;
					recordHasMore = liveList.hasNextPage();
					if (liveList.PageNumber > 1) {
						recordAdapter.addLives(liveList.Data);
					} else {
						recordAdapter.setLives(liveList.Data);
					}
					recordAdapter.notifyDataSetChanged();
				} else {
					if (msg.arg1 == 1) {
						recordAdapter.setLives(null);
						recordAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 213:
			// A body that Boolean.valueOf reads as true, case ignored, removes the finished live
			// from the living list, or failing that from the will list; the record list is not
			// checked.
			if (!TextUtils.isEmpty(res) && Boolean.valueOf(res)) {
				if (livingAdapter != null
						&& livingAdapter.removeLiveById(finishingLiveId)) {
					livingAdapter.notifyDataSetChanged();
				} else if (willAdapter != null
						&& willAdapter.removeLiveById(finishingLiveId)) {
					willAdapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
		// Returns false on every path, so the Handler's own handleMessage also runs after this
		// one.
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Activity act = getActivity();
		if (act != null) {
			app = (MyApplication) act.getApplicationContext();
		}
		livingAdapter = new LiveAdapter(this, inflater);
		willAdapter = new LiveAdapter(this, inflater);
		recordAdapter = new LiveAdapter(this, inflater);
		// Each adapter gets a display mode equal to its tab index.
		livingAdapter.setDisplayMode(0);
		willAdapter.setDisplayMode(1);
		recordAdapter.setDisplayMode(2);
		livingGrid.setAdapter(livingAdapter);
		willGrid.setAdapter(willAdapter);
		recordGrid.setAdapter(recordAdapter);
		handler = new Handler(this);
		// The first tab is marked selected before the delayed task runs, so that task's
		// reloadCurrentTab asks for the living list.
		tabs[0].setSelected(true);
		handler.postDelayed(new InitialLoadTask(this), 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request code 10, sent from openPlayer, reloads the selected tab.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 10) {
			reloadCurrentTab();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.live_tab_living:
			// Tapping the tab that is already selected does nothing, so its list is not reset.
			if (!tabs[0].isSelected()) {
				selectTab(0);
			}
			break;
		case R.id.live_tab_will:
			if (!tabs[1].isSelected()) {
				selectTab(1);
			}
			break;
		case R.id.live_tab_record:
			if (!tabs[2].isSelected()) {
				selectTab(2);
			}
			break;
		case R.id.live_push:
			// The chosen option comes back to onOptionSelected.
			new OptionDialog(getActivity()).setOnOptionSelectedListener(this).show();
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.fragment_live, container, false);
		livingRefresh = (SwipeRefreshLayout) v
				.findViewById(R.id.swiperefresh_live_living);
		willRefresh = (SwipeRefreshLayout) v
				.findViewById(R.id.swiperefresh_live_will);
		recordRefresh = (SwipeRefreshLayout) v
				.findViewById(R.id.swiperefresh_live_record);

		livingGrid = (GridView) v.findViewById(R.id.gv_live_living);
		willGrid = (GridView) v.findViewById(R.id.gv_live_will);
		recordGrid = (GridView) v.findViewById(R.id.gv_live_record);
		livingTab = (TextView) v.findViewById(R.id.live_tab_living);
		willTab = (TextView) v.findViewById(R.id.live_tab_will);
		recordTab = (TextView) v.findViewById(R.id.live_tab_record);
		livingTab.setOnClickListener(this);
		recordTab.setOnClickListener(this);
		willTab.setOnClickListener(this);
		v.findViewById(R.id.live_push).setOnClickListener(this);
		// This order sets the tab indexes that selectTab, reloadCurrentTab and onClick rely on.
		tabs = new TextView[] { livingTab, willTab, recordTab };

		BaseActivity.initSwipeRefreshLayout(livingRefresh);
		BaseActivity.initSwipeRefreshLayout(willRefresh);
		BaseActivity.initSwipeRefreshLayout(recordRefresh);

		livingRefresh.setOnRefreshListener(refreshListener);
		willRefresh.setOnRefreshListener(refreshListener);
		recordRefresh.setOnRefreshListener(refreshListener);

		livingGrid.setOnScrollListener(new LivingScrollListener(this));

		willGrid.setOnScrollListener(new WillScrollListener(this));

		recordGrid.setOnScrollListener(new RecordScrollListener(this));
		return v;
	}

}
