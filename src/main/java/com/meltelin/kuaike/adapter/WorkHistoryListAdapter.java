/*
 * Lists past work orders of type OrderInfo, reading the count straight from the stored list, so a
 * list changed after setData shows its new length on the next redraw. getView fills a recycled row
 * with the customer's name, phone, address, kind, sheet number, custom number and fit date.
 * Tapping a row opens KWorkHistoryDetailActivity with the whole OrderInfo passed as the
 * "orderinfo" extra. setData does not call notifyDataSetChanged, so the caller must trigger the
 * refresh. release clears the caller's list as well.
 */
package com.meltelin.kuaike.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.KWorkHistoryDetailActivity;
import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.OrderInfo;

import java.util.List;

public class WorkHistoryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private BaseActivity ac;

    private List<OrderInfo> data = null;

    public WorkHistoryListAdapter(BaseActivity fc)
    {

        inflater = (LayoutInflater) fc.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ac = fc;
    }

    /**
     * Does nothing for a null or empty number or a missing activity. Otherwise it starts an
     * ACTION_CALL intent with a "tel:" URI, which places the call directly rather than opening the
     * dialer.
     */
    private void onClickTel(String number)
    {
        if(TextUtils.isEmpty(number)) return ;
        if(ac != null)
        {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+number));
            ac.startActivity(intent);
        }
    }

    /**
     * putExtra with an object requires OrderInfo to be Serializable or Parcelable. The detail
     * activity reads it back under the "orderinfo" key.
     */
    final void onItemClicked(OrderInfo info)
    {
        Intent it = new Intent(ac, KWorkHistoryDetailActivity.class);
        it.putExtra("orderinfo", info);
        ac.startActivity(it);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public OrderInfo getItem(int i) {
        // Out-of-range positions, or any position while data is null, return null, and getView
        // then leaves the row's old text in place.
        return (i > -1 && i < getCount()) ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        WorkListHolder holder = null;
        if (view == null) {
            holder = new WorkListHolder();
            view = inflater.inflate(R.layout.work_list_item, null);
            holder.telLayou = (RelativeLayout) view.findViewById(R.id.work_list_tel_layout);
            holder.mainLayout = (LinearLayout) view.findViewById(R.id.work_list_item_main_layout);
            holder.nameText = (TextView) view.findViewById(R.id.work_list_name_text);
            holder.numberText = (TextView) view.findViewById(R.id.work_list_number_text);
            holder.positionText = (TextView) view.findViewById(R.id.work_list_position_text);
            holder.typeText = (TextView) view.findViewById(R.id.work_list_type_text);
            holder.workNumText = (TextView) view.findViewById(R.id.work_list_worknum_text);
            holder.timeText = (TextView) view.findViewById(R.id.work_list_item_time_text);
            holder.customNoText = (TextView) view.findViewById(R.id.work_list_item_custom_text);
            view.setTag(holder);
        } else {
            holder = (WorkListHolder) view.getTag();
        }

        final OrderInfo item = getItem(i);
        if (item != null) {

            holder.nameText.setText(item.getyName());
            // Falls back to the second phone only when the first is null. An empty first phone is
            // still shown as is.
            holder.numberText.setText(item.getyTel() == null ? item.getyTel1() : item.getyTel());
            holder.positionText.setText(item.getyAddress());
            holder.typeText.setText(item.getyKind_Name());
            // The sheet code is passed as the format argument of the worksheet_number string
            // resource.
            holder.workNumText.setText(ac.getResources().getString(R.string.worksheet_number, item.getSheetCode()));
            // The background is reset on each bind, so every row uses main_item_bg whatever the
            // recycled view had.
            view.setBackgroundResource(R.drawable.main_item_bg);
            String p_name = item.getpCodeNo_Name();
            // Appends the name in parentheses when one exists. For example, code A12 with name
            // Store shows "A12(Store)", and with no name shows just "A12".
            if(!TextUtils.isEmpty(p_name))
                holder.customNoText.setText(item.getpCodeNo()+"("+p_name+")");
            else
                holder.customNoText.setText(item.getpCodeNo());


            holder.timeText.setText(item.getFitDate());

            holder.numberText.getText().toString();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked(item);
                }
            });

        }
        return view;
    }

    public void release()
    {
        if(data != null)
        {
            data.clear();
            data = null;
        }
    }

    /**
     * Stores the reference only and does not refresh the view.
     */
    public void setData(List<OrderInfo> infos) {
        data = infos;
    }

    public class WorkListHolder {

        RelativeLayout telLayou;
        LinearLayout mainLayout;

        TextView nameText;
        TextView numberText;
        TextView customNoText;
        TextView positionText;
        TextView typeText;
        TextView workNumText;
        TextView timeText;
        ImageView typeImage;

    }
}
