/*
 * Shows the details of one courseware on a pull-to-refresh page: cover, title, summary, counts,
 * star rating, publication details, a type icon, a comment list and the add and remove shelf
 * controls. onCreateView looks up every view and wires the listeners. onActivityCreated then
 * attaches the comment adapter and binds the host activity's current courseware, if it has one.
 * The public bindCourseware fills the views and stops the refresh spinner, and
 * refreshMyCourseState keeps the shelf controls in step with the item. Clicks and pull-to-refresh
 * are handed to the host activity, which does the shelf, refresh and page-switch work.
 */
package com.meltelin.douhui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.CourseWareDetailActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.CommentAdapter;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.view.ExpandListView;
import com.meltelin.douhui.view.YellowStartImage;

public class CoursewareInfoFragment extends Fragment implements View.OnClickListener {
    private LinearLayout expandContent;
    private TextView expandToggle;

    private CommentAdapter commentAdapter;
    private ExpandListView listView = null;

    private ImageView coverImage;
    private TextView titleText;
    private TextView readCountText;
    private TextView summaryText;
    private TextView commentCountText;
    private YellowStartImage starRating;

    private TextView addButton;
    private RelativeLayout myCourseLayout;
    private TextView myCourseText;
    private TextView scoreText;
    private ImageView typeIcon;
    private TextView myReadDurationText;
    private TextView bookNoText;
    private TextView publishTimeText;
    private TextView copyrightText;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Stays null until onActivityCreated casts the host into it, and the click handlers check it
     * for null.
     */
    CourseWareDetailActivity activity;

    /**
     * Needs onCreateView to have run, because it uses the views and the adapter without checks.
     * The spinner is stopped first, so a refresh ends even when item is null. A null item changes
     * nothing else.
     */
    public void bindCourseware(Courseware item) {
        refreshLayout.setRefreshing(false);

        if (item != null) {
            titleText.setText(item.getTitle());
            summaryText.setText(item.getSummary());

            // An empty cover url skips loading, so the view keeps whatever image it already shows.
            if (!TextUtils.isEmpty(item.getCoverUrl())) {
                ImageController.loadSquareImage(item.getCoverUrl(), coverImage);
            }

            // notifyDataSetChanged is needed after the list is replaced, or the list view keeps
            // drawing the old comments.
            commentAdapter.setComments(item.getComments());
            commentAdapter.notifyDataSetChanged();

            // Each count is followed by a text label; for example, a comment count of 12 shows as
            // 12 and then the label.
            commentCountText.setText(item.getCommentCount() + "人评价");
            readCountText.setText(item.getReadCount() + "人阅读");

            // The same average drives both the stars and the number text, and it replaces the
            // five-star default set in onCreateView.
            starRating.setStarMark(item.getAverageScore());
            scoreText.setText(item.getAverageScore() + "分");

            myReadDurationText.setText("我已阅读:" + item.formatReadDuration());

            // When empty, each of these three fields falls back to its bare label, so text from an
            // earlier item is overwritten rather than left in place.
            if (!TextUtils.isEmpty(item.getRightOwner())) {
                copyrightText.setText("版权:" + item.getRightOwner());
            }else{
                copyrightText.setText("版权:");
            }

            if (!TextUtils.isEmpty(item.getCourseNo())) {
                bookNoText.setText("书号:" + item.getCourseNo());
            }else{
                bookNoText.setText("书号:");
            }

            if (!TextUtils.isEmpty(item.getPublishTime())) {
                publishTimeText.setText("出版时间:" + DateUtils2.formatDate(item.getPublishTime()));
            }else{
                publishTimeText.setText("出版时间:");
            }

            // Content type 6 picks the text icon and 3 picks the audio icon. Any other value, for
            // example 1, falls through to the video icon.
            if (item.getContentType() == 6) {
                typeIcon.setImageResource(R.drawable.icon_text);
            } else if (item.getContentType() == 3) {
                typeIcon.setImageResource(R.drawable.icon_audio);
            } else {
                typeIcon.setImageResource(R.drawable.icon_video);
            }

            refreshMyCourseState(item);
        }
    }

