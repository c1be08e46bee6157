/*
 * Shows a paged list of circle posts, either the login user's own or all of the company's, chosen
 * by the extra_is_my_list intent extra. onCreate first fills the list from CircleBean's page query
 * through loadPage. After 500 ms it posts CircleListLoadTask when a network is available. List and
 * delete replies come back as Handler messages to handleMessage. Like, unlike, comment and reply
 * actions from CircleListAdapter go to NetController with this activity as listener and return
 * through onSucess or onError on the UI thread. markCircleLiked, markCircleDisliked and
 * updateCircleInList patch the matching adapter item, save it and refresh the list, while
 * pageNumber, hasNextPage and loading hold the paging state shared by these paths.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meltelin.douhui.adapter.CircleActionListener;
import com.meltelin.douhui.adapter.CircleListAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.controller.VolleryRequest;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.CommentHelp;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CircleBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 圈子列表
 *
 */
public class CircleListActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, CircleActionListener, VolleryRequest.responseStringListener {
	/************************************************************
	 * UI相关
	 **********************************************************/
	private ListView listView;
	
	SwipeRefreshLayout refreshLayout;
	
	CircleListAdapter circleAdapter;
	
	View footerView;
	

	/**
	 * 获取圈子列表的类型。
	 * true 获取我发布的圈子列表
	 * false获取公司所有圈子列表
	 */
	boolean isMyList = false;
	
	/**
	 * 网络操作相关
	 */
	Handler handler = null;

	/**
	 * Starts true and is cleared when a page has been applied, either by loadPage or by a list
	 * reply in handleMessage.
	 */
	boolean loading = true;
	
	/**
	 * Decides in updateEmptyView whether the footer stays attached; it is set from the size of a
	 * stored page or from the server's paged result.
	 */
	boolean hasNextPage;
	
	/**
	 * Page last applied: pages above 1 are appended to the adapter, and page 1 replaces its
	 * contents.
	 */
	int pageNumber = 1;
	
	int lastVisibleIndex = 0;

	/**
	 * 当前登录用户所属的公司ID
	 */
	int companyId;
	
	/**
	 * 待删除的圈子ID
	 */
	String selectedCircleId;
	
