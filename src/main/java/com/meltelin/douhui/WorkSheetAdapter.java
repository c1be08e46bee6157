/*
 * Adapter for the uploading work-sheet list. It reads rows from the activity's workSheets and
 * shows only as many as pageIndex allows. Each row reuses a ViewHolder kept in the view's tag and
 * shows the finish date, the order type and code, and an upload status chosen from the location
 * and the deal state.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.kuaike.bean.WorkSheet;

class WorkSheetAdapter extends BaseAdapter {

    WorkSheetAdapter(KWorkUploadingListActivity activity) {
        this.activity = activity;
    }

    final KWorkUploadingListActivity activity;

    public WorkSheet getSheet(int position) {
         // Positions outside 0 to pageIndex - 1 give null; with pageIndex 3, positions 0, 1 and 2
         // are read from workSheets.
         if(position >-1 && position <activity.pageIndex) {
            return activity.workSheets.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return activity.pageIndex;
    }

    @Override
    public Object getItem(int i) {
        return getSheet(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder(this);
            convertView = activity.layoutInflater.inflate(R.layout.item_uploadsheet, null);
            mViewHolder.dateText = (TextView) convertView.findViewById(R.id.uploadsheet_datetext);
            mViewHolder.orderText = (TextView) convertView.findViewById(R.id.uploadsheet_ordertext);
            mViewHolder.statusText = (TextView) convertView.findViewById(R.id.uploadsheet_statustext);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        WorkSheet sheet = getSheet(position);
        // A null sheet leaves the recycled row's previous texts in place.
        if (sheet != null) {
            mViewHolder.dateText.setText(activity.getString(R.string.finish_date_time, sheet.getMobFinishDate()));
            mViewHolder.orderText.setText(activity.getString(R.string.order_with_type, sheet.getOrderType(), sheet.getSheetCode()));
            // A missing longitude or latitude shows the locating message. Only when both are set
            // does the deal state choose the text: state 15 shows info-and-photos or info-only
            // uploading, depending on isPhotoUploading, and any other state shows photos
            // uploading.
            if (TextUtils.isEmpty(sheet.getLng()) || TextUtils.isEmpty(sheet.getLat())) {
                mViewHolder.statusText.setText("正在请求定位中 ....");
            }
            else {
                if (sheet.getDealState() == 15) {
                    if (sheet.isPhotoUploading())
                    mViewHolder.statusText.setText("完单信息、图片正在上传中 ....");
                    else
                        mViewHolder.statusText.setText("完单信息正在上传中 ....");
                }
                else {
                    mViewHolder.statusText.setText("图片正在上传中 ....");
                }
            }
        }
        return convertView;
    }
}
