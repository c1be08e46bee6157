/*
 * Shows one course's details, coursewares and comments inside a swipe-to-refresh scroll view
 * hosted by CourseDetailActivity. onCreateView finds the views and wires the courseware grid, the
 * refresh gesture, the enroll button and the header clicks. onActivityCreated then builds both
 * adapters and renders the course the activity already holds. When the network is available, it
 * also posts a DelayedRefreshTask 300 ms later to reload the course. The activity's
 * loadCourseDetail is started by that task or by a pull to refresh. A courseware tap passes the
 * item through CacheUtil and opens CourseWareDetailActivity.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.CourseDetailActivity;
import com.meltelin.douhui.CourseWareDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.CommentAdapter;
import com.meltelin.douhui.adapter.CoursewareAdapter;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.Course;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.douhui.view.ExpandListView;

public class CourseDetailFragment extends Fragment implements View.OnClickListener {
    private TextView titleView;
    private TextView speakerView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView learnTargetView;
    private ImageView coverImage;
    private TextView enrollButton;
    CourseDetailActivity activity;
    private MyApplication app;
    CoursewareAdapter coursewareAdapter;
    private ExpandListView commentList;
    private CommentAdapter commentAdapter;
    private ExpandGridView coursewareGrid;
    SwipeRefreshLayout refreshLayout;
    private LayoutInflater inflater;
    private ScrollView scrollView;
    /**
     * One-shot flag: when set through setScrollToBottom, the next showCourse scrolls to the end
     * and then clears it.
     */
    private boolean scrollToBottom = false;

    /**
     * Puts the courseware under the key "courseware" in CacheUtil and sends only its id in the
     * intent; does nothing while the fragment is detached from its activity.
     */
    void openCoursewareDetail(Courseware courseware) {
        if (getActivity() != null) {
            CacheUtil.put("courseware", courseware);
            startActivity(new Intent(getActivity(), CourseWareDetailActivity.class)
                    .putExtra("extra_courseware_id", courseware.getCoursewareId()));
        }
    }

    /**
     * Always stops the refresh spinner first, whether or not a course arrived. With a course, the
     * cover falls back to the default drawable when its URL is empty, and both times are formatted
     * through DateUtils2. Both adapters get their new lists before they are notified. A null
     * course makes the enroll button invisible, which keeps its space, and leaves every other view
     * as it was.
     */
    public void showCourse(Course course) {
        refreshLayout.setRefreshing(false);
        if (course != null) {
            if (!TextUtils.isEmpty(course.getCourseCoverUrl())) {
                ImageController.loadHeadImage(course.getCourseCoverUrl(), coverImage, 0);
            } else coverImage.setImageResource(R.drawable.default_course);
            titleView.setText(course.getCourseTitle());
            speakerView.setText("组织者:" + course.getCourseSpeaker());
            Logger.log("startTime :" + course.getStartTime() + " endTime :" + course.getEndlineTime());
            startTimeView.setText("开始时间:" + DateUtils2.formatTime(course.getStartTime()));
            endTimeView.setText("截止时间:" + DateUtils2.formatTime(course.getEndlineTime()));
            learnTargetView.setText(course.getLearnTarget());
            coursewareAdapter.setCoursewares(course.getCourseWares());
            coursewareAdapter.notifyDataSetChanged();
            commentAdapter.setComments(course.getComments());
            commentAdapter.notifyDataSetChanged();
            if (scrollToBottom) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
            if (course.getLearnDuration() > course.getMinLearnTime()) {
                enrollButton.setVisibility(View.VISIBLE);
            } else {
                enrollButton.setVisibility(View.VISIBLE);
            }
        } else {
            enrollButton.setVisibility(View.INVISIBLE);
        }
        // Cleared on every call, including one with a null course, so a scroll request applies to
        // at most one render.
        scrollToBottom = false;
    }

    public void setScrollToBottom(boolean scroll) {
        scrollToBottom = scroll;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (CourseDetailActivity) getActivity();
        // The application object is kept for the network checks here and in onClick.
        app = (MyApplication) activity.getApplicationContext();
        coursewareAdapter = new CoursewareAdapter(inflater);
        coursewareGrid.setAdapter(coursewareAdapter);
        commentAdapter = new CommentAdapter(inflater);
        commentList.setAdapter(commentAdapter);
        // Renders whatever course the activity already holds before any network reload, so the
        // page fills at once; if that course is null, only the enroll button is hidden.
        showCourse(activity.getCourse());
        if (NetworkUtil.isNetworkAvailable(app)) {
            // The delayed task checks again that activity is set before it shows the spinner and
            // reloads.
            activity.getHandler().postDelayed(new DelayedRefreshTask(this), 300);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.metaHeadView:
                activity.showOptionsDialog();
                break;
            // Without a network it shows a toast and stops; otherwise it asks the activity to
            // generate the exam paper.
            case R.id.enrollButton:
                if (!NetworkUtil.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.message_check_network));
                    break;
                }
                activity.generateExamPaper();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_course_content, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pullRefreshLayout);
        BaseActivity.initSwipeRefreshLayout(refreshLayout);
        startTimeView = (TextView) view.findViewById(R.id.startTimeText);
        endTimeView = (TextView) view.findViewById(R.id.endTimeText);
        speakerView = (TextView) view.findViewById(R.id.speakerText);
        titleView = (TextView) view.findViewById(R.id.titleText);
        enrollButton = (TextView) view.findViewById(R.id.enrollButton);
        coverImage = (ImageView) view.findViewById(R.id.coverImage);
        learnTargetView = (TextView) view.findViewById(R.id.learnTargetText);
        coursewareGrid = (ExpandGridView) view.findViewById(R.id.coursewareGrid);
        commentList = (ExpandListView) view.findViewById(R.id.commentList);
        coursewareGrid.setOnItemClickListener(new CoursewareItemClickListener2(this));
        refreshLayout.setOnRefreshListener(new CourseRefreshListener(this));
        enrollButton.setOnClickListener(this);
        scrollView = (ScrollView) view.findViewById(R.id.mainScrollView);
        scrollView.smoothScrollTo(0, 0);
        ContactHeadLayout metaView = (ContactHeadLayout) view.findViewById(R.id.metaHeadView);
        metaView.setOnClickListener(this);
        metaView.setBackgroupColor(getResources().getColor(R.color.white));
        return view;
    }

    @Override
    public void onDestroy() {
        // Drops this fragment's adapter references on destroy; the grid and list views were given
        // them through setAdapter.
        if (commentAdapter != null) {
            commentAdapter = null;
        }
        if (coursewareAdapter != null) {
            coursewareAdapter = null;
        }
        super.onDestroy();
    }
}
