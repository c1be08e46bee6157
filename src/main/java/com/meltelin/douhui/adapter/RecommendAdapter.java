/*
 * Lists Recommend groups, each row showing the group name, a grid of its coursewares and a "more"
 * link. Each row's grid gets a CoursewareAdapter over the group's own courseware list, with null
 * entries removed. Clicks on grid cells and on the link go back through the fragment field to
 * CourseLibraryFragment, which opens either a courseware or the full group list.
 */
package com.meltelin.douhui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.fragment.CourseLibraryFragment;
import com.meltelin.douhui.storage.bean.Recommend;
import com.meltelin.douhui.view.ExpandGridView;

import java.util.List;

/**
 * <p>
 * 课程推荐列表适配器
 * </p>
 */
public class RecommendAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Recommend> recommends;
    /**
     * Package-visible so the click listeners can reach the fragment.
     */
    CourseLibraryFragment fragment;

    public RecommendAdapter(CourseLibraryFragment fragment, LayoutInflater inflater) {
        this.inflater = inflater;
        this.fragment = fragment;
    }

    public Recommend getRecommend(int position) {
        return position > -1 && position < getCount() ? recommends.get(position) : null;
    }

    public void clear() {
        if (recommends != null) {
            recommends.clear();
            recommends = null;
        }
    }

    public void setRecommends(List<Recommend> recommends) {
        this.recommends = recommends;
    }

    @Override
    public int getCount() {
        return recommends == null ? 0 : recommends.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecommend(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendItemHolder holder = null;
        if (convertView == null) {
            holder = new RecommendItemHolder(this);
            convertView = inflater.inflate(R.layout.recommend_item_view, null);
            holder.gridView = (ExpandGridView) convertView.findViewById(R.id.recommend_gridView);
            holder.nameView = (TextView) convertView.findViewById(R.id.recommend_title_text);
            holder.moreView = (TextView) convertView.findViewById(R.id.more_text);
            convertView.setTag(holder);
        } else {
            holder = (RecommendItemHolder) convertView.getTag();
        }

        Recommend recommend = getRecommend(position);
        if (recommend != null) {
            holder.nameView.setText(recommend.getName());
            // A recycled row keeps its inner adapter, which is given the new group's list and
            // refreshed; removeNulls edits that list inside the Recommend itself.
            CoursewareAdapter adapter = (CoursewareAdapter) holder.gridView.getAdapter();
            if (adapter == null) {
                adapter = new CoursewareAdapter(inflater);
                adapter.setCoursewares(recommend.getCoursewares());
                adapter.removeNulls();
                holder.gridView.setAdapter(adapter);
            } else {
                adapter.setCoursewares(recommend.getCoursewares());
                adapter.removeNulls();
                adapter.notifyDataSetChanged();
            }

            // New listeners are attached on every bind, so they point at the current group and not
            // the one a recycled row last showed.
            holder.gridView.setOnItemClickListener(new RecommendItemClickListener(this));
            // The link appears only when a group has six or more non-null coursewares, e.g. 5
            // hides it and 6 shows it.
            if (adapter.getCount() < 6) {
                holder.moreView.setVisibility(View.GONE);
            } else {
                holder.moreView.setVisibility(View.VISIBLE);
            }
            holder.moreView.setOnClickListener(new RecommendMoreClickListener(this, recommend));
        }
        return convertView;
    }
}
