/*
 * Feeds a list of top-level CommonType rows, each row holding a title bar and an ExpandGridView
 * whose CourseTypeAdapter shows that type's child types. In the normal mode each position maps to
 * one entry of types, and the inner adapter receives that entry through setSelectedType, which
 * pulls its getCourseTypes() list. With singleItem set, the list collapses to one row whose title
 * bar is hidden and whose grid shows the whole types list directly. setTypes and setSingleItem
 * only store state, so the caller must call notifyDataSetChanged afterwards for the list to
 * redraw.
 */
package com.meltelin.douhui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.storage.bean.CommonType;
import com.meltelin.douhui.view.ExpandGridView;

import java.util.List;

/**
 * <p>
 * 大类别适配器
 * </p>
 */
public class CategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CommonType> types;

    /**
     * Passed on to every inner grid, so clicks land on the child type cells rather than on the
     * outer rows.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * When true, getCount reports 1 whatever the list size, and getView renders the whole list in
     * that one grid.
     */
    private boolean singleItem = false;

    public CategoryAdapter(LayoutInflater inflater, AdapterView.OnItemClickListener itemClickListener) {
        this.inflater = inflater;
        this.itemClickListener = itemClickListener;
    }

    public CommonType getType(int position) {
        // Returns null for out-of-range positions, for example -1 or getCount(), instead of
        // throwing.
        return position > -1 && position < getCount() ? types.get(position) : null;
    }

    public void setTypes(List<CommonType> types) {
        this.types = types;
    }

    public void setSingleItem(boolean singleItem) {
        this.singleItem = singleItem;
    }

    @Override
    public int getCount() {
        return singleItem ? 1 : (types == null ? 0 : types.size());
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryItemHolder holder = null;
        if (convertView == null) {
            holder = new CategoryItemHolder(this);
            convertView = inflater.inflate(R.layout.category_item_view, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.title_text);
            holder.gridView = (ExpandGridView) convertView.findViewById(R.id.expand_gridView);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.title_container);
            convertView.setTag(holder);
        } else {
            holder = (CategoryItemHolder) convertView.getTag();
        }

        if (singleItem) {
            holder.container.setVisibility(View.GONE);
            // A recycled row keeps its inner adapter, so only the data is swapped and the grid is
            // told to refresh; a fresh row gets a new adapter.
            CourseTypeAdapter adapter = (CourseTypeAdapter) holder.gridView.getAdapter();
            if (adapter == null) {
                adapter = new CourseTypeAdapter(inflater);
                adapter.setTypes(types);
                holder.gridView.setAdapter(adapter);
            } else {
                adapter.setTypes(types);
                adapter.notifyDataSetChanged();
            }
        } else {
            holder.container.setVisibility(View.VISIBLE);
            CommonType type = getType(position);
            if (type != null) {
                holder.nameView.setText(type.getTypeName());
                CourseTypeAdapter adapter = (CourseTypeAdapter) holder.gridView.getAdapter();
                if (adapter == null) {
                    adapter = new CourseTypeAdapter(inflater);
                    adapter.setSelectedType(type);
                    holder.gridView.setAdapter(adapter);
                } else {
                    adapter.setSelectedType(type);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if (itemClickListener != null) {
            holder.gridView.setOnItemClickListener(itemClickListener);
        }
        return convertView;
    }

}
