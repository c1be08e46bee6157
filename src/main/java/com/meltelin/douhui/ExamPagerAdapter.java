/*
 * Pager adapter that supplies one ExamQuestionFragment per question, with the page count read live
 * from the activity's questionTotal.
 */
package com.meltelin.douhui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.meltelin.douhui.fragment.ExamQuestionFragment;

/**
 * 选择适配器
 */
class ExamPagerAdapter extends FragmentPagerAdapter {
    final ExamDetailActivity activity;
    FragmentManager fragmentManager = null;

    public ExamPagerAdapter(ExamDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        fragmentManager = fm;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return activity.questionTotal;
    }

    @Override
    public Fragment getItem(int i) {
        // The fragment receives only its index. FragmentPagerAdapter calls getItem only when the
        // manager does not already hold a fragment for that position.
        Fragment f = new ExamQuestionFragment(i);
        return f;
    }
}
