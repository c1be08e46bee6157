/*
 * Shows one comment with its likes and replies, and lets the user like, unlike, reply to or delete
 * it. The comment is taken from CacheUtil under "comment". onCreate binds its text, author, like
 * names and flattened replies. Requests go to NetController with a Handler built on this activity.
 * handleMessage applies each reply: a like reply edits the comment's like list locally, and a new
 * reply triggers a reload of the reply list. commentType chooses the posting endpoint, and the
 * code of the reply then chooses the matching reload.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltelin.douhui.adapter.CommentAdapter3;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.CommInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题评论回复的评论详情列表，
 */

public class TopicDetailReplyCommentActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
    CommInputView.onSendTextListener{
    
    /**
     * Created only after the comment and user checks pass. onDestroy clears and nulls it, which
     * also drops the delayed runnable posted after a delete.
     */
    Handler handler = null;
    
    private TextView publisherNameView, publisherInitialView,commentContentView, commentTimeView;
    private ImageView avatarView, moreButton;
    
    CommInputView inputView;
    
    private LinearLayout likeLayout;
    private View divider;
    private TextView likeNamesView;
    
    /**
     * 要显示的评论，从缓存中取出
     */
    Comment comment;
    private ListView replyListView;
    private CommentAdapter3 replyAdapter;
    
    /**
     * Built on the first showMorePopup and set to null by dismissMorePopup. popupView and its menu
     * items persist, so their listeners are attached only once.
     */
    private PopupWindow morePopup = null;
    private View popupView = null;
    private TextView likeMenuItem, replyMenuItem;
    
    /**
     * 评论的时候，拿到评论类型
     */
    int commentType = 1;
    
    private LoginUser loginUser = null;
    
    /**
     * Loaded on the first popup and reused afterwards.
     */
    private Animation popupAnimation;
    
    /**
     * Labels the like item from comment.isLiked, so the menu always reflects the last toggle. The
     * view has zero size until it has been laid out once, so it is measured with UNSPECIFIED. It
     * is placed to the left of the anchor, shifted up by two thirds of its height plus 5. Integer
     * division comes first: a height of 100 gives 100/3 = 33, times 2 = 66, for an offset of -71,
     * and a width of 300 gives -310.
     */
    private void showMorePopup(View anchor) {
        
        if (popupView == null) {
            
            popupView = layoutInflater.inflate(R.layout.comment_reply_menu, null);
            
            likeMenuItem = (TextView) popupView.findViewById(R.id.like_tv);
            replyMenuItem = (TextView) popupView.findViewById(R.id.reply_tv);
            
            replyMenuItem.setOnClickListener(new TopicReplyShowInputListener(this));
            likeMenuItem.setOnClickListener(new TopicReplyLikeListener(this));
            
        }
        
        if (comment.isLiked()) likeMenuItem.setText("取消赞");
        else likeMenuItem.setText("赞");
        
        int popupWidth = popupView.getWidth();
        int popupHeight = popupView.getHeight();

        if (popupWidth == 0 || popupHeight == 0) {
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWidth = popupView.getMeasuredWidth();
            popupHeight = popupView.getMeasuredHeight();
        }
        
        if(morePopup == null) {
            
            morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            
            
        }
        
        morePopup.setOutsideTouchable(true);
        
        morePopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.transparent));
        
        if(popupAnimation == null)
            popupAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_show);
        
        popupView.startAnimation(popupAnimation);
        
        morePopup.showAsDropDown(anchor, -popupWidth - 10, -popupHeight / 3 * 2 - 5, Gravity.LEFT);
        
    }
    
    /**
     * Joins the non-empty real names with commas and drops the trailing comma, so names "A", ""
     * and "B" give "A,B," and then "A,B". The view is hidden when no name is left, including when
     * every name is empty.
     */
    private void bindLikeNames() {
        
        String likeText = "";
        
        List<ShortUser> likes = comment.getLikeUser();
        
        int size = likes == null ? 0 : likes.size();
        
        if(size > 0) {
            
            for(ShortUser u : likes) {

                if(!TextUtils.isEmpty(u.getRealName())) likeText += u.getRealName() + ",";
            }
            
            if(likeText.length() > 0) {
                
                likeText = likeText.substring(0, likeText.length() - 1);
            }
        }
        
        Logger.log("likeText :" + likeText);
        
        if(TextUtils.isEmpty(likeText)) likeNamesView.setVisibility(View.GONE);
        else {
            
            likeNamesView.setText(likeText);
            
            likeNamesView.setVisibility(View.VISIBLE);
            
        }
        
    }
    
    /**
     * The divider needs both replies and likes, while the layout needs either one. For example, 3
     * replies and 0 likes shows the layout without the divider.
     */
    private void updateCommentVisibility() {
        
        if (comment.getCommentCount() > 0 && comment.getLikeCount() > 0) divider.setVisibility(View.VISIBLE);
        else divider.setVisibility(View.GONE);
        
        if (comment.getCommentCount() > 0 || comment.getLikeCount() > 0) likeLayout.setVisibility(View.VISIBLE);
        else likeLayout.setVisibility(View.GONE);
    }
    
    /**
     * After the window is set to null, the next showMorePopup builds a new window around the same
     * popupView.
     */
    final void dismissMorePopup() {
        
        if(morePopup != null) {
            
            morePopup.dismiss();
            
            morePopup = null;
        }
    }
    
    /**
     * Appends a ShortUser built from the logged-in user's name, phone number and avatar. The like
     * count is set to the list size. The views are rebound only when an entry was added. Called
     * after a like reply succeeds.
     */
    public void addSelfLike() {
        
        boolean refreshLikeName = false;
        
        if(comment != null) {
            
            LoginUser user = NetController.getInstance().getUser();
            
            if(user != null && user.getTelNum() != null) {
                
                List<ShortUser> users = comment.getLikeUser();

                if(users == null) users = new ArrayList<ShortUser>();
                
                ShortUser su = new ShortUser();
                su.setRealName(user.getRealName());
                su.setTelNum(user.getTelNum());
                su.setUserAvaterUrl(user.getUserAvaterPath());
                
                users.add(su);
                
                comment.setLikeUser(users);
                comment.setLikeCount(users.size());
                
                refreshLikeName = true;
            }
        }
        
        if(refreshLikeName) {

            bindLikeNames();
            updateCommentVisibility();
            
        }
    }
    
    /**
     * Removes the first like whose phone number matches the logged-in user's. The loop breaks
     * right after the removal, so the for-each iterator is not advanced over the changed list. The
     * count is recomputed whenever the list exists, but the views are rebound only when a match
     * was found.
     */
    private void removeSelfLike() {
        
        if(comment != null) {
            
            LoginUser user = NetController.getInstance().getUser();
            
            if(user != null && user.getTelNum() != null) {
                
                boolean find = false;
                
                List<ShortUser> users = comment.getLikeUser();
                
                if(users != null) {
                    
                    for(ShortUser u : users) {
                        
                        if(u.getTelNum() != null && u.getTelNum().equals(user.getTelNum())) {
                            
                            users.remove(u);
                            
                            find = true;
                            
                            break;
                        }
                        
                        if(u.getTelNum() != null && u.getTelNum().equals(user.getTelNum())) {
                            
                            users.remove(u);
                            
                            find = true;
                            
                            break;
                        }
                    }
                    
                    comment.setLikeCount(users.size());
                    comment.setLikeUser(users);
                }
                
                if(find) {

                    bindLikeNames();
                    updateCommentVisibility();
                    
                }
                
            }
        }
    }

    /**
     * Every branch runs inside the try. Any exception is logged and the method returns false. An
     * unsuccessful reply falls through to the timeout or no-network toast.
     */
    @Override
    public boolean handleMessage(Message msg) {

        Object obj = msg.obj;
        
        hideLoadingDialog();
        
        if(isFinishing()) {
            
            return true;
        }
        
        String json = obj != null && obj instanceof String ? (String) obj : null;
        
        try {
            
            if(msg.what == 72
                    || msg.what == 134) {
                
                // The input view is hidden for every reply to a post, whether it succeeded or not.
                inputView.setVisibility(View.GONE);

                if(!TextUtils.isEmpty(json) && Boolean.valueOf(json)) {

                    ToastUtil.showShortToast(app, "评论成功");

                    // After a successful post, the replies are reloaded. The endpoint must match
                    // the post type: 72 uses the topic comment path and 134 uses the Q&A path.
                    // These replies arrive as 75 or 138.
                    if(msg.what == 72) {
                        
                        // 为了更新评论的评论
                        NetController.getInstance().getCommentComments(app.getLoginAccessToken(),
                                comment.getCommentId(), handler);
                        
                        
                    } else {

                        // 为了更新评论的评论
                        NetController.getInstance().getAskQCommentOfComents(app.getLoginAccessToken(),
                                    comment.getCommentId(), handler);
                        
                    }
                    
                        

                    return true;
                }
                
            } else if(msg.what == 75
                    || msg.what == 138) {

                // A body with an exceptionType is ignored. Otherwise the list is stored on the
                // comment together with its count, the visibility is refreshed and the adapter
                // gets the flattened list. Both paths return true, so a failed reload shows no
                // toast.
                if(!TextUtils.isEmpty(json) && msg.arg1 == 1
                        && replyAdapter != null) {
                    
                    ErrorResponse response = JsonUtil.getInstance().fromJson(json, ErrorResponse.class);
                    
                    if(response != null && !TextUtils.isEmpty(response.getExceptionType())) {
                        
                    } else {
                        
                        List<Comment> comments = JsonUtil.getInstance().getCommentList(json);
                        
                        if(comments != null) {
                            
                            comment.setComments(comments);
                            comment.setCommentCount(comments.size());
                            
                            updateCommentVisibility();
                            
                            replyAdapter.setComments(CommentAdapter3.flattenComments(null,
                                    comments, null));
                            replyAdapter.notifyDataSetChanged();
                            
                        }
                    }

                    return true;
                }
                
                return true;
                
            } else if(msg.what == 73 || msg.what == 74
                    || msg.what == 135 || msg.what == 136) {
                
                // The liked flag is flipped before the list edit, so the next popup offers the
                // opposite action. A reply of 73 or 135 adds the user's own like; 74 or 136
                // removes it.
                if(!TextUtils.isEmpty(json) && Boolean.valueOf(json)) {

                    comment.setLiked(!comment.isLiked());

                    if(msg.what == 73
                            || msg.what == 135) {

                        ToastUtil.showShortToast(app, "点赞成功");

                        addSelfLike();

                    } else {

                        ToastUtil.showShortToast(app, "取消点赞成功");

                        removeSelfLike();

                    }

                    return true;
                }
            } else if(msg.what == 141) {
                
                // On "true", TopicReplyFinishRunnable is posted 200 ms later. If the activity is
                // destroyed first, onDestroy removes it.
                if(!TextUtils.isEmpty(json) && Boolean.valueOf(json)) {
                    
                    ToastUtil.showShortToast(app, "评论删除成功");
                    
                    handler.postDelayed(new TopicReplyFinishRunnable(this), 200);
                    
                    return true;
                }
            }
            
            if(NetworkUtil.isNetworkAvailable(app)) {

                ToastUtil.showShortToast(app, "访问超时");

            } else ToastUtil.showShortToast(app, getString(R.string.net_is_not_sigal));
            
        } catch (Exception e) {
            
            Logger.log("Exception e:" + e.toString());
        }

        return false;
    }

    /**
     * The delete choice opens a TwoButtonDialog whose confirm action is TopicReplyDeleteCallback.
     * delete_tv gets this listener only when onCreate shows the button.
     */
    @Override
    public void onClick(View view) {

        switch(view.getId()) {
        
        case R.id.head_left_btn:
        case R.id.back_tv:
            finish();
            break;
            
        case R.id.options_iv:
            showMorePopup(view);
            break;
            
        case R.id.delete_tv:
            
            new TwoButtonDialog(this, "确定删除吗 ?").setSureListener(
                    new TopicReplyDeleteCallback(this))
                .show();
            break;
        }
        
    }

    /**
     * The layout is set before the checks, so the title and back listener exist even when the
     * screen finishes at once. A missing cached comment or logged-in user closes the screen before
     * any request can be made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_topic_reply);
        
        setTitleText(getString(R.string.title_title5));
        setBackClickListener(this);
        
        // Callers that omit extra_type get 1, which posts topic-comment replies. Any other value
        // posts Q&A replies.
        commentType = getIntent().getIntExtra("extra_type", 1);
        
        comment = (Comment) CacheUtil.get("comment", true);
        
        // Defaults to true. Even then, the delete button shows only when the publisher's non-empty
        // phone number equals the logged-in user's.
        boolean canDeleteComment = getIntent().getBooleanExtra(
                "extra_can_delete_comment", true);
        
        if(comment == null) {
            
            finish();
            return;
        }
        
        loginUser = NetController.getInstance().getUser();
        
        if(loginUser == null) {
            
            Logger.logToFile("TopicDetailActivity login user is null");
            
            finish();
            return;
        }
        
        handler = new Handler(this);
        
        TextView titleTV = (TextView) findViewById(R.id.topic_title_tv);
        titleTV.setText(getIntent().getStringExtra("extra_topic_title"));
        findViewById(R.id.back_tv).setOnClickListener(this);
        
        commentContentView = (TextView) findViewById(R.id.comment_content_tv);
        commentTimeView = (TextView) findViewById(R.id.comment_time_tv);
        publisherNameView = (TextView) findViewById(R.id.pib_name_tv);
        
        publisherInitialView = (TextView) findViewById(R.id.pib_initial_tv);
        
        moreButton = (ImageView) findViewById(R.id.options_iv);
        
        inputView = (CommInputView) findViewById(R.id.input_view);
        
        replyListView = (ListView) findViewById(R.id.reply_lv);
        
        avatarView = (ImageView) findViewById(R.id.head_iv);
        
        TextView deleteButton = (TextView) findViewById(R.id.delete_tv);
        
        inputView.setOnSendTextListener(this);
        
        moreButton.setOnClickListener(this);
        
        if (!TextUtils.isEmpty(comment.getContent())) {

            commentContentView.setText(EmojiParser.parse(MyApplication.getInstance(), comment.getContent()));

        } else commentContentView.setText(comment.getContent());
        
        commentTimeView.setText(DateUtils2.formatTime(comment.getCommentTime()));
        
        ShortUser publisher = comment.getPublisher();
        
        if(publisher != null) {

            String publisherName = publisher.getRealName();

            publisherNameView.setText(publisherName);

            if (!TextUtils.isEmpty(publisherName)) {

                // The initial is the last character of the name, so "AB" shows "B".
                publisherInitialView.setText(publisherName.subSequence(publisherName.length() - 1, publisherName.length()));
            }

            if (!TextUtils.isEmpty(publisher.getUserAvaterUrl())) {

                // The avatar is loaded only when the URL is non-empty; otherwise the layout's
                // image stays.
                ImageController.loadHeadImage(publisher.getUserAvaterUrl(), avatarView, 0);
            }
        }
        
        // 处理能否删除
        if(canDeleteComment && publisher != null && !TextUtils.isEmpty(publisher.getTelNum()) 
                && publisher.getTelNum().equals(loginUser.getTelNum())) {
            
            // 可以删除
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this);
            
        }
        
        // These views are looked up before updateCommentVisibility and bindLikeNames run, because
        // both use them.
        likeLayout = (LinearLayout) findViewById(R.id.like_layout);
        divider = findViewById(R.id.divider);
        likeNamesView = (TextView) findViewById(R.id.like_name_tv);
        
        updateCommentVisibility();
        bindLikeNames();
        
        replyAdapter = new CommentAdapter3(layoutInflater, getResources().getColor(R.color.darkblue));

        // The adapter starts from the replies already on the cached comment. A reload replaces
        // them with the server's list.
        replyAdapter.setComments(CommentAdapter3.flattenComments(null, comment.getComments(), null));

        replyListView.setAdapter(replyAdapter);
        
    }

    /**
     * Clearing the handler stops queued replies and the delayed runnable. The popup is dismissed
     * so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        
        if(handler != null) {
            
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        
        popupAnimation = null;
        
        replyAdapter = null;
        
        dismissMorePopup();
        
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onSend(String text) {
        
        // Without network only a toast is shown and nothing is sent. The reply arrives in
        // handleMessage, which hides the input view.
        if(NetworkUtil.isNetworkAvailable(app)) {
            
            showLoadingDialog();
            
            // Topic comments and Q&A comments post to different endpoints. Their replies arrive as
            // 72 and 134 respectively.
            if(commentType == 1) {

                NetController.getInstance().publishTopicCommentOfComment(app.getLoginAccessToken(),
                        comment.getCommentId(), text, handler);
                
            } else {

                // 问答的评论回复
                NetController.getInstance().publishAskQCommentToComments(app.getLoginAccessToken(),
                        comment.getCommentId(), text, handler);
            }
            
        } else {
            
            ToastUtil.showShortToast(app, getString(R.string.net_is_not_sigal));
        }
    }
}
