/*
 * Shows one paged list, either exam papers or survey papers depending on the host activity's exam
 * type, with pull-to-refresh and load-more on scroll. refresh(), the refresh listener and the
 * scroll listener call loadPage, which asks NetController for a page and passes this fragment's
 * Handler. handleMessage then receives the JSON reply, replaces or appends adapter data, and
 * updates the empty view and the footer. The loading flag, hasNextPage and pageNumber are shared
 * between the scroll listener and handleMessage, so a scroll load does not start while another
 * load or a refresh is running. onCreateView must run before onActivityCreated, which sets the
 * adapter on the ListView built there and starts the first load.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.listener.ExamPaperListener;
import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.ExamDetailActivity;
import com.meltelin.douhui.ExamListsActivity;
import com.meltelin.douhui.JobExamTakePhotoResultActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ExamPaperAdapter;
import com.meltelin.douhui.adapter.InvestigatePaperAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.storage.bean.InvestigatePaper;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

/**
 * Implements Handler.Callback so network replies arrive in handleMessage, and ExamPaperListener so
 * the adapters report taps through onPaperSelected.
 */
public class ExamListFragment extends Fragment implements Callback, ExamPaperListener {

	// 考试试卷的状态
	private int state = 0;
	// 消息处理，与UI交互
	private Handler handler = null;

	SwipeRefreshLayout 	refreshLayout = null;
	private ListView	listView = null;
	// 试卷的适配器
	ExamPaperAdapter	examAdapter = null;
	// 调查问卷的适配器
	InvestigatePaperAdapter	investigateAdapter = null;
	private LayoutInflater 	inflater;
	/**
	 * 0 selects exam papers; onActivityCreated and loadPage treat any other value as surveys,
	 * while handleMessage fills the survey list only for 1.
	 */
	private int 			type;
	private ExamListsActivity activity;
	private MyApplication 	app;
	private View 			emptyView;	// 空布局
	private ViewStub 		emptyStub;	// 空布局
	/**
	 * Adapter position of the last visible row, kept by onScroll; header and footer positions are
	 * counted, so the footer sits at a position equal to the item count.
	 */
	int 					lastVisibleIndex = 0;
	// 加载更多时显示的底部视图
	View 					footerView;
	// 是否正在拉取数据
	boolean 				loading = false;
	// 是否还有下一页的数据
	boolean 				hasNextPage ;
	// 当前的页
	int 					pageNumber = 1;

