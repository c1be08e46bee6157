/*
 * A generic single-line list adapter that shows each element through its toString() in the
 * kind_type_item layout. setData keeps the caller's list and caches its size, and getCount and
 * getItem rely on that cached size. keepFirstOnly trims the shared list down to its first element,
 * and release clears it entirely. Neither setData nor keepFirstOnly refreshes the attached view.
 */
package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.R;

import java.util.List;

public class WorkKindCommAdapter<T> extends BaseAdapter {


    private LayoutInflater inflater = null;
    private List<T> kinds = null;
    private int size = 0;

    public WorkKindCommAdapter(LayoutInflater inflater) {

        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return size;
    }

    public  List<T> getData()
    {
        // Returns the same list the adapter displays, so changes made by the caller affect it
        // directly.
        return kinds;
    }

    @Override
    public T getItem(int i) {
        return (i >= 0 && i < size) ? kinds.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder = null;
        if( view == null )
        {
            holder = new Holder();
            view = inflater.inflate(R.layout.kind_type_item, null);
            holder.content = (TextView) view.findViewById(R.id.kind_type_item_content);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        Object item = getItem(i);
        if (item != null) {
            holder.content.setText(item.toString());
        }
        return view;
    }

    public void release()
    {
        size = 0;
        if( kinds != null )
        {
            kinds.clear();
            kinds = null;
        }
    }

    public void keepFirstOnly()
    {
        if(kinds != null)
        {
            // Removes from index size-1 down to 1, never touching index 0. With four items it
            // removes 3, 2 and 1. With zero or one item the loop does not run.
            for(int i = size - 1 ; i > 0; i--)
                kinds.remove(i);
        }

        // The size is re-read from the list rather than assumed to be 1, so an empty list gives 0.
        size = (kinds == null ? 0 : kinds.size() );
    }

    public void setData(List<T> l ){
        kinds = l;
        size = kinds == null ? 0 : kinds.size();
    }

    class Holder{
        TextView content;
    }
}
