/*
 * Shows pending work sheets. Each row displays a type icon, source, customer name, phone, address,
 * order type, sheet number, custom number, an acceptance label and a due time. Unread sheets get a
 * lighter background, and the acceptance label is colored with two resource colors loaded once in
 * the constructor. Tapping the phone area dials the shown number, and tapping the row calls the
 * activity's openDetail with the row position. setData stores the list without refreshing, and
 * release clears the caller's list.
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

import com.meltelin.douhui.KWorkListActivity;
import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.WorkSheet;

import java.util.ArrayList;

public class WorkListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    KWorkListActivity ac;

    private ArrayList<WorkSheet> data = null;

    /**
     * Both colors are resolved from resources once in the constructor. unReadColor colors the
     * label for app state 1, and readedColor colors every other state.
     */
    private int readedColor , unReadColor;

    public WorkListAdapter(KWorkListActivity fc)
    {

        inflater = (LayoutInflater) fc.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ac = fc;

        unReadColor = ac.getResources().getColor(R.color.gray_9);
        readedColor = ac.getResources().getColor(R.color.gray_items);

    }

    /**
     * Ignores a null or empty number or a missing activity. Otherwise it starts ACTION_CALL with a
     * "tel:" URI, which calls directly without the dialer.
     */
    final void onClickTel(String number)
    {
        if(TextUtils.isEmpty(number)) return ;
        if(ac != null)
        {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+number));
            ac.startActivity(intent);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public WorkSheet getItem(int i) {
        // Returns null for negative positions, for positions at or past the list size, and
        // whenever data is null.
        return (i > -1 && i < getCount()) ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        WorkListHolder holder = null;
        if (view == null) {
            holder = new WorkListHolder();
            view = inflater.inflate(R.layout.work_list_list_item, null);
            holder.telLayou = (RelativeLayout) view.findViewById(R.id.work_list_tel_layout);
            holder.mainLayout = (LinearLayout) view.findViewById(R.id.work_list_item_main_layout);
            holder.nameText = (TextView) view.findViewById(R.id.work_list_name_text);
            holder.numberText = (TextView) view.findViewById(R.id.work_list_number_text);
            holder.positionText = (TextView) view.findViewById(R.id.work_list_position_text);
            holder.typeText = (TextView) view.findViewById(R.id.work_list_type_text);
            holder.processText = (TextView) view.findViewById(R.id.work_list_process_text);
            holder.workNumText = (TextView) view.findViewById(R.id.work_list_worknum_text);
            holder.typeImage = (ImageView) view.findViewById(R.id.work_list_type_image);
            holder.sourceText = (TextView) view.findViewById(R.id.work_list_item_source_customer_source);

            holder.timeText = (TextView) view.findViewById(R.id.work_list_item_time_text);
            holder.customNoText = (TextView) view.findViewById(R.id.work_list_item_custom_text);

            view.setTag(holder);
        } else {
            holder = (WorkListHolder) view.getTag();
        }

        final WorkSheet item = getItem(i);
        if (item != null) {

            final String kindName = item.getOrderType();
            // Only an exact match with this literal order type gets the fixing icon. Any other
            // value, including null, gets the install icon.
            if(kindName != null && kindName.equals("维修"))
                holder.typeImage.setImageResource(R.drawable.fixing_type_boy);
            else
                holder.typeImage.setImageResource(R.drawable.install_type_boy);

            holder.sourceText.setText(item.getTelSource());
            holder.nameText.setText(item.getyName());
            // Uses the second phone only when the first is null, so an empty first phone displays
            // blank.
            holder.numberText.setText(item.getyTel() == null ? item.getyTel1() : item.getyTel());
            holder.positionText.setText(item.getyAddress());
            holder.typeText.setText(item.getOrderType());
            holder.workNumText.setText(ac.getResources().getString(R.string.worksheet_number, item.getSheetCode()));
            // Sheets not yet read get the light background, and read ones get the normal one. Both
            // cases are set so that recycled rows are always reset.
            if(!item.isHasRead())
               view.setBackgroundResource(R.drawable.main_item_bg_light);
            else
                view.setBackgroundResource(R.drawable.main_item_bg);

            // Only app state 1 gets the first label and unReadColor. Every other value, including
            // 0, shows the second label with readedColor.
            if(item.getAppState() == 1)
            {
                holder.processText.setTextColor(unReadColor);
                holder.processText.setText("未受理");
            }else{
                holder.processText.setTextColor(readedColor);
                holder.processText.setText("已受理");
            }

            holder.customNoText.setText(item.getpCodeNo());

            // Shows the delay date when it is non-empty and otherwise falls back to the pre-order
            // date.
            if(TextUtils.isEmpty(item.getDelayDate()))
                holder.timeText.setText(item.getPreOrderDate());
            else
                holder.timeText.setText(item.getDelayDate());

            // The number is read back from the view after binding, so the call uses exactly what
            // is displayed, including the fallback phone.
            final String number = holder.numberText.getText().toString();
            holder.telLayou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTel(number);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position i rather than the sheet, so the activity has to resolve
                    // it against the same list this adapter is showing.
                    ac.openDetail(i);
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
     * Stores the caller's list by reference without calling notifyDataSetChanged, so the caller
     * has to refresh the view.
     */
    public void setData(ArrayList<WorkSheet> infos) {
        data = infos;
    }

    public class WorkListHolder {

        RelativeLayout telLayou;
        LinearLayout mainLayout;

        TextView nameText;
        TextView numberText;
        TextView positionText;
        TextView typeText;
        TextView workNumText;
        TextView customNoText;
        TextView timeText;
        TextView processText;
        ImageView typeImage;
        TextView sourceText;
    }


}