    /**
     * Only one of the two controls is clickable at a time. For an item already in the course, only
     * myCourseLayout takes clicks, and onClick routes that to removeFromShelter. Otherwise only
     * addButton does, leading to addToShelter. A null item leaves both controls as they are.
     */
    public void refreshMyCourseState(Courseware item) {
        if (item != null) {
            myCourseText.setSelected(item.isInMyCourse());
            addButton.setSelected(!item.isInMyCourse());
            addButton.setClickable(!item.isInMyCourse());
            myCourseLayout.setClickable(item.isInMyCourse());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created in onCreateView, which runs before onActivityCreated, so listView
        // and commentAdapter both exist here.
        listView.setAdapter(commentAdapter);

        // The host must be a CourseWareDetailActivity, or this cast throws ClassCastException.
        activity = (CourseWareDetailActivity) getActivity();
        // 绑定内容
        if (activity.getCourseware() != null) {
            bindCourseware(activity.getCourseware());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expandLayout:
                // The toggle switches the extra section between shown and gone, and relabels
                // itself to offer the opposite action.
                if (expandContent.getVisibility() == View.VISIBLE) {
                    expandToggle.setText("更多");
                    expandContent.setVisibility(View.GONE);
                } else {
                    expandToggle.setText("隐藏");
                    expandContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.addButton:
                if (activity != null) {
                    activity.addToShelter();
                }
                break;
            case R.id.myCourseLayout:
                if (activity != null) {
                    activity.removeFromShelter();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.courseware_info_fragment_layout, null);
        starRating = (YellowStartImage) contentView.findViewById(R.id.starRating);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        BaseActivity.initSwipeRefreshLayout(refreshLayout);

        // 默认显示5颗星
        starRating.setStarMark(5);
        scoreText = (TextView) contentView.findViewById(R.id.scoreText);

        expandToggle = (TextView) contentView.findViewById(R.id.expandLayout);
        expandContent = (LinearLayout) contentView.findViewById(R.id.expandContent);
        listView = (ExpandListView) contentView.findViewById(R.id.commentListView);

        expandToggle.setOnClickListener(this);

        commentAdapter = new CommentAdapter(inflater);

        typeIcon = (ImageView) contentView.findViewById(R.id.typeIcon);
        titleText = (TextView) contentView.findViewById(R.id.titleText);
        coverImage = (ImageView) contentView.findViewById(R.id.coverImage);
        summaryText = (TextView) contentView.findViewById(R.id.summaryText);
        commentCountText = (TextView) contentView.findViewById(R.id.commentCountText);
        readCountText = (TextView) contentView.findViewById(R.id.readCountText);

        copyrightText = (TextView) contentView.findViewById(R.id.copyRight);
        publishTimeText = (TextView) contentView.findViewById(R.id.publishTime);
        bookNoText = (TextView) contentView.findViewById(R.id.bookNo);
        myReadDurationText = (TextView) contentView.findViewById(R.id.myReadDuration);

        contentView.findViewById(R.id.rightButton).setVisibility(View.GONE);

        // 添加到书架的操作
        addButton = (TextView) contentView.findViewById(R.id.addButton);
        addButton.setOnClickListener(this);
        myCourseLayout = (RelativeLayout) contentView.findViewById(R.id.myCourseLayout);
        myCourseText = (TextView) myCourseLayout.findViewById(R.id.myCourseText);

        // This is the starting shelf state before any courseware is bound: the add button is
        // unselected and the shelf label disabled. refreshMyCourseState later sets selection and
        // clickability from the item.
        addButton.setSelected(false);
        myCourseText.setEnabled(false);
        addButton.setText(getString(R.string.text_add_sheler));
        myCourseText.setText(getString(R.string.text_sheler));
        myCourseLayout.setOnClickListener(this);

        // Pulling down asks the host to reload the detail. Within this class, only bindCourseware
        // stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                activity.refreshDetail();
            }
        });

        // 点击标题区域切换页面
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.switchPage(1);
                }
            }
        });
        // The whole title layout behaves like the title text, so a tap anywhere in it also
        // switches the host to page 1.
        contentView.findViewById(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.switchPage(1);
                }
            }
        });

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
