/*
 * Binds CourseStudyModel records to rows listing a learner, whether they have finished the course,
 * and their score. The head shows the last character of the learner's real name over a colour
 * derived from it. When no name is known, it shows "#" instead, and the name is also shown as "#".
 * The avatar image is loaded over the head when a URL exists. Data enters through setStudies,
 * which replaces the list, or addStudies, which appends; callers refresh the list view afterwards.
 */
package com.meltelin.douhui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.model.CourseStudyModel;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

/**
 * <p>
 * 课程学习适配器
 * </p>
 */
public class CourseStudyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CourseStudyModel> studies;
    /**
     * Status text colours are parsed once in the constructor: passColor for finished studies and
     * failColor for unfinished ones.
     */
    private int passColor;
    private int failColor;

    public CourseStudyAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        passColor = Color.parseColor("#17C5C8");
        failColor = Color.parseColor("#EE2222");
    }

    public CourseStudyModel getStudy(int position) {
        return position > -1 && position < getCount() ? studies.get(position) : null;
    }

    public void setStudies(List<CourseStudyModel> studies) {
        this.studies = studies;
    }

    public void addStudies(List<CourseStudyModel> studies) {
        if (this.studies != null && studies != null) {
            // Appends into the held list object itself; when either list is null, the incoming one
            // replaces it, so passing null clears the data.
            this.studies.addAll(studies);
        } else {
            this.studies = studies;
        }
    }

    @Override
    public int getCount() {
        return studies == null ? 0 : studies.size();
    }

    @Override
    public Object getItem(int position) {
        return getStudy(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseStudyItemHolder holder = null;
        if (convertView == null) {
            holder = new CourseStudyItemHolder(this);
            convertView = inflater.inflate(R.layout.course_study_list_item_view, null);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.contact_avatar_imageview);
            holder.initialView = (TextView) convertView.findViewById(R.id.initial_textView);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.statusView = (TextView) convertView.findViewById(R.id.status_text);
            holder.scoreView = (TextView) convertView.findViewById(R.id.star_view);
            holder.headLayout = (ContactHeadLayout) convertView.findViewById(R.id.contact_head_layout);

            convertView.setTag(holder);
        } else {
            holder = (CourseStudyItemHolder) convertView.getTag();
        }

        // A null item, from an out-of-range position or a null entry, leaves the row as it was
        // last bound.
        final CourseStudyModel item = getStudy(position);
        if (item != null) {
            ShortUser studyer = null;
            String avatarUrl = null;
            // Starts empty so a missing studyer or a null real name falls into the "#" branch.
            String name = "";
            studyer = item.getStudyer();
            if (studyer != null) {
                name = studyer.getRealName();
                avatarUrl = studyer.getUserAvaterUrl();
            }
            if (TextUtils.isEmpty(name)) {
                holder.initialView.setText("#");
                holder.nameView.setText("#");
                // Here the colour key is the empty or null name itself, not "#".
                holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
            } else {
                // Last character of the name, e.g. a five-character name gives its fifth character
                // as both the initial and the colour key.
                String initial = name.substring(name.length() - 1, name.length());
                holder.initialView.setText(initial);
                holder.nameView.setText(name);
                holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(initial));
            }

            // The score is shown only for finished studies; unfinished rows blank it, so a
            // recycled row drops an earlier score.
            if (item.isHasStudyEnd()) {
                holder.statusView.setText("已结业");
                holder.statusView.setTextColor(passColor);
                holder.scoreView.setText(item.getScore() + "分");
            } else {
                holder.statusView.setText("未结业");
                holder.statusView.setTextColor(failColor);
                holder.scoreView.setText("");
            }

            if (TextUtils.isEmpty(avatarUrl)) {
                // Clearing the bitmap stops a recycled row from keeping the previous learner's
                // avatar.
                holder.avatarView.setImageBitmap(null);
            } else {
                ImageController.loadHeadImage(avatarUrl, holder.avatarView, 100);
            }
        }
        return convertView;
    }
}
