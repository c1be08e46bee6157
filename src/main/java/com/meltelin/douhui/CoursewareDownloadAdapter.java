/*
 * List adapter for the download screen that reads rows straight from the activity's
 * downloadRecords rather than holding its own copy. Rows are inflated from my_download_item, and
 * their views are cached in a holder stored as the view's tag, so recycled rows skip the
 * findViewById lookups. Each row shows the name, read and comment counts, star mark, score and
 * cover.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;
import com.meltelin.douhui.view.YellowStartImage;

class CoursewareDownloadAdapter extends BaseAdapter {
    final CoursewareDownloadActivity activity;

    CoursewareDownloadAdapter(CoursewareDownloadActivity activity) {
        this.activity = activity;
    }

    /**
     * 返回对应位置的下载记录
     */
    public CoursewareDownloadBean getBean(int position) {
        // Positions outside 0 to count minus 1, including -1, return null; the click listeners
        // check for null and ignore such taps.
        if (position > -1 && position < getCount()) {
            return activity.downloadRecords.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data is loaded.
        return activity.downloadRecords == null ? 0 : activity.downloadRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CoursewareDownloadViewHolder holder = null;
        // A null convertView means no recycled row is available. The holder is created once and
        // set as the tag, so a recycled view's tag is always a CoursewareDownloadViewHolder.
        if (convertView == null) {
            holder = new CoursewareDownloadViewHolder(this);
            convertView = activity.layoutInflater.inflate(R.layout.my_download_item, null);
            holder.commentCount = (TextView) convertView.findViewById(R.id.id_comment_count);
            holder.readCount = (TextView) convertView.findViewById(R.id.id_read_count);
            holder.cover = (ImageView) convertView.findViewById(R.id.id_course_ware_cover);
            holder.stars = (YellowStartImage) convertView.findViewById(R.id.id_course_ware_star);
            holder.score = (TextView) convertView.findViewById(R.id.id_course_ware_score);
            holder.name = (TextView) convertView.findViewById(R.id.id_course_ware_name);
            convertView.setTag(holder);
        } else {
            holder = (CoursewareDownloadViewHolder) convertView.getTag();
        }

        CoursewareDownloadBean bean = getBean(position);
        // When the bean is null, a recycled row keeps whatever it showed before.
        if (bean != null) {
            holder.name.setText(bean.getCoursewareName());
            holder.readCount.setText(bean.getReaderCount() + "人阅读");
            holder.commentCount.setText(bean.getCommentCount() + "人评价");
            holder.stars.setStarMark(bean.getScore());
            holder.score.setText(bean.getScore() + "分");
            // Without a cover path the placeholder drawable is set, which also replaces any image
            // left from the view's earlier use.
            if (!TextUtils.isEmpty(bean.getCoverPath())) {
                ImageController.loadSquareImage(bean.getCoverPath(), holder.cover);
            } else {
                holder.cover.setImageResource(R.drawable.job_fragment_bg);
            }
        }

        return convertView;
    }

}
