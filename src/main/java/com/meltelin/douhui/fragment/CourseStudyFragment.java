/*
 * Shows the paged list of people studying a course, with the pages supplied by
 * CourseDetailActivity. loadData, an override from LazyFragment, asks the activity for page 1.
 * showPage either replaces or appends the adapter's items depending on the page number and records
 * whether more pages exist. StudyRefreshListener restarts from page 1, and StudyScrollListener
 * requests the next page when the list rests at its end. Both listeners work through the shared
 * pageNumber and hasMorePages fields.
 */
package com.meltelin.douhui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.CourseDetailActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.CourseStudyAdapter;
import com.meltelin.douhui.model.CourseStudyModel;
import com.meltelin.douhui.model.PagedResult;

public class CourseStudyFragment extends LazyFragment {
    private ListView listView;
    private View emptyView;
    private ViewStub emptyStub;
    private CourseStudyAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    CourseDetailActivity activity;
    /**
     * Last page shown or requested: scroll loading increments it before the request, and showPage
     * overwrites it with the page actually received.
     */
    int pageNumber = 1;
    /**
     * Gate for scroll loading: the scroll listener clears it when it requests a page, and only
     * showPage sets it again, from the page's hasNextPage, so at most one next-page request is
     * pending.
     */
    boolean hasMorePages = true;
    /**
     * Set once and never cleared in this class, so loadData requests page 1 only on its first
     * call.
     */
    private boolean loading = false;

    @Override
    protected void loadData() {
        if (!loading) {
            loading = true;
            activity.loadStudyers(1);
        }
    }

    private void showEmptyView(boolean empty) {
        if (empty) {
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
                ImageView iconView = (ImageView) emptyView.findViewById(R.id.emptyImg);
                TextView msgView = (TextView) emptyView.findViewById(R.id.emptyText);
                iconView.setImageResource(R.drawable.img_empty);
                msgView.setText("没有找到在修人员");
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null page leaves the items and paging state unchanged but still updates the empty view.
     * Page 1 replaces the items, while a later page, for example page 3, is appended to them.
     */
    public void showPage(PagedResult<CourseStudyModel> page) {
        if (page != null) {
            pageNumber = page.PageNumber;
            hasMorePages = page.hasNextPage();
            if (page.PageNumber > 1) {
                adapter.addStudies(page.Data);
            } else {
                adapter.setStudies(page.Data);
            }
            adapter.notifyDataSetChanged();
        }
        showEmptyView(adapter.getCount() < 1);
    }

    public void showRefreshing(boolean show) {
        refreshLayout.setRefreshing(show);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (CourseDetailActivity) getActivity();
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pullRefreshLayout);
        emptyStub = (ViewStub) view.findViewById(R.id.emptyView);
        listView = (ListView) view.findViewById(R.id.studyList);
        refreshLayout.setOnRefreshListener(new StudyRefreshListener(this));
        listView.setDivider(new ColorDrawable(Color.parseColor("#ABABAB")));
        listView.setDividerHeight(1);
        listView.setOnScrollListener(new StudyScrollListener(this));
        adapter = new CourseStudyAdapter(inflater);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
