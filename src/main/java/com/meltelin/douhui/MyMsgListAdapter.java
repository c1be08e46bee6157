package com.meltelin.douhui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.DateUtils2;

/**
 * Adapter for the message list; it reads the message list straight from the activity, so the
 * activity must call notifyDataSetChanged after changing that list.
 */
class MyMsgListAdapter extends BaseAdapter{
    
    final MyMsgListActivity activity;
    
    private int unreadColor = 0;
    private int readColor = 0;
    
    public MyMsgListAdapter(MyMsgListActivity activity) {
        super();
        this.activity = activity;
        
        unreadColor = Color.parseColor("#181818");
        readColor = Color.parseColor("#959595");
        // These two activity fields are given parsed colour ints here although their names suggest
        // a position and a count.
        activity.selectedPosition = Color.parseColor("#FCF9BC");
        activity.unreadCount = Color.parseColor("#00000000");
    }
    
    /**
     * Returns null for any position outside 0..getCount()-1, so callers must check for null before
     * using the result.
     */
    public JobMessage getMessage(int position) {
        return position > -1 && position < getCount() ? activity.messages.get(position): null;
    }
    
    @Override
    public int getCount () {
        // A null list counts as empty, so the list shows no rows until the activity sets it.
        return activity.messages == null ? 0 : activity.messages.size();
    }
    
    @Override
    public Object getItem (int position) {
        return getMessage(position);
    }
    
