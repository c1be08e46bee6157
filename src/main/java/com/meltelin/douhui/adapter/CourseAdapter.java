/*
 * Binds Course objects to rows with a cover, a title, a learner count and the elapsed learning
 * time. Unlike the other adapters here, the row count is cached in count and refreshed only by
 * setCourses and addCourses. Changing the list by other means leaves getCount stale until one of
 * them runs again. addCourses appends to the held list, which is the same list object the caller
 * passed to setCourses.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.Course;

import java.util.List;

/**
 * 课程适配器
 */
public class CourseAdapter extends BaseAdapter {

    /**
     * Cached size of courses; getCourse also checks its bounds against it.
     */
    private int    count    = 0;

    private LayoutInflater inflater;
    private List<Course> courses;

    public CourseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public Course getCourse(int index) {
        return index > -1 && index < count ? courses.get(index) : null;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
        count = this.courses == null ? 0 : this.courses.size();
    }

    public void addCourses(List<Course> courses) {
        if (this.courses != null) {
            this.courses.addAll(courses);
            count = this.courses == null ? 0 : this.courses.size();
        } else {
            // With no list held yet, the new list is adopted as it is, and later appends go into
            // it.
            setCourses(courses);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getCourse(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseItemHolder holder = null;
        if (convertView == null) {
            holder = new CourseItemHolder(this);
            convertView = inflater.inflate(R.layout.course_item_view, null);
            holder.learnTimeView = (TextView) convertView.findViewById(R.id.description_text);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
            holder.countView = (TextView) convertView.findViewById(R.id.count_text);
            holder.coverView = (ImageView) convertView.findViewById(R.id.course_imageView);
            convertView.setTag(holder);
        } else {
            holder = (CourseItemHolder) convertView.getTag();
        }
        final Course course = getCourse(position);
        if (course != null) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(course.getJoinPersonCount() + "人学习");
            // Formats seconds: above 3600 shows hours and minutes, e.g. 3725 gives 1时2分; above 60
            // shows whole minutes, e.g. 3600 gives 60分钟 and 90 gives 1分钟; otherwise seconds, e.g.
            // 60 gives 60秒.
            int senconds = course.getLearnDuration();
            if (senconds > 3600) {
                holder.learnTimeView.setText("已学习" + senconds / 60 / 60 + "时" + senconds / 60 % 60 + "分");
            } else if (senconds > 60) {
                holder.learnTimeView.setText("已学习" + senconds / 60 + "分钟");
            } else {
                holder.learnTimeView.setText("已学习" + senconds + "秒");
            }
            holder.titleView.setText(course.getCourseTitle());
            if (!TextUtils.isEmpty(course.getCourseCoverUrl())) {
                ImageController.loadSquareImage(course.getCourseCoverUrl(), holder.coverView);
            } else {
                // The placeholder keeps a recycled row from showing the previous course's cover.
                holder.coverView.setImageResource(R.drawable.default_square);
            }
        }
        return convertView;
    }
}
