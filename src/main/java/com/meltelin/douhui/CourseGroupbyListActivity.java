/*
 * Lists the coursewares of one category page by page, in either a list or a grid that the app-wide
 * column setting picks (1 means list, anything else means grid). The source-type extra chooses
 * which NetController request loads a page. handleMessage merges each page into the shared
 * coursewares list and calls switchLayout, which rebinds whichever adapter is active. The list
 * container is inflated from a ViewStub only when first needed, and an empty view is inflated the
 * first time there is nothing to show.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.adapter.CoursewareAdapter;
import com.meltelin.douhui.adapter.CoursewareGridAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.util.List;

/**课程分组列表**/
public class CourseGroupbyListActivity extends BaseActivity implements Handler.Callback,SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{

	private ViewStub listStub;//列表模式
	private ViewStub emptyStub;
	private TextView firstTypeView;
	private TextView secondTypeView;
	/**
	 * The grid container comes from the layout and always exists; listRefreshLayout stays null
	 * until list mode is first used.
	 */
	SwipeRefreshLayout swipeRefreshLayout;//宫格模式
	GridView gridView;
	SwipeRefreshLayout listRefreshLayout;
	ListView listView;
	private int sourceType;//来源
	private String secondTypeId=null;//二级分类id
	private Handler handler=null;
	/**
	 * hasNextPage is updated from every parsed page, and pageNumber is set back to 1 by
	 * pull-to-refresh.
	 */
	boolean hasNextPage=true;//是否有下一页
	int pageNumber=1;//当前页数
	CoursewareGridAdapter listAdapter;//列表模式
	CoursewareAdapter gridAdapter;//宫格模式
	/**
	 * One list feeds both adapters, so switching layouts keeps the loaded items without a new
	 * request.
	 */
	private List<Courseware> coursewares;
	private View emptyView3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_groupby);
		setBackClickListener(this);
		setRightImageButton(R.drawable.job_toplist_menu_icon, this);
		String title =getIntent().getStringExtra("extra_title");
		secondTypeId=getIntent().getStringExtra("extra_second_type_id");
		String firstTypeName =getIntent().getStringExtra("extra_first_type_name");
		String secondTypeName =getIntent().getStringExtra("extra_second_type_name");
		sourceType =getIntent().getIntExtra("extra_type", -1);
		// Without a source type no request could be chosen, so the activity closes before any view
		// or handler is set up.
		if(sourceType ==-1){
			finish();
			return;
		}
		if(TextUtils.isEmpty(title)){
			setTitleText(this.getString(R.string.shelter));
		}else{
			setTitleText(title);
		}

		handler=new Handler(this);
		listStub = (ViewStub) findViewById(R.id.list_stub);
		emptyStub = (ViewStub) findViewById(R.id.empty_stub);
		firstTypeView = (TextView) findViewById(R.id.first_type);
		secondTypeView = (TextView) findViewById(R.id.second_type);
		
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.generic_swipe_layout);
		initSwipeRefreshLayout(swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);
		gridView = (GridView) findViewById(R.id.generic_grid_view);
		ImageButton searchBtn=(ImageButton) findViewById(R.id.search_btn);
		searchBtn.setImageResource(R.drawable.ic_title_search);
		searchBtn.setOnClickListener(this);
		secondTypeView.setText(secondTypeName);
		if(!TextUtils.isEmpty(firstTypeName)){
			// A slash is added only when a second name follows, so "A" and "B" read as "A/B".
			if(TextUtils.isEmpty(secondTypeName)){
				firstTypeView.setText(firstTypeName);
			}else{
				firstTypeView.setText(firstTypeName+"/");
			}
		}
		// force is false here so that the active container shows its spinner while page 1 loads.
		switchLayout(app.getLibraryColumn(),false);
		loadCoursewarePage(1);
	}
	@Override
	public void onClick(View v) {
		boolean loaded=false;
		switch(v.getId()){
		case R.id.back_layout:
			finish();
			break;
		case R.id.right_image_button:
			// The toggle is ignored while either container is refreshing, so a reply can't arrive
			// halfway through a switch.
			loaded=swipeRefreshLayout.isRefreshing();
			if(listRefreshLayout!=null){
				loaded = loaded || listRefreshLayout.isRefreshing();
			}
			if(loaded){
				return;
			}
			int currlayout=app.getLibraryColumn();
			// Flips between 1 and 3, and any other stored value becomes 1. The choice is saved for
			// the next time the screen opens.
			int newLayout=currlayout==1?3:1;
			app.saveLibraryColumn(newLayout);
			rightImageButton.setImageResource(newLayout==1?R.drawable.grid_white:R.drawable.list_white);
			switchLayout(newLayout,true);
			break;
		case R.id.search_btn:
			Intent intent=new Intent(this, CommonSearchActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * layoutType 1 shows the list and any other value the grid, and the other container is hidden
	 * with its spinner stopped. With force false the spinner is turned on for a first load. Each
	 * adapter is created once; after that it gets the current list and a change notice.
	 */
	private void switchLayout(int layoutType,boolean force){
		if(layoutType==1){
			if(listRefreshLayout ==null){
				// A ViewStub can be inflated only once, so it is inflated only while
				// listRefreshLayout is still null.
				listRefreshLayout=(SwipeRefreshLayout) listStub.inflate();
				initSwipeRefreshLayout(listRefreshLayout);
				listRefreshLayout.setOnRefreshListener(this);
				listView=(ListView) listRefreshLayout.findViewById(R.id.generic_list_view);
				listView.setOnItemClickListener(new CourseGroupItemClickListener(this));
				listView.setOnScrollListener(new CourseGroupScrollListener(this));
			}else{
				listRefreshLayout.setVisibility(View.VISIBLE);
			}
			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.setVisibility(View.GONE);
			if(!force){
				listRefreshLayout.setRefreshing(true);//有数据隐藏刷新进度
			}
			if(listAdapter ==null){
				listAdapter=new CoursewareGridAdapter(layoutInflater);
				listAdapter.setCoursewares(coursewares);
				listView.setAdapter(listAdapter);
			}else{
				listAdapter.setCoursewares(coursewares);
				listAdapter.notifyDataSetChanged();
			}
		}else{
			if(listRefreshLayout !=null){
				listRefreshLayout.setRefreshing(false);
				listRefreshLayout.setVisibility(View.GONE);
			}
			swipeRefreshLayout.setVisibility(View.VISIBLE);
			if(!force){
				swipeRefreshLayout.setRefreshing(true);//有数据隐藏刷新进度
			}
			if(gridAdapter==null){
				gridAdapter=new CoursewareAdapter(layoutInflater);
				gridAdapter.setCoursewares(coursewares);
				gridView.setAdapter(gridAdapter);
				gridView.setOnItemClickListener(new CourseGroupSecondItemClickListener(this));
				gridView.setOnScrollListener(new CourseGroupSecondScrollListener(this));
			}else{
				gridAdapter.setCoursewares(coursewares);
				gridAdapter.notifyDataSetChanged();
			}
			
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean ret=false;
		Object o = msg.obj;
		// Both spinners are stopped before anything else, even for a finishing activity.
		swipeRefreshLayout.setRefreshing(false);
		if(listRefreshLayout!=null){
			listRefreshLayout.setRefreshing(false);
		}
		if(isFinishing()){
			return true;
		}
		try {
			// All three codes carry a courseware page and share one parser.
			if(msg.what ==80 ||
					msg.what ==81 || msg.what==78){
				PagedResult<Courseware> data=null;
				if(o!=null && o instanceof String){
					String result =(String) o;
					 ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(result, ErrorResponse.class);
						// On a server error the current list and the empty view are left as they
						// are.
						if(errorResponse!=null && errorResponse.getExceptionType()!=null){
							ToastUtil.showShortToast(app,errorResponse.getExceptionMessage());
							return true;
						}
					data = JsonUtil.getInstance().getPagedResult(result, Courseware.class);
					if(data!=null){
						hasNextPage=data.hasNextPage();
					}
				}
				// arg1 of 1 marks a completed request. A page above 1 is appended and page 1
				// replaces the list; for example, page 2 with 18 items added to 18 already loaded
				// gives 36. Parsed data that is null clears the list. Any other arg1 keeps the
				// list and shows a network or server toast.
				if(msg.arg1==1){
					if(data!=null){
						if(data.PageNumber>1){
							if(coursewares==null){
								coursewares=data.Data;
							}else{
								coursewares.addAll(data.Data);
							}
						}else{
							coursewares=data.Data;
						}
					}else{
						coursewares=null;
					}
					switchLayout(app.getLibraryColumn(),true);
				}else{
					if(!NetworkUtil.isNetworkAvailable(app)){
						ToastUtil.showShortToast(app, getString(R.string.network_error));
					}else{
						ToastUtil.showShortToast(app, "服务器访问失败,请稍后重试");
					}
				}
				// The empty view is shown when the list is null or holds no items.
				showEmptyView((coursewares==null?0:coursewares.size())>=1?false:true);
			}
		} catch (Exception e) {
		}
		return ret;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Queued replies are removed before the adapters and the list are cleared, so no late
		// reply finds them gone.
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
		if(gridAdapter!=null){
			gridAdapter.clear();
			gridAdapter=null;
		}
		if(listAdapter !=null){
			listAdapter.clear();
			listAdapter=null;
		}
		if(coursewares!=null){
			coursewares.clear();
			coursewares=null;
		}
		super.onDestroy();
	}
	@Override
	public void onRefresh() {
		pageNumber=1;
		loadCoursewarePage(pageNumber);
	}
	void loadCoursewarePage(int p){
		// Type 2 asks for recommended coursewares and type 1 for the library, both 18 to a page.
		// Type 4 sends only a page number, and type 3 sends no page number at all. Any other type
		// sends no request.
		if(sourceType ==2){//推荐
			NetController.getInstance().getLibraryRecommendCoursewareByType(app.getLoginAccessToken(), secondTypeId, true, p, 18, handler);
		}else if(sourceType == 1){//类库
			NetController.getInstance().getLibraryCoursewareByType(app.getLoginAccessToken(), secondTypeId, p, 18, handler);
		}else if(sourceType ==4){
			NetController.getInstance().getShelterCoursewareByType(app.getLoginAccessToken(), secondTypeId, p, handler);	
		}else if(sourceType ==3){
			NetController.getInstance().getMyCourseByType(app.getLoginAccessToken(), secondTypeId, handler);
		}
	}
	/**打开课件详情**/
	void openCourseware(Courseware courseware){
		// The courseware goes into the cache under "courseware" and its id into the intent.
		CacheUtil.put("courseware", courseware);
		Intent intent=new Intent(this, CourseWareDetailActivity.class);
		intent.putExtra("extra_courseware_id", courseware.getCoursewareId());
		startActivity(intent);
	}
	/**显示空视图**/
	private void showEmptyView(boolean show){
		// The first time it is needed the stub is inflated and its image and text are set once;
		// after that only the visibility changes.
		if(show){
			if(emptyView3==null){
				emptyView3=emptyStub.inflate();
				TextView et =(TextView) emptyView3.findViewById(R.id.empty_text);
				ImageView e=(ImageView) emptyView3.findViewById(R.id.empty_image);
				e.setImageResource(R.drawable.ic_empty_library_lecturer);
				et.setText("没有找到相关课件");
			}else{
				emptyView3.setVisibility(View.VISIBLE);
			}
		}
		else{
			if(emptyView3 !=null){
				emptyView3.setVisibility(View.GONE);
			}
		}
	}
}
