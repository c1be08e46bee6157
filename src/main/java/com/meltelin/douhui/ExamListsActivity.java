/*
 * Shows exam or questionnaire lists, depending on the `extra_type` extra, as two swipeable tabs.
 * Each tab holds an `ExamListFragment`; the second gets `extra_state` 2 in its arguments. Tab taps
 * move the pager, and page changes go to `ExamListPageChangeListener`, which can call
 * `updateTabSelection` to keep the tab highlight in step. The fragment instances are saved in and
 * restored from the instance state. Results from screens opened with request 1, or with request 2
 * and `RESULT_OK`, reload both lists.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.FragmentTabsAdapter;
import com.meltelin.douhui.fragment.ExamListFragment;
import com.meltelin.douhui.util.Logger;

public class ExamListsActivity extends BaseFragActivity implements View.OnClickListener {

    private TextView ingTab, endedTab;
    private ViewPager listPager;

    private FragmentTabsAdapter pagerAdapter;

    private ExamListFragment ingFragment, endFragment;

    /**
     * Keeps exactly one of the two tabs selected for page 0 or 1, and skips the change when that
     * tab is already selected. Other page numbers are ignored.
     */
    void updateTabSelection(int page) {
        switch (page) {
            case 0:
                if (!ingTab.isSelected()) {
                    ingTab.setSelected(true);
                    endedTab.setSelected(false);
                }
                break;
            case 1:
                if (!endedTab.isSelected()) {
                    ingTab.setSelected(false);
                    endedTab.setSelected(true);
                }
                break;
        }
    }

    public int getExamType() {
        return examType;
    }

    private int examType = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult resultCode :" + resultCode);
        // Request 1 always reloads both lists. Request 2 reloads them only when the result is
        // `RESULT_OK`.
        if (requestCode == 1
                || (requestCode == 2 && resultCode == Activity.RESULT_OK)) {
            // 刷新考试列表
            if (ingFragment != null) {
                ingFragment.refresh();
            }
            if (endFragment != null) {
                endFragment.refresh();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.exam_tab_ing:
                listPager.setCurrentItem(0, true);
                break;

            case R.id.exam_etab_end_container:
                listPager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_lists);
        setBackClickListener(this);
        examType = getIntent().getIntExtra("extra_type", 0);

        if (examType == 0) {
            setTitleText(getString(R.string.question_bank));
        } else {
            setTitleText(getString(R.string.investigate_title));
        }

        // 隐藏refresh button
        findViewById(R.id.refresh_imageview).setVisibility(View.GONE);

        RelativeLayout endedContainer = ((RelativeLayout) findViewById(R.id.exam_etab_end_container));
        endedContainer.setOnClickListener(this);
        endedTab = (TextView) endedContainer.findViewById(R.id.exam_ntab_end);
        ingTab = (TextView) findViewById(R.id.exam_tab_ing);
        ingTab.setOnClickListener(this);
        ingTab.setSelected(true);

        ingTab.setText(getString(R.string.exam_at_ing));
        endedTab.setText(getString(R.string.exam_at_ended));

        listPager = (ViewPager) findViewById(R.id.exam_tab_pager);
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), this);
        // After a recreation, the fragment manager returns the saved instances, so the pager
        // reuses them instead of adding duplicates. A first start builds new ones, and only the
        // ended tab gets state 2.
        if (savedInstanceState != null) {
            ingFragment = (ExamListFragment) getSupportFragmentManager().getFragment(
                    savedInstanceState,
                    "ingFragment");
            endFragment = (ExamListFragment) getSupportFragmentManager().getFragment(
                    savedInstanceState,
                    "endFragment");
        } else {
            ingFragment = new ExamListFragment();
            endFragment = new ExamListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_state", 2);
            endFragment.setArguments(bundle);
        }

        pagerAdapter.addFragment(ingFragment);
        pagerAdapter.addFragment(endFragment);
        listPager.setAdapter(pagerAdapter);
        listPager.setOnPageChangeListener(new ExamListPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both fragments are stored under the keys that `onCreate` reads back. A null fragment is
     * skipped.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (ingFragment != null) {
            getSupportFragmentManager().putFragment(outState, "ingFragment", ingFragment);
        }
        if (endFragment != null) {
            getSupportFragmentManager().putFragment(outState, "endFragment", endFragment);
        }
        super.onSaveInstanceState(outState);
    }
}