	/**
	 * Required: onCreate finishes when NetController has no user, and loadPage and
	 * onActivityResult then use it without checks.
	 */
	LoginUser loginUser = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circlelist);

		isMyList = getIntent().getBooleanExtra("extra_is_my_list", false);
		if(isMyList) {
			setTitleText(getString(R.string.mine_circle));
		} else {
			setTitleText(getString(R.string.circle_title));
		}

		loginUser = NetController.getInstance().getUser();
		if (loginUser == null) {
			finish();
			return;
		} 
		
		// Company scope for the company-wide queries in loadPage and onActivityResult.
		companyId = loginUser.getCompanyId();

		ContactHeadLayout plusLayout = (ContactHeadLayout) findViewById(R.id.create_layout);
		plusLayout.setBackgroupColor(getResources().getColor(R.color.header_backgroup_default));
		plusLayout.setOnClickListener(this);
		setBackClickListener(this);
		
		listView = (ListView) findViewById(R.id.listview);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		// The footer is added before setAdapter and starts hidden; updateEmptyView later adds or
		// removes it as the paging state changes.
		footerView = layoutInflater.inflate(R.layout.listview_footer, null);

		initSwipeRefreshLayout(refreshLayout);
		refreshLayout.setOnRefreshListener(new CircleListRefreshListener(this));
		listView.addFooterView(footerView);
		listView.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
		listView.setDividerHeight(1);
		footerView.setVisibility(View.GONE);
		listView.setOnTouchListener(new CircleListTouchListener(this));

		circleAdapter = new CircleListAdapter(this, layoutInflater,
				getResources().getDrawable(R.drawable.bg_popupwindow),
				AnimationUtils.loadAnimation(this, R.anim.btn_pop_down_in),
				(LinearLayout) findViewById(R.id.comment_input_layout), this);
		listView.setAdapter(circleAdapter);
		listView.setOnScrollListener(new CircleListScrollListener(this));

		hasNextPage = false;
		
		// Stored circles are shown first; the handler is created only after this call, so loadPage
		// must not rely on it.
		loadPage(1);
		handler = new Handler(this);
		
		if (NetworkUtil.isNetworkAvailable(app)) {
			// The network load starts 500 ms later and is cancelled in onDestroy if it is still
			// pending.
			handler.postDelayed(new CircleListLoadTask(this), 500);
		}
	}

	/**
	 * Reads a page through CircleBean, either the user's own by phone number or the company's, and
	 * treats more than two rows as a sign of another page: 3 rows set hasNextPage to true and 2
	 * rows set it to false. Page 1 replaces the adapter's circles, higher pages are appended, and
	 * an empty result keeps what is already shown. It then clears loading and refreshes the empty
	 * view.
	 */
	void loadPage(int page) {
		List<CircleBean> circles ;
		if(isMyList) {
			circles = CircleBean.getCircleListOfUserByPage(loginUser.getTelNum(), page);
		} else {
			circles = CircleBean.getCircleListByPage(page, companyId);
		}
		int len = (circles == null ? 0 : circles.size());
		hasNextPage = len > 2 ? true : false;
		pageNumber = page;
		if (len > 0) {
			if (pageNumber > 1) {
				circleAdapter.appendCircles(circles);
			} else {
				circleAdapter.setCircles(circles);
			}
			circleAdapter.notifyDataSetChanged();
		}
		loading = false;
		updateEmptyView(circleAdapter.getCount() < 1);
	}

	/**
	 * Shows the empty placeholder when isEmpty is true, and keeps the footer while more pages
	 * remain or the list is empty; checking getFooterViewsCount prevents adding the footer twice.
	 */
	private void updateEmptyView(boolean isEmpty) {
		showEmptyView(isEmpty, R.drawable.img_dongjingkongkong, "圈子空空如也");
		if (hasNextPage || circleAdapter.getCount() <= 0) {
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
		} else {
			listView.removeFooterView(footerView);
		}
	}
	
	/**
	 * Copies comment and like data from a circle loaded elsewhere onto the list item with the same
	 * id, saves it and redraws. Only the first match is changed, and an unknown id changes
	 * nothing.
	 */
	void updateCircleInList(CircleBean circle) {
		if (circleAdapter == null || circle == null) {
			return;
		}
		// 更新列表的评论相关的信息
		List<CircleBean> circles = circleAdapter.getCircles();
		if (circles != null) {
			for (CircleBean mCircleBean : circles) {
				if (mCircleBean.getCircleId().equals(circle.getCircleId())) {
					mCircleBean.setCommentCount(circle.getCommentCount());
					mCircleBean.setComments(circle.getComments());
					mCircleBean.setLickCount(circle.getLickCount());
					mCircleBean.setLikeUser(circle.getLikeUser());
					mCircleBean.save();
					circleAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * List counterpart of a successful like: appends a ShortUser for the current user to the
	 * matching circle, sets the count to the new size, marks the circle liked and saves it. It
	 * needs a user with a phone number; for example, a circle with 4 likers goes to 5.
	 */
	final void markCircleLiked(String circleId) {
		if (circleAdapter == null || circleId == null) {
			return;
		}

		List<CircleBean> circles = circleAdapter.getCircles();
		LoginUser user = NetController.getInstance().getUser();
		if (user == null || user.getTelNum() == null) {
			return;
		}
		if (circles != null) {
			for (CircleBean circleBean : circles) {
				if (circleBean.getCircleId().equals(circleId)) {
					Collection<ShortUser> liked = circleBean.getLikeUser();
					if (liked == null) {
						liked = new ArrayList<ShortUser>();
					}
					ShortUser shortUser = new ShortUser();
					shortUser.setRealName(user.getRealName());
					shortUser.setTelNum(user.getTelNum());
					shortUser.setUserAvaterUrl(user.getUserAvaterPath());
					liked.add(shortUser);
					circleBean.setLikeUser(liked);
					circleBean.setLickCount(liked.size());
					circleBean.setbLiked(true);
					circleBean.save();
					circleAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Removes the first liker whose telNum, or whose realName, equals the current user's telNum,
	 * then updates the count, the liked flag and storage. Returning right after the removal stops
	 * the for-each over the changed collection; a circle with no matching liker ends the search at
	 * the break.
	 */
	final void markCircleDisliked(String circleId) {
		Logger.log("onDislikeSuccess circleId:" + circleId);
		if (circleAdapter == null || circleId == null) {
			return;
		}
		List<CircleBean> circles = circleAdapter.getCircles();
		
		LoginUser user = NetController.getInstance().getUser();
		if (user == null || user.getTelNum() == null) {
			return;
		}

		if (circles != null) {
			for (CircleBean circleBean : circles) {
				if (circleBean.getCircleId().equals(circleId)) {
					Collection<ShortUser> liked = circleBean.getLikeUser();
					if (liked != null) {
						for (ShortUser likeUser : liked) {
							if ((likeUser.getTelNum() != null && likeUser
									.getTelNum().equals(user.getTelNum()))
									|| (likeUser.getRealName() != null && likeUser
											.getRealName().equals(
													user.getTelNum()))) {
								liked.remove(likeUser);
								circleBean.setLickCount(liked.size());
								circleBean.setLikeUser(liked);
								circleBean.setbLiked(false);
								circleBean.save();
								circleAdapter.notifyDataSetChanged();
								return;
							}
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Replies to a comment; the circle id sent is null when circleBean is null. As in onLike,
	 * onComment and onUnlike, no network means only a toast is shown.
	 */
	@Override
	public void onReply(CommentHelp commentHelp, CircleBean circleBean, String content) {
		// 回复评论的评论。
		Logger.log("onPublishCommentToComment :" + content);
		if (!NetworkUtil.isNetworkAvailable(app)) {
			ToastUtil.showShortToast(app, getString(R.string.network_unavailable));
			return;
		} else {
			NetController.getInstance().publishCircleCommentComment(app.getLoginAccessToken(),
					commentHelp.getCommentId(),content,
					(circleBean == null ? null : circleBean.getCircleId()),
					CircleListActivity.this);
		}
	}

	@Override
	public void onLike(CircleBean circleBean) {
		// circleBean must be non-null, since its content is logged before the network check.
		Logger.log("onLike :" + circleBean.getCircleContent());
		if (!NetworkUtil.isNetworkAvailable(app)) {
			ToastUtil.showShortToast(app, getString(R.string.network_unavailable));
			return;
		} else {
			NetController.getInstance().likeCicle(app.getLoginAccessToken(), 
					circleBean.getCircleId(), this);
		}
	}

	@Override
	public void onComment(CircleBean circleBean, String content) {
		// 评论的是圈子
		Logger.log("onPublishCommentToCircle :" + content);
		if (!NetworkUtil.isNetworkAvailable(app)) {
			ToastUtil.showShortToast(app, getString(R.string.network_unavailable));
			return;
		} else {
			NetController.getInstance().publishCircleComment(app.getLoginAccessToken(), 
								circleBean.getCircleId(), content, this);
		}
	}

	@Override
	public void onUnlike(CircleBean circleBean) {
		Logger.log("onDislike :" + circleBean.getCircleContent());
		if (!NetworkUtil.isNetworkAvailable(app)) {
			ToastUtil.showShortToast(app, getString(R.string.network_unavailable));
			return;
		}else {
			NetController.getInstance().dislikeCicle(app.getLoginAccessToken(), 
					circleBean.getCircleId(), this);
		}
	}

	/**
	 * Asks for confirmation only; CircleListDeleteConfirmListener starts the deletion, and its
	 * reply is handled in handleMessage.
	 */
	public void confirmDeleteCircle(String circleId) {
		TwoButtonDialog dialog = new TwoButtonDialog(this, "确定删除该圈子吗 ?");
		dialog.setSureListener(new CircleListDeleteConfirmListener(this, circleId));
		dialog.show();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog and the spinner are cleared for every message, even when the activity
		// is finishing.
		hideLoadingDialog();
		refreshLayout.setRefreshing(false);
		if (isFinishing()) {
			return true;
		}
		Object response = msg.obj;
		String responseString = null;
		PagedResult<CircleBean> pageResult = null;
		switch (msg.what) {
		// Both list replies are handled alike. A JSON error with an exception type either forces a
		// logout when the user no longer exists or shows the error message. Otherwise the paged
		// result sets pageNumber and hasNextPage, and its data is appended or replaces the list as
		// in loadPage.
		case 54:
		case 55:
			footerView.setVisibility(View.GONE);
			loading = false;
			if (response != null && response instanceof String) {
				responseString = (String) response;
				ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(
						responseString, ErrorResponse.class);
				if (errorResponse != null
						&& errorResponse.getExceptionType() != null) {
					if(errorResponse.isNotExistUser()) {
						//不存在当前用户，强制退出登陆。
						app.logout(this, true);
						return true;
					}
					ToastUtil.showShortToast(app, errorResponse.getExceptionMessage());
				} else {
					pageResult = JsonUtil.getInstance().getPagedResult(responseString,
							CircleBean.class);
					if (pageResult != null) {
						this.pageNumber = pageResult.PageNumber;
						this.hasNextPage = pageResult.hasNextPage();
						if (pageResult.PageNumber > 1) {
							circleAdapter.appendCircles(pageResult.Data);
						} else {
							circleAdapter.setCircles(pageResult.Data);
						}
					} else if (msg.arg1 == 1) {//第一页无数据。
						circleAdapter.setCircles(null);
					}
					circleAdapter.notifyDataSetChanged();
				}
			} else {
				// A missing or non-string reply leaves hasNextPage true, so the footer is kept for
				// another try.
				hasNextPage = true;
			}
			updateEmptyView(circleAdapter.getCount() < 1);
			break;

		case 56:
			// Boolean.valueOf accepts "true" in any letter case; for any other reply nothing
			// happens. On success the stored bean and the adapter row for selectedCircleId are
			// both deleted.
			if (response != null && response instanceof String && 
					Boolean.valueOf(((String)response))) {
				ToastUtil.showShortToast(app, "圈子删除成功");
				BaseBean.deleteById(CircleBean.class, selectedCircleId);
				if (circleAdapter != null && circleAdapter.removeCircle(selectedCircleId)) {
					updateEmptyView(circleAdapter.getCount() < 1);
				}
			}
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child that returns RESULT_OK, such as CircleNewActivity opened with request code 1,
		// triggers a reload of page 1 whose reply goes to the handler.
		if (resultCode == RESULT_OK) {
			// 返回圈子列表的时候需要重新刷新一下页面
			pageNumber = 1;
			refreshLayout.setRefreshing(true);
			pageNumber = 1;
			if(isMyList) {
				NetController.getInstance().getCircleListOfUser(app.getLoginAccessToken(), loginUser.getUserId(),  
						pageNumber, handler);
			} else {
				NetController.getInstance().getCicleList(app.getLoginAccessToken(), pageNumber, companyId, handler);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// An open comment input in the adapter is closed first and consumes the back press.
		if (circleAdapter != null && circleAdapter.hideInput()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Drops the delayed load task and any queued replies so that none reaches the destroyed
		// activity.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The footer is hidden each time the screen comes back.
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_layout:
			// 发布圈子
			Intent intent = new Intent(this, CircleNewActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.back_layout:
			finish();
			break;
		}
	}
	
	@Override
	public void onSucess(Map<String, String> request, String response,
			int msgWhat) {
		Logger.log("onSucess msgWhat :" + msgWhat);
		if (!isFinishing()) {
			// Action replies are run on the UI thread by CircleListResultTask and ignored once the
			// activity is finishing, whereas onError posts errors regardless.
			runOnUiThread(new CircleListResultTask(this, msgWhat, request, response));
		}
	}

	@Override
	public void onError(Map<String, String> request, String exception,
			int statusCode, int responseCode, int msgWhat) {
		runOnUiThread(new CircleListErrorToast(this, exception, msgWhat));
	}
}
