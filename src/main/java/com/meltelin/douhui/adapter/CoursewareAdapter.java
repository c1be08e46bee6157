/*
 * Binds Courseware items to rows with a cover, a title, the learning time and a content type icon.
 * bindView does the work for a given layout id: getView here passes the list layout, and
 * subclasses can pass another layout with the same view ids. Each bound title view carries its
 * Courseware in its tag, which click listeners read to find the clicked item. The held list is the
 * caller's object, and addCoursewares, removeNulls and clear change it in place.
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
import com.meltelin.douhui.storage.bean.Courseware;

import java.util.List;

/**
 * <p>
 * 课程项列表适配器
 * </p>
 */
public class CoursewareAdapter extends BaseAdapter {

    public CoursewareAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    protected LayoutInflater inflater;
    protected List<Courseware> coursewares;

    /**
     * A recycled convertView is assumed to come from the same layout, since its tag is cast to
     * CoursewareItemHolder.
     */
    protected View bindView(int position, View convertView, int resId) {
        CoursewareItemHolder holder = null;
        if (convertView == null) {
            holder = new CoursewareItemHolder(this);
            convertView = inflater.inflate(resId, null);
            holder.readTimeView = (TextView) convertView.findViewById(R.id.description_text);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
            holder.extraView = (TextView) convertView.findViewById(R.id.count_text);
            holder.coverView = (ImageView) convertView.findViewById(R.id.course_imageView);
            holder.typeIconView = (ImageView) convertView.findViewById(R.id.type_imageview);
            convertView.setTag(holder);
        } else {
            holder = (CoursewareItemHolder) convertView.getTag();
        }
        final Courseware item = getCourseware(position);
        if (item != null) {
            holder.titleView.setTag(item);
            // The extra text slot is hidden for every bound courseware.
            holder.extraView.setVisibility(View.GONE);
            holder.readTimeView.setText("已学习" + item.formatReadDuration());
            holder.titleView.setText(item.getTitle());
            if (!TextUtils.isEmpty(item.getCoverUrl())) {
                ImageController.loadSquareImage(item.getCoverUrl(), holder.coverView);
            } else {
                holder.coverView.setImageResource(R.drawable.default_square);
            }

            // Content types 6 and 3 pick their own icons; every other value shows the video icon.
            if (item.getContentType() == 6) {
                holder.typeIconView.setImageResource(R.drawable.ic_courseware_qkw1);
            } else if (item.getContentType() == 3) {
                holder.typeIconView.setImageResource(R.drawable.ic_courseware_music);
            } else {
                holder.typeIconView.setImageResource(R.drawable.ic_courseware_video);
            }
        }
        return convertView;
    }

    public Courseware getCourseware(int position) {
        return position > -1 && position < getCount() ? coursewares.get(position) : null;
    }

    public void removeNulls() {
        if (this.coursewares != null) {
            // Walks backwards so that removing index i does not shift entries not yet visited;
            // e.g. [a, null, null] loses index 2, then index 1.
            for (int i = this.coursewares.size() - 1; i > -1; i--) {
                Courseware cw = this.coursewares.get(i);
                if (cw == null) {
                    this.coursewares.remove(i);
                }
            }
        }
    }

    public void setCoursewares(List<Courseware> coursewares) {
        this.coursewares = coursewares;
    }

    public void clear() {
        if (this.coursewares != null) {
            this.coursewares.clear();
            this.coursewares = null;
        }
    }

    public void addCoursewares(List<Courseware> coursewares) {
        if (this.coursewares != null) {
            this.coursewares.addAll(coursewares);
        } else {
            // With no list held, the incoming list itself is adopted rather than copied.
            this.coursewares = coursewares;
        }
    }

    @Override
    public int getCount() {
        return coursewares == null ? 0 : coursewares.size();
    }

    @Override
    public Object getItem(int position) {
        return getCourseware(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, R.layout.course_item_view);
    }

}
