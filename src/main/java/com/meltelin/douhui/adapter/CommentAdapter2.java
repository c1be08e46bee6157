/*
 * Shows a list of comments, each with the publisher's name, a last-character initial badge
 * coloured from that character, an avatar, like and reply counts, content with emoji parsed, and a
 * formatted time. The comments field is public and is read live by getCount, so changes made to
 * that list show up on the next redraw; setComments only swaps the reference and logs the new
 * size. Rows are inflated once and their views cached in a CommentViewHolder2 kept in the view
 * tag.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

public class CommentAdapter2 extends BaseAdapter {

    private LayoutInflater inflater = null;

    //    定义Adapter需要的变量
    public List<Comment> comments = null;
    private MyApplication app = null;

    public CommentAdapter2(MyApplication app, LayoutInflater inflater) {
        this.inflater = inflater;
        this.app = app;
    }

    /**
     * The bounds check uses the live list size, so a null list or an out-of-range position returns
     * null rather than throwing.
     */
    public Comment getComment(int position) {
        if ((position > -1) && (position < getCount()))
            return comments.get(position);

        return null;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        Logger.log("commentSIze :"+(this.comments == null ? 0 : this.comments.size()));
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports item id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder2 holder = null;

        if (convertView == null) {
            holder = new CommentViewHolder2(this);
            // Inflating against the parent without attaching gives the row the parent's layout
            // params.
            convertView = inflater.inflate(R.layout.comment_item2, parent, false);

            holder.commentCountText = (TextView) convertView.findViewById(R.id.comment_count_text);
            holder.likeText = (TextView) convertView.findViewById(R.id.like_count_text);
            holder.contentText = (TextView) convertView.findViewById(R.id.chat_item_message);
            holder.initialText = (TextView) convertView.findViewById(R.id.comment_head_fr);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.comment_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.chat_item_name);
            holder.headLayout = (ContactHeadLayout) convertView.findViewById(R.id.head_layout);
            holder.timeText = (TextView) convertView.findViewById(R.id.chat_item_time);


            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder2) convertView.getTag();
        }

        // Rows whose comment is null are returned unbound.
        Comment comment = getComment(position);
        if (comment != null) {
            holder.likeText.setText(String.valueOf(comment.getLikeCount()));
            holder.contentText.setText(EmojiParser.parse(app, comment.getContent()));
            holder.commentCountText.setText(String.valueOf(comment.getCommentCount()));
            ShortUser publisher = comment.getPublisher();
            // url stays null when the comment has no publisher, which clears the avatar below.
            String url = null;
            if (publisher != null) {
                String name = publisher.getRealName();
                holder.nameText.setText(name);
                String initial = null;
                // An empty name shows "#" and the colour is derived from the empty name; otherwise
                // the last character is used for both, so "Bob" shows "b".
                if (TextUtils.isEmpty(name)) {
                    holder.initialText.setText("#");
                    holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
                } else {
                    initial = name.substring(name.length() - 1, name.length());
                    holder.initialText.setText(initial);
                    holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(initial));
                }
                url = publisher.getUserAvaterUrl();
            }
            // The comment time is formatted for display by DateUtils2.formatTime.
            holder.timeText.setText(DateUtils2.formatTime(comment.getCommentTime()));
            // Without an avatar URL the image is cleared, so a recycled row doesn't keep the
            // previous publisher's avatar.
            if (!TextUtils.isEmpty(url)) {
                ImageController.loadHeadImage(url, holder.avatarImage, 0);
            } else {
                holder.avatarImage.setImageBitmap(null);
            }
        }

        return convertView;
    }


}
