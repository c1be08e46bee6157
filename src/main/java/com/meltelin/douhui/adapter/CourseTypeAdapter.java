/*
 * Binds CommonType entries to grid cells showing a type name and its course count. Data comes
 * either from setTypes or from setSelectedType, which takes the selected type's getCourseTypes()
 * list. Whichever of the two is called last decides what the grid shows. With showCount off, the
 * count is hidden and each cell is forced to a fixed height.
 */
package com.meltelin.douhui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.storage.bean.CommonType;

import java.util.List;

/**
 * <p>
 * 课程类型适配器
 * </p>
 */
public class CourseTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CommonType> types;
    private boolean showCount = true;
    /**
     * Public, and also set through setSelectedType; setTypes does not change it.
     */
    public CommonType selectedType;
    /**
     * Cell height in pixels used when counts are hidden; 0 or less means the 80 pixel default.
     */
    private int height = 0;

    public CourseTypeAdapter(LayoutInflater inflater) {
        showCount = true;
        this.inflater = inflater;
    }

    public CommonType getSelectedType() {
        return selectedType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSelectedType(CommonType selectedType) {
        this.selectedType = selectedType;
        this.types = this.selectedType == null ? null : this.selectedType.getCourseTypes();
    }

    public void setTypes(List<CommonType> types) {
        this.types = types;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public CommonType getType(int position) {
        return position > -1 && position < getCount() ? types.get(position) : null;
    }

    public void clear() {
        // Empties the list object in place, which may be the selected type's own child list or the
        // caller's list, then drops the reference.
        if (types != null) {
            types.clear();
            types = null;
        }
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseTypeItemHolder holder = null;
        if (convertView == null) {
            holder = new CourseTypeItemHolder(this);
            convertView = inflater.inflate(R.layout.grid_item_course_type, null);
            holder.countView = (TextView) convertView.findViewById(R.id.gp_count_text);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (CourseTypeItemHolder) convertView.getTag();
        }

        CommonType type = getType(position);
        if (type != null) {
            holder.nameView.setText(type.getTypeName());
            holder.countView.setText(String.valueOf(type.getCouresCount()));
            // The type id rides on the name view's tag, so click handlers can read it from the
            // cell.
            holder.nameView.setTag(type.getTypeId());
        }

        if (showCount) {
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            // Grid cells may arrive without layout params, in which case new ones are made; e.g.
            // height 0 gives 80 and height 120 gives 120.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (params == null) {
                params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, height > 0 ? height : 80);
            } else {
                params.height = height > 0 ? height : 80;
            }
            convertView.setLayoutParams(params);

            holder.countView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
