/*
 * Shows one grid of either coursewares or courses, chosen by the "extra_type" argument. The grid
 * is filled first from the local store and then from paged server replies. The type id picks both
 * the adapter created in onActivityCreated and the NetController request that loadPage sends, and
 * every reply comes back to handleMessage through the fragment's Handler. handleMessage saves each
 * parsed page locally, replaces the list for page 1 or appends later pages, and records page and
 * hasMore, which the scroll listener reads to ask for page + 1. Pull-to-refresh resets to page 1,
 * and an item click caches the chosen item before opening its detail screen.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.CourseDetailActivity;
import com.meltelin.douhui.CourseWareDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.CourseAdapter;
import com.meltelin.douhui.adapter.CoursewareAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.bean.Course;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.util.List;

public class CourseListFragment extends Fragment implements Callback {
	private SwipeRefreshLayout refreshLayout = null;
	private GridView gridView = null;
	private LayoutInflater inflater = null;
	private MyApplication app = null;
	private FragmentActivity activity = null;
	private View emptyView = null;

	/**
	 * Set once any reply parses into a page; after that loadInitial does nothing.
	 */
	private boolean loaded = false;
	private Handler handler = null;
	/**
	 * Read from the "extra_type" argument. -1 means none was given, and onActivityCreated then
	 * finishes the activity; 4 and 5 select courses, and lower values select coursewares.
	 */
	private int typeId = -1;

	/**
	 * Only the adapter matching typeId is created and the other stays null, so code that touches
	 * an adapter must follow the same type split.
	 */
	CourseAdapter courseAdapter;
	CoursewareAdapter coursewareAdapter;

	/**
	 * Page last loaded; it is set from each parsed reply, so a failed load is asked for again on
	 * the next scroll to the end.
	 */
	int page = 1;
	/**
	 * Cleared when a reply has no next page, when a reply does not parse, or when local data is
	 * shown; scroll paging then stops until a parsed reply sets it again.
	 */
	boolean hasMore = true;
	/**
	 * Blocks a second next-page request while one is in flight; handleMessage clears it on any
	 * reply, and a pull-to-refresh clears it too.
	 */
	boolean loading = false;
	private ViewStub emptyStub;

	/**
	 * Asks for a page of the user's courses with the given state; the reply arrives at
	 * handleMessage.
	 */
	private void loadMyCourses(int type, int pageNum) {
		NetController.getInstance().getMyCourseByState(
				app.getLoginAccessToken(), type, pageNum,
				18, handler);
	}

	/**
	 * Sends the request that fits typeId: 1 and 2 ask for shelter coursewares with state 1 or 2, 3
	 * asks for all shelter coursewares, and 4 and 5 ask for courses with state 1 or 2. Any other
	 * value sends nothing.
	 */
	void loadPage(int pageNum) {
		if (typeId == 1) {
			NetController.getInstance().getShelterCoursewareByState(
					app.getLoginAccessToken(), 1, pageNum,
					18, handler);
		} else if (typeId == 2) {
			NetController.getInstance().getShelterCoursewareByState(
					app.getLoginAccessToken(), 2, pageNum,
					18, handler);
		} else if (typeId == 3) {
			NetController.getInstance().getShelterCoursewareAll(
					app.getLoginAccessToken(), pageNum,
					18, handler);
		} else if (typeId == 4) {
			loadMyCourses(1, pageNum);
		} else if (typeId == 5) {
			loadMyCourses(2, pageNum);
		}
	}

	/**
	 * Calls saveIfNotExist on each courseware of a reply page; a null page or a null list is
	 * skipped.
	 */
	private void saveCoursewares(PagedResult<Courseware> paged) {
		if (paged != null) {
			List<Courseware> list = paged.Data;
			if (list != null) {
				for (Courseware courseware : list) {
					courseware.saveIfNotExist();
				}
			}
		}
	}

	/**
	 * The whole course goes into CacheUtil under "course", while only its id travels in the
	 * intent.
	 */
	void openCourseDetail(Course course) {
		CacheUtil.put("course", course);
		Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
		intent.putExtra("extra_course_id", course.getCourseId());
		startActivity(intent);
	}

	/**
	 * Same pattern as openCourseDetail, under the "courseware" key with the courseware id as the
	 * extra.
	 */
	void openCoursewareDetail(Courseware courseware) {
		CacheUtil.put("courseware", courseware);
		Intent intent = new Intent(getActivity(), CourseWareDetailActivity.class);
		intent.putExtra("extra_courseware_id", courseware.getCoursewareId());
		startActivity(intent);
	}

	/**
	 * The stub is inflated on the first show, and its icon and text are chosen at that moment from
	 * typeId (4 or more means courses). Later shows and hides only change visibility, and hiding
	 * before any show does nothing.
	 */
	private void showEmpty(boolean show) {
		if (show) {
			if (emptyView == null) {
				emptyView = emptyStub.inflate();
				TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty_text);
				ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_empty_icon);
				if (typeId >= 4) {
					iv.setImageResource(R.drawable.ic_no_readed_course);
					tv.setText("没有找到相关课程");
				} else {
					iv.setImageResource(R.drawable.ic_no_readed_couseware);
					tv.setText("没有找到相关课件");
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Fills the courseware grid from the local store for types 1, 2 and 3. hasMore is cleared
	 * first, so scrolling to the end does not page the server until a reply sets it again. For any
	 * other type the list stays null and the log reports size 0.
	 */
	private void loadLocalCoursewares() {
		List<Courseware> coursewares = null;
		hasMore = false;
		if (typeId == 1) {
			coursewares = Courseware.getMyShelterReadingCoursewares();

		} else if (typeId == 2) {
			coursewares = Courseware.getMyShelterReadEndCoursewares();
		} else if (typeId == 3) {
			coursewares = Courseware.getMyShelterAllCoursewares();
		}
		Logger.log("loadLocalShelterCourseware size:"
				+ (coursewares == null ? 0 : coursewares.size()));
		coursewareAdapter.setCoursewares(coursewares);
		coursewareAdapter.notifyDataSetChanged();
		showEmpty(coursewareAdapter.getCount() < 1 ? true : false);
	}

	/**
	 * Calls save on every course of a reply page, not saveIfNotExist as the courseware version
	 * does; null pages and lists are skipped.
	 */
	private void saveCourses(PagedResult<Course> paged) {
		if (paged != null) {
			List<Course> list = paged.Data;
			if (list != null) {
				for (Course course : list) {
					course.save();
				}
			}
		}
	}

	/**
	 * Type 4 reads one local list and every other type, 5 included, reads the other. Like the
	 * courseware version, it clears hasMore and shows the empty view when the adapter holds no
	 * items.
	 */
	private void loadLocalCourses() {
		List<Course> courses = null;
		hasMore = false;
		if (typeId == 4) {
			courses = Course.getMyReadingCourses();
		} else {
			courses = Course.getMyReadEndCourses();
		}
		Logger.log("loadLocalCourses size:"
				+ (courses == null ? 0 : courses.size()));
		courseAdapter.setCourses(courses);
		courseAdapter.notifyDataSetChanged();
		showEmpty(courseAdapter.getCount() < 1 ? true : false);
	}

	/**
	 * Returns at once when a reply has already parsed or a refresh is spinning. Types 1 to 3 fill
	 * from local coursewares and all others from local courses, then page 1 is requested only when
	 * the network is up.
	 */
	public void loadInitial() {
		if (!loaded && !refreshLayout.isRefreshing()) {
			if (typeId == 2 || typeId == 1 || typeId == 3) {
				loadLocalCoursewares();
			} else {
				loadLocalCourses();
			}
			if (NetworkUtil.isNetworkAvailable(app)) {
				refreshLayout.setRefreshing(true);
				loadPage(1);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		Object rev = msg.obj;
		// Any reply stops the spinner and clears the in-flight flag before parsing, so a failed or
		// unparseable reply still lets the user scroll or pull again.
		refreshLayout.setRefreshing(false);
		loading = false;
		try {
			// Replies with what 87 or 96 are read as courseware pages; every other what value is
			// read as a course page.
			if (msg.what == 87
					|| msg.what == 96) {
				if (rev != null && rev instanceof String
						&& coursewareAdapter != null) {
					String res = (String) rev;
					ErrorResponse err = JsonUtil.getInstance().fromJson(res,
							ErrorResponse.class);
					// A body that parses to an error with an exception type becomes a toast and
					// ends handling, leaving the list, page and hasMore as they were.
					if (err != null && err.getExceptionType() != null) {
						ToastUtil.showShortToast(app, err.getExceptionMessage());
						return true;
					}
					PagedResult<Courseware> coursewares = JsonUtil
							.getInstance().getPagedResult(res, Courseware.class);
					if (coursewares != null) {
						loaded = true;
						saveCoursewares(coursewares);
						hasMore = coursewares.hasNextPage();
						page = coursewares.PageNumber;
						// Page 1 replaces the grid and later pages append. For example, a reply
						// with PageNumber 3 adds its items after pages 1 and 2, and the next
						// scroll to the end asks for page 4.
						if (coursewares.PageNumber > 1) {
							coursewareAdapter.addCoursewares(coursewares.Data);
						} else {
							coursewareAdapter.setCoursewares(coursewares.Data);
						}
					} else {
						hasMore = false;
					}
					coursewareAdapter.notifyDataSetChanged();
					showEmpty(coursewareAdapter.getCount() < 1);
					return true;
				}
			} else {
				// A null or non-String obj skips parsing and falls to the toast below, which tells
				// a missing network apart from a server failure.
				if (rev != null && rev instanceof String) {
					String res = (String) rev;
					ErrorResponse err = JsonUtil.getInstance().fromJson(res,
							ErrorResponse.class);
					if (err != null && err.getExceptionType() != null) {
						Logger.log("ErrorResponse is not null....");
						ToastUtil.showShortToast(app, err.getExceptionMessage());
						return true;
					}
					PagedResult<Course> courses = JsonUtil.getInstance()
							.getPagedResult(res, Course.class);
					if (courses != null) {
						loaded = true;
						saveCourses(courses);
						hasMore = courses.hasNextPage();
						page = courses.PageNumber;
						if (courses.PageNumber > 1) {
							courseAdapter.addCourses(courses.Data);
						} else {
							courseAdapter.setCourses(courses.Data);
						}
					} else {
						hasMore = false;
					}
					courseAdapter.notifyDataSetChanged();
					showEmpty(courseAdapter.getCount() < 1);
					return true;
				}
				if (!NetworkUtil.isNetworkAvailable(app)) {
					ToastUtil.showShortToast(app, getString(R.string.toast_net_error));
				} else {
					ToastUtil.showShortToast(app, "服务器访问失败,请稍后重试");
				}
			}
		} catch (Exception ex) {
			// Any exception from parsing or updating is only logged, and the method returns false.
			Logger.log("CommCoursewareFragment handleMessage ex:" + ex.toString());
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Built with this fragment as its Callback on the thread running this method, so every
		// NetController reply runs handleMessage.
		handler = new Handler(this);
		activity = getActivity();
		app = (MyApplication) activity.getApplicationContext();
		if (getArguments() != null) {
			typeId = getArguments().getInt("extra_type");
		}
		Logger.log("CommCousewareFragment typeId:" + typeId);
		// Without an "extra_type" argument the host activity is closed.
		if (typeId == -1) {
			activity.finish();
		} else {
			// Types 4 and 5 show courses; every other type shows coursewares.
			if (typeId == 4 || typeId == 5) {
				courseAdapter = new CourseAdapter(inflater);
				gridView.setAdapter(courseAdapter);
			} else {
				coursewareAdapter = new CoursewareAdapter(inflater);
				gridView.setAdapter(coursewareAdapter);
			}
			page = 1;
			// Only types 1, 3 and 4 load here; types 2 and 5 are filled only when loadInitial is
			// called.
			if (typeId == 1 || typeId == 3) {
				loadLocalCoursewares();
				if (NetworkUtil.isNetworkAvailable(app)) {
					refreshLayout.setRefreshing(true);
					loadPage(page);
				}
			} else if (typeId == 4) {
				loadLocalCourses();
				if (NetworkUtil.isNetworkAvailable(app)) {
					refreshLayout.setRefreshing(true);
					// Sends state 1 directly, the same request that loadPage(1) sends for type 4.
					loadMyCourses(1, page);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.fragment_my_coursewares, null);
		emptyStub = (ViewStub) v.findViewById(R.id.stub_empty_view);
		refreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.swipe_container);
		BaseActivity.initSwipeRefreshLayout(refreshLayout);
		gridView = (GridView) refreshLayout.findViewById(R.id.gv_my_courseware);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull goes back to page 1 and clears the in-flight flag so later scroll paging
				// is not blocked; hasMore is left for the reply to set.
				loading = false;
				page = 1;
				loadPage(page);
			}
		});

		gridView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Pages only when scrolling stops with the last item visible. For example, with 10
				// items, last visible position 9 meets 10 - 1.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() >= view.getCount() - 1) {
					if (hasMore && !loading) {
						loading = true;
						loadPage(page + 1);
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Types below 4 read the courseware adapter and the rest read the course adapter,
				// matching the one created in onActivityCreated.
				if (typeId < 4) {
					Courseware courseware = coursewareAdapter
							.getCourseware(position);
					if (courseware != null) {
						openCoursewareDetail(courseware);
					}
				} else {
					Course course = courseAdapter.getCourse(position);
					if (course != null) {
						openCourseDetail(course);
					}
				}
			}
		});
		return v;
	}

	@Override
	public void onDestroy() {
		// With both adapters null, a late courseware reply fails the adapter check, and a late
		// course reply throws inside the try and is only logged.
		courseAdapter = null;
		coursewareAdapter = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