    @Override
    public long getItemId (int position) {
        // Every row reports id 0, so stable ids must not be enabled while this stays as it is.
        return 0;
    }
    
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        MyMsgViewHolder holder;
        if (convertView == null) {
            holder = new MyMsgViewHolder(this);
            // Inflating with a null parent means the layout params of the item root are not
            // applied from a parent.
            convertView = activity.layoutInflater.inflate(R.layout.my_msg_list_item, null);
            holder.messageView = (TextView) convertView.findViewById(R.id.item_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_time);
            holder.replyView = (TextView)convertView.findViewById(R.id.item_my_posted_reply_content);
            holder.titleView = (TextView)convertView.findViewById(R.id.item_title);
            holder.statusView = (TextView)convertView.findViewById(R.id.item_status);
            holder.layout = (RelativeLayout)convertView.findViewById(R.id.my_msg_list_item_layout_id); 
            convertView.setTag(holder);
        } else {
            holder = (MyMsgViewHolder) convertView.getTag();
        }
        JobMessage message = getMessage(position);
        if (message != null) {
            // Reply mode 255 shows title and reply content in swapped views and raw receive time,
            // skipping the publisher name and date formatting.
            if(message.getReplyMode()==255){
                message.print();
                holder.messageView.setText(message.getTitle());
                holder.titleView.setText(message.getReplyContent());
                holder.replyView.setVisibility(View.GONE);
                holder.timeView.setText(message.getReceiveTime());
            }else{
                ShortUser user = message.getPublisherUser();
                String publisherName = null;
                // A message with no publisher still gets a placeholder name, so the row text never
                // begins with "null".
                if(user==null){
                    publisherName="未知名字";
                }else{
                    publisherName=user.getRealName();
                }
                // Modes 6, 7 and 10 share one pattern: a like hides the reply, and a commentId
                // above 0 means the action was on a comment rather than the post.
                if(message.getReplyMode() == 6){
                    holder.iconView.setImageResource(R.drawable.my_msg_publish_message_img);
                    if(message.isLikeMode()){//点赞
                        if(message.getCommentId() > 0){//赞动态评论
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append(" 点赞了你的动态的评论:").toString());
                        }else{//赞动态
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append(" 点赞了你的动态:").toString());
                        }
                        holder.replyView.setVisibility(View.GONE);
                    }else{
                        // A reply to a comment always shows the reply view, even when the reply
                        // content is empty.
                        if(message.getCommentId() > 0){//别人回复了--动态的评论
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  评论了你动态的评论:").toString());
                            holder.replyView.setVisibility(View.VISIBLE);
                            holder.replyView.setText(EmojiParser.parse(activity.app, message.getReplyContent()));
                        }else{
                            // With no comment id, empty reply content means a new post was
                            // published, not commented on.
                            if(!TextUtils.isEmpty(message.getReplyContent())){
                                holder.replyView.setVisibility(View.VISIBLE);
                                holder.replyView.setText(EmojiParser.parse(activity.app, message.getReplyContent()));
                                holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  评论了你的动态:").toString());
                            }else{
                                holder.replyView.setVisibility(View.GONE);
                                holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  发布了新的动态:").toString());
                            }
                        }
                    }
                }else if(message.getReplyMode() == 7){
                    holder.iconView.setImageResource(R.drawable.my_msg_publish_topic_img);
                    if(message.isLikeMode()){//点赞
                        if(message.getCommentId() > 0){//赞话题评论
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append(" 点赞了你的话题的评论:").toString());
                        }else{//赞话题
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append(" 点赞了你的话题:").toString());
                        }
                        holder.replyView.setVisibility(View.GONE);
                    }else{
                        if(message.getCommentId() > 0){//别人评论了--话题的评论
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  评论了你话题的评论:").toString());
                            holder.replyView.setVisibility(View.VISIBLE);
                            holder.replyView.setText(EmojiParser.parse(activity.app, message.getReplyContent()));
                        }else{
                            if(!TextUtils.isEmpty(message.getReplyContent())){//评论内容
                                holder.replyView.setVisibility(View.VISIBLE);
                                holder.replyView.setText(EmojiParser.parse(activity.app, message.getReplyContent()));
                                holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  评论了您的话题:").toString());
                            }else{
                                holder.replyView.setVisibility(View.GONE);
                                holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  发布了新的话题:").toString());
                            }
                        }
                    }
                }else if(message.getReplyMode() == 12){//邀请你回答问答
                    holder.iconView.setImageResource(R.drawable.my_msg_reply_img);
                    holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append(" 邀请了你回答问答:").toString());
                    holder.replyView.setVisibility(View.GONE);
                }else if(message.getReplyMode() == 10){
                    holder.iconView.setImageResource(R.drawable.my_msg_reply_img);
                    if(message.isLikeMode()){//问答或其评论被赞
                        if(message.getCommentId() > 0){//赞问答评论
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append(" 点赞了你的问答的评论:").toString());
                        }else{//赞问答
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append(" 点赞了你的问答:").toString());
                        }
                        holder.replyView.setVisibility(View.GONE);
                    }else{
                        if(message.getCommentId() > 0){//别人回复了--问答的评论
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  评论了你问答的评论:").toString());
                            holder.replyView.setVisibility(View.VISIBLE);
                            holder.replyView.setText(EmojiParser.parse(activity.app, message.getReplyContent()));
                        }else{
                            if(!TextUtils.isEmpty(message.getReplyContent())){//评论内容
                                holder.replyView.setVisibility(View.VISIBLE);
                                holder.replyView.setText(EmojiParser.parse(activity.app, message.getReplyContent()));
                                holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  评论了你的问答:").toString());
                            }else{
                                holder.replyView.setVisibility(View.GONE);
                                holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  发布了新的问答:").toString());
                            }
                        }
                    }
                    
                }else if(message.getReplyMode() == 2){
                    if(message.isLikeMode()){
                        holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append(" 点赞了你的评论:").toString());
                    }else{
                        if(message.getCommentId()>0){
                            holder.messageView.setText(new StringBuilder(String.valueOf(publisherName)).append("  评论了你的评论:").toString());
                        }
                    }
                }
                // The "主题:" prefix is only added when a reply is shown and the title is not empty.
                if(holder.replyView.getVisibility() == View.VISIBLE){
                    if(!TextUtils.isEmpty(message.getTitle())){
                        holder.titleView.setText("主题:"+message.getTitle());
                    }else{
                        holder.titleView.setText(message.getTitle());
                    }
                }else{
                    holder.titleView.setText(message.getTitle());
                }
                if(!TextUtils.isEmpty(message.getReceiveTime())){
                    // Receive time must have the form "yyyy-MM-dd HH:mm:ss", for example
                    // "2020-01-02 03:04:05".
                    holder.timeView.setText(DateUtils2.formatTime(DateUtils2.parseTime(message.getReceiveTime(),"yyyy-MM-dd HH:mm:ss")));
                }else{
                    holder.timeView.setText("");
                }
            }
            // Read state is applied to every row, including mode 255, after the text has been
            // filled in.
            if (message.isReaded()) {
                holder.statusView.setText("已读");
                holder.statusView.setTextColor(readColor);
                holder.layout.setBackgroundResource(R.drawable.my_msg_status_read);
            } else {
                holder.statusView.setText("未读");
                holder.statusView.setTextColor(unreadColor);
                holder.layout.setBackgroundResource(R.drawable.my_msg_status_unread);
            }
            
        }
        return convertView;
    }
}
