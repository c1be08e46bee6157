/*
 * Holds one department row's four text views, found once at inflation and reused through the view
 * tag.
 */
package com.meltelin.douhui.adapter;

import android.widget.TextView;

class StudyDepartmentViewHolder {

    final StudyDepartmentAdapter adapter;

    TextView nameText;
    TextView learnTimeText;
    TextView avgTimeText;
    TextView departmentText;

    StudyDepartmentViewHolder(StudyDepartmentAdapter adapter) {
        this.adapter = adapter;
    }
}
