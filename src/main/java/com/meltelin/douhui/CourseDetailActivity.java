/*
 * Shows one course in a two-page pager, with the overview fragment on page 0 and the study roster
 * fragment on page 1. The course id comes from the intent and the course object from the cache.
 * Every network request goes through NetController with this activity's Handler, and each reply
 * comes back to handleMessage, which dispatches on msg.what: 90 for course detail, 108 for the
 * generated exam paper, 91 for a published comment and 97 for the roster. Fragments call
 * getCourse, loadCourseDetail, loadStudyers and generateExamPaper. A comment runs from the bottom
 * menu through CommentPublishActivity and onActivityResult to a publish request, and a successful
 * publish reloads the detail.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.menu.listener.OnMenuItemClickListener;
import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.BottomMenuDialog;
import com.meltelin.douhui.fragment.CourseDetailFragment;
import com.meltelin.douhui.fragment.CourseStudyFragment;
import com.meltelin.douhui.model.CourseStudyModel;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.bean.Course;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.util.List;

public class CourseDetailActivity extends BaseFragActivity  implements Handler.Callback,View.OnClickListener,OnMenuItemClickListener {

	private TextView rosterTab;
	private TextView overviewTab;
	private CourseDetailFragment detailFragment;
	private CourseStudyFragment studyerFragment;
	private FragmentTabsAdapter pagerAdapter;
	private ViewPager viewPager;
	private Course course;
	/**
	 * Starts at 0, then becomes -1 when the extra is missing; only ids of 1 or more get any tabs,
	 * pager or handler.
	 */
	private int courseId=0;
	/**
	 * Created only for a valid course id and nulled in onDestroy; it is passed with every request
	 * so that replies reach handleMessage.
	 */
	private Handler handler=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail_tab);
		setTitleText(this.getString(R.string.title_course_detail));
		setBackClickListener(this);
		courseId=getIntent().getIntExtra("extra_course_id", -1);
		// The caller may or may not have cached a course, so this can be null until a code 90
		// reply replaces it.
		course=(Course) CacheUtil.get("course", false);
		Logger.log("CourseDetailActivity courseId :"+courseId);
		// With an id below 1 nothing below runs, so the screen shows only the title bar.
		if(courseId>=1){
			findViewById(R.id.common_tab_three_layout).setVisibility(View.GONE);//不显示
			// The view ids are crossed with the pages: the "selected" text is the roster tab (page
			// 1) and the "unselected" text is the overview tab (page 0), which starts selected.
			rosterTab=(TextView) findViewById(R.id.profile_tab_selected);
			rosterTab.setText("在修名单");
			rosterTab.setOnClickListener(this);
			overviewTab=(TextView) findViewById(R.id.profile_tab_unselected);
			overviewTab.setText("课程概括");
			overviewTab.setOnClickListener(this);
			overviewTab.setSelected(true);
			handler=new Handler(this);
			// Takes back the fragments the manager restored under the keys written in
			// onSaveInstanceState, so that no second copy is created; new ones are made only for a
			// key that isn't found.
			if(savedInstanceState!=null){
				detailFragment =(CourseDetailFragment) getSupportFragmentManager().getFragment(savedInstanceState, "detailFragment");
				studyerFragment=(CourseStudyFragment) getSupportFragmentManager().getFragment(savedInstanceState, "studyerFragment");
			}
			if(detailFragment ==null){
				detailFragment=new CourseDetailFragment();
			}
			if(studyerFragment==null){
				studyerFragment=new CourseStudyFragment();
			}
			// The order of addFragment fixes the page indices used by onClick and selectTab: 0 is
			// the detail, 1 is the roster.
			pagerAdapter=new FragmentTabsAdapter(getSupportFragmentManager(), this);
			pagerAdapter.addFragment(detailFragment);
			pagerAdapter.addFragment(studyerFragment);
			viewPager=(ViewPager) findViewById(R.id.pager);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			finish();
			break;
		case R.id.profile_tab_unselected:
			viewPager.setCurrentItem(0,true);
			break;
		case R.id.profile_tab_selected:
			viewPager.setCurrentItem(1,true);
			break;
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both fragments exist only when the id was valid, so an invalid-id screen saves nothing.
		if(outState !=null && detailFragment !=null && studyerFragment !=null){
			getSupportFragmentManager().putFragment(outState, "detailFragment", detailFragment);
			getSupportFragmentManager().putFragment(outState, "studyerFragment", studyerFragment);
		}
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Drops any queued replies so that none is handled after the activity is gone.
		if(handler !=null){
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
		super.onDestroy();
	}
	/**
	 * Item 1 selects the roster tab and item 0 the overview tab; any other value changes nothing,
	 * and an already selected tab is left as it is.
	 */
	void selectTab(int item){
		if(item==1 &&!rosterTab.isSelected()){
    		rosterTab.setSelected(true);
    		overviewTab.setSelected(false);
    	}else if(item==0&&!overviewTab.isSelected()){
    		overviewTab.setSelected(true);
    		rosterTab.setSelected(false);
    	}
	}
	public Course getCourse(){
		return course;
	}
	/**生成试卷**/
	public void generateExamPaper() {
		ToastUtil.showShortToast(app, "正在生成试卷");
		// The id is sent as a string; the reply arrives as code 108, which opens the first paper
		// in the list.
		NetController.getInstance().getCoursePagerById(app.getLoginAccessToken(), String.valueOf(getCourseId()), handler);
	}
	/**弹出操作菜单**/
	public void showOptionsDialog(){
		new BottomMenuDialog(this).setListener(this).setCancelVisible(false).show();
	}
	/**
	 * 写评论
	 */
	@Override
	public void onMenuItemClick(int id) {
			// Only the write-comment item is handled; request code 1 must match the check in
			// onActivityResult.
			switch(id){
			case R.id.comment_written:
				Intent intent = new Intent(this, CommentPublishActivity.class);
				startActivityForResult(intent,1);
				break;
			}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			if(requestCode ==1){
				// The publish screen returns the comment text in the intent's action. The score is
				// truncated to an int when sent, so 4.5 becomes 4. An empty comment sends nothing,
				// and showLoading is matched by hideLoadingDialog in handleMessage.
				String comment=data.getAction();
				float score =data.getFloatExtra("extra_score", 0);
				Logger.log("score :"+score);
				if(!TextUtils.isEmpty(comment)){
					showLoading();
					NetController.getInstance().publishCourseComment(app.getLoginAccessToken(), courseId, comment,(int) score, handler);
				}
			}
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Every message first hides the loading dialog, and messages for a finishing activity are
		// swallowed. A handled branch returns true; anything else falls through to the final
		// toast, which blames a server timeout when the network is up and a network error when it
		// isn't, and then returns false.
		boolean ret=false;
		Object o = msg.obj;
		hideLoadingDialog();
		if(isFinishing()){
			return true;
		}
		if(msg.what==90){//课程详情
			if (o != null && o instanceof String) {
				String result = (String) o;
				// A reply counts as an error only when it parses to an ErrorResponse with a
				// non-null exception type. Otherwise it is parsed as a Course, which is handed to
				// the fragment even when null and is saved only when it isn't null.
				ErrorResponse error = JsonUtil.getInstance().fromJson(result, ErrorResponse.class);
				if (error != null && error.getExceptionType() != null) {
					ToastUtil.showShortToast(app, error.getExceptionMessage());
					return true;
				} else {
					course = JsonUtil.getInstance().fromJson(result, Course.class);
					if(detailFragment !=null)detailFragment.showCourse(course);
					if(course!=null){
						course.save();
						return true;
					}
				}
			}
			// arg1 of 1 with no course at all means the course can't be shown, so the screen
			// closes; other failures reach the generic toast.
			if(msg.arg1==1 && course==null){
				ToastUtil.showShortToast(app, "没有找到该课程信息");
				finish();
				return true;
			}
		}else if(msg.what == 108){//课程生成的试卷
			if (o != null && o instanceof String) {
				String result = (String) o;
				ErrorResponse error = JsonUtil.getInstance().fromJson(result, ErrorResponse.class);
				if (error != null && error.getExceptionType() != null) {
					ToastUtil.showShortToast(app, error.getExceptionMessage());
					return true;
				} else {
					// Only the first paper in the list is opened; a null or empty list, or a null
					// first entry, gives a not-found toast.
					List<ExamPaper> list = JsonUtil.getInstance().getExamPaperList(result);
					if(list==null || list.isEmpty() || list.get(0)==null){
						ToastUtil.showShortToast(app, "暂未找到试卷");
					}else{
						openExamPaper(list.get(0));
					}
					return true;
				}
			}
		}else if(msg.what==91 ){
				if(o!=null && o instanceof String){
					String text =(String) o;
					// Boolean.valueOf is true only for "true", ignoring case. On success the
					// detail page is set to scroll to the bottom and the detail is reloaded; that
					// reply comes back as code 90.
					if(text!=null &&Boolean.valueOf(text)){
						ToastUtil.showShortToast(app, "评论发布成功");
						if(detailFragment !=null)detailFragment.setScrollToBottom(true);
						loadCourseDetail();
						return true;
					}else{
						ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(text, ErrorResponse.class);
						if(errorResponse!=null && errorResponse.getExceptionType()!=null){
							ToastUtil.showShortToast(app, "发布评论失败:"+errorResponse.getExceptionMessage());
							return true;
						}
					}
				}
		}else if(msg.what ==97 && studyerFragment!=null){//在修名单
			studyerFragment.showRefreshing(false);
			if(o!=null &&o instanceof String){
				String result =(String)o;
				PagedResult<CourseStudyModel> data =JsonUtil.getInstance().getPagedResult(result, CourseStudyModel.class);
				if(data !=null){
					studyerFragment.showPage(data);
					return true;
				}
			}
		}
		if(NetworkUtil.isNetworkAvailable(app)){
			ToastUtil.showShortToast(app, "访问服务器超时");
		}else{
			ToastUtil.showShortToast(app, getString(R.string.network_error));
		}
		return ret;
	}
	/**打开试卷显示**/
	private void openExamPaper(ExamPaper paper){
		// The paper goes both into the cache under "pager" and, by id, into the intent.
		CacheUtil.put("pager", paper);
		Intent intent =new Intent(this,ExamDetailActivity.class);
		intent.putExtra("extra_pager_id", paper.getPaperId());
		intent.putExtra("extra_type", 0);
		startActivity(intent);
	}
	
	/**加载课程详情**/
	public void loadCourseDetail(){
		// The reply is handled as course detail under code 90 in handleMessage.
		NetController.getInstance().getCourseDetailById(app.getLoginAccessToken(), courseId, handler);
	}
	/**
	 * Null before onCreate builds it for a valid id, and null again after onDestroy.
	 */
	public Handler getHandler(){
		return handler;
	}
	/**请求在修学员列表**/
	public void loadStudyers(int pageNumber){
		// The reply is handled under code 97 and passed to the roster fragment's showPage.
		NetController.getInstance().getCourseStudyPersons(app.getLoginAccessToken(), courseId,pageNumber, handler);
	}
	public int getCourseId(){
		return courseId;
	}

}
