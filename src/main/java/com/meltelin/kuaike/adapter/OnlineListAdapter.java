/*
 * Backs a list of online orders, binding each order's market, address, name, phone, kind and
 * formatted buy time into a recycled row along with a check toggle and a copy icon. setData stores
 * the caller's list by reference and caches its size, and getCount and getItem use that cached
 * size rather than the list's current length. Tapping the check icon flips the order's checked
 * flag and redraws the list. Tapping the copy icon or long-pressing the row hands the order to the
 * owning activity's showCopyConfirm. deleteAllCheckedItem, isAnyChecked and release all work on
 * the same shared list.
 */
package com.meltelin.kuaike.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.KOnlineListActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.OnLineOrder;

import java.util.Iterator;
import java.util.List;

public class OnlineListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Holds the caller's list itself, not a copy, so removals and clear() here also change the
     * caller's list.
     */
    private List<OnLineOrder> lists = null;
    /**
     * The row count captured by setData, and zeroed by release. getCount and the bounds check in
     * getItem use this value instead of lists.size().
     */
    private int size = 0;

    KOnlineListActivity activity;
    public OnlineListAdapter(KOnlineListActivity act, LayoutInflater inflater) {

        this.inflater = inflater;
        activity = act;
    }

    public void deleteAllCheckedItem()
    {
        // A null list gives zero, so the loop body never runs and no get is attempted.
        int size = lists == null ? 0 : lists.size();
        // Walks from the end so that removing index i only shifts entries already visited. With
        // three orders where 0 and 2 are checked, 2 is removed first and then 0, and 1 ends up at
        // index 0.
        for(int i = size - 1; i > -1; i--)
        {
            OnLineOrder order = lists.get(i);
            if(order.isChecked())
            {
                order.delete();
                lists.remove(i);
            }
        }
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public OnLineOrder getItem(int i) {
        // Returns null for any index outside 0..size-1. For example, with size 3, i=3 and i=-1
        // both give null.
        return (i > -1 && i < size) ? lists.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder = null;
        // A fresh row is inflated only when no recycled view is offered, and its child views are
        // cached in a Holder on the tag so later binds skip findViewById.
        if(view == null)
        {
            holder = new Holder();
            view = inflater.inflate(R.layout.online_list_item, null);
            holder.market = (TextView) view.findViewById(R.id.online_list_item_market);
            holder.userAddress = (TextView) view.findViewById(R.id.online_list_item_address);
            holder.userName = (TextView) view.findViewById(R.id.online_list_item_name);
            holder.userTel = (TextView) view.findViewById(R.id.online_list_item_tel);
            holder.kindType = (TextView) view.findViewById(R.id.online_list_item_cellphone);
            holder.buyTime = (TextView) view.findViewById(R.id.online_list_item_bytime);

            holder.checb = (ImageView) view.findViewById(R.id.online_list_item_checkb);
            holder.copy = (ImageView) view.findViewById(R.id.online_list_item_copy);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        final OnLineOrder item = getItem(i);
        if(item != null)
        {
            // An empty or null buy time leaves the field blank. Otherwise the value is passed to
            // DateUtils2.formatMillis with the "yyyy-MM-dd HH:mm" pattern.
            if(TextUtils.isEmpty(item.getBuyTime()))
                holder.buyTime.setText("");
            else
                holder.buyTime.setText(DateUtils2.formatMillis(item.getBuyTime(),
                                                                    "yyyy-MM-dd HH:mm"));
            holder.market.setText(item.getBuyMarket());
            holder.userAddress.setText(item.getUserAddress());
            holder.userName.setText(item.getUserName());
            holder.userTel.setText(item.getUserTel());
            holder.kindType.setText(item.getKindType());
            // The selected state and the image are both set from isChecked on every bind, so a
            // recycled row never keeps the previous order's check mark.
            holder.checb.setSelected(item.isChecked());
            if(item.isChecked())
                holder.checb.setImageResource(R.drawable.check_s);
            else
                holder.checb.setImageResource(R.drawable.check_n);
            // Listeners are replaced on each bind so that a recycled row acts on the order it now
            // shows, which is captured as the final item.
            holder.checb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Logger.log("OnlineList onClick ....");
                    item.setChecked(!item.isChecked());
                    // Redraws every visible row so the toggled order's icon switches between
                    // check_s and check_n.
                    notifyDataSetChanged();
                }
            });
            holder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.showCopyConfirm(item);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    activity.showCopyConfirm(item);
                    // Returning true consumes the long press, so no further long-click handling
                    // follows.
                    return true;
                }
            });
        }
        return view;
    }

    public boolean isAnyChecked()
    {
        // Stops at the first checked order. The result is false when the list is null or empty.
        boolean bc = false;
        if(lists != null)
        {
            Iterator<OnLineOrder> it = lists.iterator();
            while(it.hasNext())
            {
                if(it.next().isChecked())
                {
                    bc = true;
                    break;
                }
            }
        }
        return bc;
    }

    public void release()
    {
        size = 0;
        if( lists != null )
        {
            // Clears the caller's list before dropping the reference, then size is already zero so
            // the view reports no rows.
            lists.clear();
            lists = null;
        }
    }

    public void setData(List<OnLineOrder> alist)
    {
        lists = alist;
        size = lists == null ? 0 :  lists.size();
        // Unlike the other adapters here, this refreshes the attached view immediately.
        notifyDataSetChanged();

    }

    class Holder{

        TextView buyTime;
        TextView kindType;
        TextView userTel;
        TextView userName;
        TextView userAddress;
        TextView market;
        ImageView checb;
        ImageView copy;
    }
}
