/*
 * Lists per-department study statistics: the name, total and average daily learning time divided
 * by 60 and shown with one decimal, and a "number(department name)" label. setDepartments stores
 * the caller's list by reference, and clear() empties that same list before dropping it. Rows are
 * inflated once, and their views are kept in a StudyDepartmentViewHolder in the view tag.
 */
package com.meltelin.douhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.model.MyStudyInfoDepBean;

import java.util.List;

public class StudyDepartmentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater = null;

    private List<MyStudyInfoDepBean> departments = null;

    public StudyDepartmentAdapter(Context context, LayoutInflater inflater) {
        this.inflater = inflater;
        this.context = context;
    }

    /**
     * Returns null for negative positions, positions past the end, or when no list is set.
     */
    public MyStudyInfoDepBean getDepartment(int position) {
        if ((position > -1) && (position < getCount())) {
            return departments.get(position);
        }

        return null;
    }

    /**
     * Because the list is held by reference, clearing it also empties the list the caller passed
     * to setDepartments.
     */
    public void clear() {
        if (departments != null) {
            departments.clear();
            departments = null;
        }
    }

    public void setDepartments(List<MyStudyInfoDepBean> departments) {
        this.departments = departments;
    }

    @Override
    public int getCount() {
        return departments == null ? 0 : departments.size();
    }

    @Override
    public Object getItem(int position) {
        return getDepartment(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports item id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudyDepartmentViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new StudyDepartmentViewHolder(this);

            convertView = inflater.inflate(R.layout.department_item, null);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.department_item_title);
            viewHolder.learnTimeText = (TextView) convertView.findViewById(R.id.department_item_total_time);
            viewHolder.avgTimeText = (TextView) convertView.findViewById(R.id.department_item_avg_time);
            viewHolder.departmentText = (TextView) convertView.findViewById(R.id.department_item_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StudyDepartmentViewHolder) convertView.getTag();
        }

        MyStudyInfoDepBean department = getDepartment(position);
        if (department != null) {
            viewHolder.nameText.setText(department.getName());
            // The division is done in float, so 150 becomes 2.5 and is formatted as "2.5" (the
            // decimal separator follows the default locale) before being inserted into the
            // study_time string; the average line works the same way.
            viewHolder.learnTimeText.setText(context.getString(R.string.study_time, String.format("%.1f", (float) department.getALLLearnTime() / 60)));
            viewHolder.avgTimeText.setText(context.getString(R.string.avg_study_time, String.format("%.1f", (float) department.getAvgDayLearnTime() / 60)));

            StringBuilder sb = new StringBuilder();
            // Builds the label as number then name in parentheses, so number 12 with name "Sales"
            // reads "12(Sales)".
            sb.append(department.getDepartmentNum()).append("(").append(department.getDepartmentName()).append(")");
            viewHolder.departmentText.setText(sb.toString());
        }

        return convertView;
    }
}
