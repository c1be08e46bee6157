/*
 * Shows one topic with its photos, comments and follow button, and sends new comments and follow
 * changes. onCreate reads the topic id from the intent and first shows any topic cached under
 * "topic" through bindTopicData. It then posts a load runnable. Every network reply comes back
 * through the Handler built on this activity and lands in handleMessage, which parses the JSON,
 * saves the topic and rebinds the views. Taps on a comment pass it to the reply screen through
 * CacheUtil.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltelin.douhui.adapter.CommentAdapter2;
import com.meltelin.douhui.adapter.ImageGridAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.storage.bean.TopicBean;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.CommInputView;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.douhui.view.ExpandListView;

import java.util.List;

public class TopicDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, 
    CommInputView.onSendTextListener{
    
    private ExpandListView commentListView;
    private ScrollView scrollView;
    SwipeRefreshLayout refreshLayout;
    CommentAdapter2 commentAdapter;
    
    /**
     * 由 Intent 传入的话题 ID
     */
    String topicId = null;
    
    /**
     * Created in onCreate with this activity as its callback and passed to every NetController
     * request here. onDestroy clears its queue and sets it to null.
     */
    Handler handler = null;
    
    private TextView titleView6, contentView, publishTimeView, typeView, commentCountView, noCommentView;
    
    private TextView followButton;
    
    private CommInputView inputView;
    
    private ExpandGridView photoGridView;
    

    /**
     * Set from the cache in onCreate and replaced by each detail reply. While it is null, follow
     * clicks, sends and comment taps do nothing.
     */
    private TopicBean topic = null;
    
    /**
     * 照片适配器
     */
    private ImageGridAdapter photoAdapter = null;
    
    /**
     * Checked for null in onCreate before any binding, so bindTopicData compares its phone number
     * without a null check.
     */
    private LoginUser loginUser = null;

    /**
     * Passes the tapped comment to TopicDetailReplyCommentActivity under the CacheUtil key
     * "comment", which that activity reads in onCreate, and passes the title as an extra. No
     * extra_type is set, so the reply screen keeps its default of 1 and uses the topic-comment
     * endpoints.
     */
    void openReplyComment(Comment comment) {
        
        if (topic != null) {
            CacheUtil.put("comment", comment);
            Intent intent = new Intent(this, TopicDetailReplyCommentActivity.class);
            intent.putExtra("extra_topic_title", topic.getTitle());
            startActivity(intent);
        }
    }
    
    /**
     * Looks up views from activity_topic_detail, so it must run after setContentView.
     */
    private void initViews() {
        
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        initSwipeRefreshLayout(refreshLayout);
        inputView = (CommInputView) findViewById(R.id.inputview);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        photoGridView = (ExpandGridView) findViewById(R.id.photo_gv);
        followButton = (TextView) findViewById(R.id.follow_tv_btn);
        commentListView = (ExpandListView) findViewById(R.id.comment_lv);
        
        titleView6 = (TextView) findViewById(R.id.title_tv);
        contentView = (TextView) findViewById(R.id.content_tv);
        
        publishTimeView = (TextView) findViewById(R.id.publish_time_tv);
        
        typeView = (TextView) findViewById(R.id.type_tv);
        
        commentCountView = (TextView) findViewById(R.id.comment_count_tv);
        
        noCommentView = (TextView) findViewById(R.id.no_comment_tv);
        
        // set click listener
        followButton.setOnClickListener(this);
        
        // set scrollView
        scrollView.smoothScrollTo(0, 0);
        
        inputView.setOnSendTextListener(this);
        
        refreshLayout.setOnRefreshListener(new TopicDetailRefreshListener(this));
        
    }

    /**
     * Copies the topic's fields into the views and does nothing while topic is null. It can run
     * repeatedly: each view is set again rather than appended to. The photo adapter is built on
     * the first call that has photos and is reused after that.
     */
    private void bindTopicData() {
        
        
        if (topic != null) {
            
            // Only non-empty text goes through EmojiParser; empty or null text is set as it is.
            if (!TextUtils.isEmpty(topic.getTitle())) {
                
                titleView6.setText(EmojiParser.parse(this, topic.getTitle()));
                
            } else titleView6.setText(topic.getTitle());
            
            if (!TextUtils.isEmpty(topic.getTopicContent())) {
                
                contentView.setText(EmojiParser.parse(this, topic.getTopicContent()));
                
            } else contentView.setText(topic.getTopicContent());
            
            List<String> photos = topic.getPhotoUrls();
            
            int size = photos == null ? 0 : photos.size();
            
            if (size > 0) {
                
                // Walks from the end so that a removal does not shift entries not yet visited.
                // With three paths where index 1 is empty, the loop checks 2, removes 1, then
                // checks 0.
                for(int ii = size - 1; ii > -1; ii--) {
                    
                    String path = photos.get(ii);
                    
                    Logger.log("freshUIByTopicBean ii：" + ii + " path :" + path);
                    
                    if (TextUtils.isEmpty(path)) {
                        
                        photos.remove(ii);
                    }
                }
            }
            
            Logger.log("photos:" + photos);
            
            // Counted again after the empty paths are removed, so a list that held only empty
            // paths is treated as having no photos.
            size = photos == null ? 0 : photos.size();
            // 照片
            if(size > 0) {
                
                if(photoAdapter == null) {
                    
                    photoAdapter = new ImageGridAdapter(layoutInflater).setAddable(false);
                    
                    photoAdapter.setPaths(photos);
                    
                    photoGridView.setAdapter(photoAdapter);
                    
                } else {
                    
                    photoAdapter.setPaths(photos);
                    photoAdapter.notifyDataSetChanged();
                }
                
                photoGridView.setOnItemClickListener(new TopicDetailImageClickListener(this, photos));
                
                
            } else if(photoAdapter != null) {
                
                photoAdapter.setPaths((List<String>) null);
                photoAdapter.notifyDataSetChanged();
            }
            
            publishTimeView.setText(DateUtils2.formatTime(topic.getPublishTime()));
            
            int commentCount = topic.getCommentCount();
            
            commentCountView.setText(commentCount + "个回复");
            
            commentAdapter.setComments(topic.getComments());
            commentAdapter.notifyDataSetChanged();
            
            if (commentAdapter.getCount() > 0) noCommentView.setVisibility(View.GONE);
            else noCommentView.setVisibility(View.VISIBLE);
            
            ShortUser author = topic.getPublisherUser();
            
            // Hides the follow button when the logged-in user's phone number matches the author's.
            // Otherwise the button label shows the current follow state.
            boolean isPublisher = author != null && !TextUtils.isEmpty(author.getTelNum()) 
                    && author.getTelNum().equals(loginUser.getTelNum());
            
            if (isPublisher) followButton.setVisibility(View.GONE);
            else {
                
                followButton.setVisibility(View.VISIBLE);
                followButton.setText(topic.isFollowed() ? "取消关注" : "关注");
            }
            
            // When the topic has no types, the type label is hidden.
            String typeName = topic.getTopicTypes() == null ? "" : topic.getTopicTypes().getTypeName();
            
            if (!TextUtils.isEmpty(typeName)) {
                
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(typeName);
                
            } else typeView.setVisibility(View.GONE);
            
        }
    }

    /**
     * Handles replies by msg.what. A branch that handles its reply returns true. Anything that
     * falls through reaches the toast at the bottom, which reports a timeout when the network is
     * up and no network otherwise, then returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {

        boolean result = false;

        // The dialog and the refresh spinner are stopped before the isFinishing check, so every
        // reply ends them.
        hideLoadingDialog();

        Object obj = msg.obj;
        
        refreshLayout.setRefreshing(false);

        if (isFinishing()) return true;

        // For 70, the parsed topic counts only when it has a topic id; it is then saved and bound.
        // If parsing gives nothing usable and arg1 is 1, a toast says the topic no longer exists
        // and the screen closes.
        if (msg.what == 70) {

            if (obj != null && obj instanceof String) {

                String json = (String) obj;

                topic = JsonUtil.getInstance().fromJson(json, TopicBean.class);

                if (topic != null && !TextUtils.isEmpty(topic.getTopicId())) {

                    topic.save();

                    bindTopicData();

                    return true;
                }
            }

            if (msg.arg1 == 1) {

                ToastUtil.showShortToast(app, "话题已经不存在了");
                finish();
                return true;
            }

        } else if(msg.what == 68
                || msg.what == 69) {
            
            if(obj != null && obj instanceof String) {
                
                String json = (String) obj;
                
                // Boolean.valueOf is true only for "true", ignoring case. The local follow flag is
                // flipped, saved and relabelled instead of reloading the topic.
                if(json != null && Boolean.valueOf(json)) {
                    
                    if(topic != null) {
                        
                        // 改变了关注的状态，
                        topic.setFollowed(!topic.isFollowed());
                        
                        topic.save();
                        
                        followButton.setText(topic.isFollowed() ? "取消关注" : "关注");
                        
                        ToastUtil.showShortToast(app, topic.isFollowed() ? "关注成功" : "取消关注成功");
                        return true;
                    }
                }
            }

        } else if(msg.what == 71) {
            
            if(obj != null && obj instanceof String) {
                
                String json = (String) obj;
                
                if(json != null && Boolean.valueOf(json)) {
                    
                    // Reloads page 1 with up to 100 comments through the same handler, so that
                    // reply also comes back to this method.
                    ToastUtil.showShortToast(app, "评论成功");
                    
                    // 重新加载评论列表
                    NetController.getInstance().getTopicComments(app.getLoginAccessToken(),
                            topicId, 1, 100, handler);
                    
                    return true;
                }
            }
            
        } else if (msg.what == 76) {
            
            // A body carrying an exceptionType is ignored. Otherwise the parsed list replaces the
            // topic's comments and count and is saved. The branch returns true in every case, so a
            // failed reload never shows the timeout toast.
            if(obj != null && obj instanceof String) {
                
                String json = (String) obj;
                
                if(!TextUtils.isEmpty(json) && msg.arg1 == 1
                        && commentAdapter != null) {
                    
                    ErrorResponse response = JsonUtil.getInstance().fromJson(json, ErrorResponse.class);
                    
                    if(response != null && !TextUtils.isEmpty(response.getExceptionType())) {
                        
                    } else {
                        
                        List<Comment> items = JsonUtil.getInstance().getCommentList(json);
                        
                        if(items != null) {
                            
                            if(topic != null) {
                                
                                topic.setComments(items);
                                topic.setCommentCount(items.size());
                                topic.save();
                            }
                            
                            commentAdapter.setComments(items);
                            commentAdapter.notifyDataSetChanged();
                            if (commentAdapter.getCount() > 0) noCommentView.setVisibility(View.GONE);
                        }
                    }
                    
                    return true;
                }
            }
            
            return true;
        }


        if (NetworkUtil.isNetworkAvailable(app)) {

            ToastUtil.showShortToast(app, "访问超时");

        } else ToastUtil.showShortToast(app, getString(R.string.net_is_not_sigal));

        return result;
    }

    @Override
    public void onBackPressed() {
        // let the input view handle back first
        if(!inputView.onBackPressed()) super.onBackPressed();
    }

    /**
     * The header back button goes through onBackPressed so the input view can close first. The
     * follow button sends an unfollow when already followed and a follow otherwise; the flag
     * changes only when handleMessage gets a "true" reply.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.head_left_btn) onBackPressed();
        else if (v.getId() == R.id.follow_tv_btn) {

            if (!NetworkUtil.isNetworkAvailable(app)) {

                ToastUtil.showShortToast(app, getString(R.string.net_is_not_sigal));

            } else if (topic != null) {

                showLoadingDialog();

                if(topic.isFollowed()) NetController.getInstance().disfollowTopic(app.getLoginAccessToken(), topicId,
                        handler);
                else NetController.getInstance().followTopic(app.getLoginAccessToken(), topicId, handler);
            }
        }
    }

    /**
     * Finishes before setContentView when the id is empty or no user is logged in, so no views are
     * touched in those cases. The cached topic is bound before any request. The load is posted
     * with no delay when nothing was cached and 500 ms later otherwise, and only when the network
     * is available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        topicId = getIntent().getStringExtra("extra_topic_id");

        Logger.log("TopicDetailActivity Id :" + topicId);
        
        if(TextUtils.isEmpty(topicId)) {
            
            finish();
            return;
        }
        
        loginUser = NetController.getInstance().getUser();
        
        if(loginUser == null) {
            
            Logger.logToFile("TopicDetailActivity login user is null");
            
            finish();
            return;
        }

        topic = (TopicBean) CacheUtil.get("topic", true);

        setContentView(R.layout.activity_topic_detail);
        setTitleText(getString(R.string.title_title1));
        setBackClickListener(this);

        initViews();
        
        
        // Created after initViews but before any request, because every request below needs it.
        handler = new Handler(this);

        commentAdapter = new CommentAdapter2(app, layoutInflater);
        
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnItemClickListener(new TopicDetailItemClickListener(this));
        
        bindTopicData();
        
        if (NetworkUtil.isNetworkAvailable(app)) {
            handler.postDelayed(new TopicDetailLoadRunnable(this), topic == null ? 0 : 500);
        }
    }

    /**
     * Removing all callbacks and messages drops the pending delayed load and any queued replies,
     * so none of them reach handleMessage afterwards.
     */
    @Override
    protected void onDestroy() {
        
        commentAdapter = null;
        
        if(handler != null) {
            
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Sends only with network and a loaded topic. The reply returns through handleMessage, which
     * reloads the comment list on "true".
     */
    @Override
    public void onSend(String text) {
        
        if(!NetworkUtil.isNetworkAvailable(app)) {
            
            ToastUtil.showShortToast(app, getString(R.string.net_is_not_sigal));
            
        } else if(topic != null) {
            
            showLoadingDialog();
            
            NetController.getInstance().publishTopicComment(app.getLoginAccessToken(),
                    topicId, text, handler);
        }
    }
}