	@Override
	public boolean handleMessage(Message message) {
		Object object = message.obj;
		// Any reply, success or failure, ends the spinner and clears loading so a later scroll can
		// fetch again.
		refreshLayout.setRefreshing(false);
		loading = false;
		try{
			// Only what codes 105 and 112 carrying a String are parsed as page data; every other
			// message falls through to the toast logic below.
			if ((message.what == 105 || message.what == 112) && object != null && object instanceof String) {
				String jsonStr = (String) object;
				// 是否有异常
				ErrorResponse err = JsonUtil.getInstance().fromJson(jsonStr, ErrorResponse.class);
				// A reply that parses with a non-null exception type is a server error: its
				// message is shown and the list is left unchanged.
				if (err != null && err.getExceptionType() != null) {
					ToastUtil.showShortToast(app, err.getExceptionMessage());
					return true;
				}

				// 考试试卷
				if (type == 0 && examAdapter != null) {
					// 分页数据
					PagedResult<ExamPaper> result = JsonUtil.getInstance().getPagedResult(jsonStr, ExamPaper.class);
					if (result != null) {
						pageNumber = result.PageNumber;
						hasNextPage = result.hasNextPage();
						// Page 1 replaces the rows, as after a refresh; later pages append, so a
						// reply for page 2 adds its Data after the rows of page 1.
						if (result.PageNumber > 1) {
							examAdapter.addPapers(result.Data);
						} else {
							examAdapter.setPapers(result.Data);
						}
					}
					examAdapter.notifyDataSetChanged();
					// The empty view appears only when the adapter has no rows, also when result
					// was null and nothing changed.
					showEmpty(examAdapter.getCount() < 1);
					// With no next page the footer is removed, but only if rows exist; otherwise
					// it is added back if an earlier reply removed it, so load-more can trigger
					// again after a refresh.
					if (!hasNextPage && examAdapter.getCount() > 0) {
						listView.removeFooterView(footerView);
					} else if (listView.getFooterViewsCount() == 0){
						listView.addFooterView(footerView);
					}
					
				}
				// 调查问卷
				else if (type == 1 && investigateAdapter != null) {
					// 分页数据
					PagedResult<InvestigatePaper> result = JsonUtil.getInstance().getPagedResult(jsonStr, InvestigatePaper.class);
					// Same replace-or-append, empty-view and footer handling as the exam branch,
					// on the survey adapter.
					if (result != null) {
						pageNumber = result.PageNumber;
						hasNextPage = result.hasNextPage();
						if (result.PageNumber > 1) {
							investigateAdapter.addPapers(result.Data);
						} else {
							investigateAdapter.setPapers(result.Data);
						}							
					}
					investigateAdapter.notifyDataSetChanged();
					showEmpty(investigateAdapter.getCount() < 1);
					if (!hasNextPage && investigateAdapter.getCount() > 0) {
						listView.removeFooterView(footerView);
					} else if (listView.getFooterViewsCount() == 0){
						listView.addFooterView(footerView);
					}
				}					
									
				return true;
			}
			
			// An arg1 of 1 suppresses the toast; otherwise it reports a timeout when a network is
			// available and the network hint when none is.
			if (message.arg1 != 1) {
				if (NetworkUtil.isNetworkAvailable(app)) {
					ToastUtil.showShortToast(app, "访问服务器超时");
				} else {
					ToastUtil.showShortToast(app, getString(R.string.network_error_hint));
				}
			}
			
			return false;
		}catch(Exception ex){
			// Parse or view errors are logged and the message is reported as unhandled instead of
			// crashing.
			Logger.log("ExanListFragment handleMessage ex:"+ex.toString());
			return false;
		}
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without arguments state keeps its default of 0.
		if (getArguments()!=null) {
			state = getArguments().getInt("extra_state");
		}
		Logger.log("ExamListFragment state :"+state+" type:"+type);
		activity = (ExamListsActivity) getActivity();
		app = (MyApplication) activity.getApplicationContext();
		
		// Only the adapter for this type is created, so the other stays null; the scroll listener
		// relies on that to pick which count to compare.
		type = activity.getExamType();
		if (type == 0) {
			examAdapter = new ExamPaperAdapter(inflater, this);
			listView.setAdapter(examAdapter);
		}else {
			investigateAdapter = new InvestigatePaperAdapter(inflater, this);
			listView.setAdapter(investigateAdapter);
		}
				
		// Created before refresh() so loadPage has a Handler to give the reply to.
		handler = new Handler(this);
		refresh();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list_layout, null);
		footerView = inflater.inflate(R.layout.view_with_more_footer, null);
		this.inflater = inflater;
		emptyStub = (ViewStub) v.findViewById(R.id.data_empty_stub);
		refreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.common_list_layout);		 
		listView = (ListView)refreshLayout.findViewById(R.id.list_view);
		
		BaseActivity.initSwipeRefreshLayout(refreshLayout);
		
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {			
			@Override
			public void onRefresh() {
				// Restarting from page 1 makes handleMessage replace the rows rather than append.
				pageNumber = 1;
				loadPage(pageNumber);
			}
		});
				
		// Hidden until a load-more starts, but kept in the list so its position can be seen by the
		// scroll check.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new OnScrollListener() {			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling stops, a next page exists, nothing is loading or
				// refreshing, and the footer is the last visible row. Example: 10 rows plus
				// footer, first visible 5 and 6 visible give lastVisibleIndex 10, equal to the
				// count of 10, so page pageNumber+1 is requested.
				if( scrollState == SCROLL_STATE_IDLE
						&& hasNextPage
						&& !loading
						&& !refreshLayout.isRefreshing()
						&& (investigateAdapter != null ? investigateAdapter.getCount()
								: examAdapter != null ? examAdapter.getCount() : 0) == lastVisibleIndex) {
					loading = true;
					footerView.setVisibility(View.VISIBLE);
					loadPage(pageNumber+1);
				}
			}			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastVisibleIndex = firstVisibleItem+visibleItemCount-1;
			}
		});
		return v;
	}
	
	private void loadPage(int pageNumber){
		// Exam lists send state 0 or 1 as is and 2 for any state of 2 or more; survey lists send 0
		// for any state below 2 and 2 otherwise.
		if (type == 0) {
			if (state < 2) {
				NetController.getInstance().getPagerByState(app.getLoginAccessToken(), state, pageNumber, handler);
			} else {
				NetController.getInstance().getPagerByState(app.getLoginAccessToken(), 2, pageNumber, handler);
			}			
		}else {
			if (state < 2) {
				NetController.getInstance().getInvestigateByState(app.getLoginAccessToken(), 0, pageNumber, handler);
			} else {
				NetController.getInstance().getInvestigateByState(app.getLoginAccessToken(), 2, pageNumber, handler);
			}			
		}
	}
	
	private void showEmpty(boolean empty){
		// A ViewStub inflates only once, so the first empty result inflates it and sets the text
		// and image for the list type; later calls only switch visibility.
		if (empty) {
			if (emptyView == null) {
				emptyView = emptyStub.inflate();
				TextView tv = (TextView) emptyView.findViewById(R.id.data_empty_name);
				ImageView iv = (ImageView)emptyView.findViewById(R.id.data_empty_image);
				if (type == 0) {
					iv.setImageResource(R.drawable.zanwukaoshi);
					tv.setText("没有相关考试");
				} else {
					iv.setImageResource(R.drawable.zanwudiaocha);
					tv.setText("没有调查问卷");
				}
				
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}			
		} else if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	public void refresh(){
		// Used for the first load and for reloads from outside; the spinner stays on until
		// handleMessage clears it.
		pageNumber = 1;
		refreshLayout.setRefreshing(true);
		loadPage(pageNumber);
	}
	
	@Override
	public void onDestroy() {
		if (handler != null) {
			// Dropping queued messages keeps a late reply from reaching handleMessage after the
			// fragment is destroyed.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		examAdapter = null;
		investigateAdapter = null;
		
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPaperSelected(Object pager) {
		if (activity != null && pager!=null) {
			if (type == 0) {
				// 如果是强制拍照，则弹出拍照的结果列表，否则进入试卷详情
				ExamPaper paper = (ExamPaper) pager;
				// 缓存需要试卷的信息
				CacheUtil.put("pager", (ExamPaper)pager);	
				// Certificate papers whose state is not 2 open the list of taken photos; every
				// other exam paper opens the detail screen.
				if (paper.isbCertificate() && paper.getState() != 2) {
					// 进入强制拍照查看已拍照的结果列表					
					startActivity(new Intent(activity, JobExamTakePhotoResultActivity.class).putExtra("Extra_pager_id", ((ExamPaper)pager).getPaperId()));
				}else {
					// Started through the activity, so the result for request code 1 (exams) or 2
					// (surveys) goes to ExamListsActivity, not to this fragment.
					activity.startActivityForResult(new Intent(activity, ExamDetailActivity.class)
					.putExtra("extra_pager_id", ((ExamPaper)pager).getPaperId())
					.putExtra("extra_type", type)
					,1);					
				}				
			}else {
				// 缓存需要试卷的信息
				CacheUtil.put("pager", (InvestigatePaper)pager);				
				activity.startActivityForResult(new Intent(activity, ExamDetailActivity.class)
				.putExtra("extra_pager_id", ((InvestigatePaper)pager).getPaperId())
				.putExtra("extra_type", type)
				,2);
			}
			
		}
	}
}
