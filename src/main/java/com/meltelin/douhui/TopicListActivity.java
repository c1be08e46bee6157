/*
 * Shows a paged list of class topics (type 1) or questions (type 2), either for the whole company
 * or for only the current user's own posts. In topic mode the first page comes at once from local
 * storage through loadPageData, and data from the server comes in through handleMessage on the
 * shared Handler. Both paths update the same state: pageNumber, hasNextPage, loading and the
 * adapter. updateEmptyView then uses that state to decide the empty placeholder and whether the
 * "load more" footer is kept. Deletes are confirmed in a dialog, and the server's reply removes
 * the row by selectedId. Results from the category picker and from the publish screen trigger a
 * filtered or full reload.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.meltelin.douhui.adapter.QuestionListAdapter;
import com.meltelin.douhui.adapter.TopicListAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.AskQuestion;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.TopicBean;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;

import java.util.List;

/**
 * 课堂话题 和 问答列表
 */
public class TopicListActivity extends BaseActivity implements Handler.Callback, View.OnClickListener{

    private ListView listView;
    private int companyId;
    private ContactHeadLayout headLayout;
    /**
     * The "load more" row. It is hidden after each response and detached once the last page is
     * known.
     */
    View footerView = null;
    /**
     * True while more pages may exist. It is set from the cached page size or from the server's
     * paged result.
     */
    boolean hasNextPage = true;
    /**
     * Cleared whenever a response or cached page has been applied, so the next page request can go
     * out.
     */
    boolean loading = false;

    /**
     * Last page number applied to the adapter, taken from the server's PageNumber when a response
     * arrives.
     */
    int pageNumber = 1;
    int lastVisibleIndex = 0;

    TopicListAdapter topicAdapter = null;
    QuestionListAdapter askQAdapter;

    Handler handler = null;
    /**
     * 1 for topics and 2 for questions. It picks the adapter, the network calls, the titles and
     * the empty-view text.
     */
    int type;

    /**
     * When true, only the logged-in user's own items are listed, by phone number locally and by
     * user id on the server.
     */
    private boolean isMyself = false;

    /**
     * Id of the item being deleted. It must be set before a delete response (912 or 128) arrives,
     * because those branches remove by this value.
     */
    String selectedId;

    SwipeRefreshLayout refreshLayout;


    private LoginUser loginUser = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.common_title_refresh_list_floatbtn);
        initTitleBar(this);
        // Missing extras default to topic mode.
        type = getIntent().getIntExtra("extra_type", 1);

        isMyself = getIntent().getBooleanExtra("extra_is_myself", false);


        // Only topic mode gets the category menu button, which opens TopicTypesActivity for
        // request code 1.
        if(type == 1) {
            rightImageButton.setImageResource(R.drawable.job_toplist_menu_icon);
            rightImageButton.setOnClickListener(this);
            setTitleText(isMyself ? getString(R.string.topic_my) : getString(R.string.topic));
        }
        else{
            setTitleText(isMyself ? getString(R.string.ask_question_my) : getString(R.string.ask_question));
        }

        loginUser = NetController.getInstance().getUser();

        // Every later request needs the user id and company id, so without a user the screen logs
        // what it has and closes. The return stops the rest of the setup from running on a null
        // user.
        if(loginUser == null || TextUtils.isEmpty(loginUser.getUserId())){
            Logger.logToFile("LoginUser is null or userId is null .. user:" + loginUser);
            if(loginUser != null){
                Logger.logToFile("LoginUser is null or userId is null .. userId:" + loginUser.getUserId());
            }
            finish();
            return;
        }

        companyId = loginUser.getCompanyId();

        listView = (ListView) findViewById(R.id.list_topic);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        headLayout = (ContactHeadLayout) findViewById(R.id.head);


        // The Handler calls back into handleMessage, so network replies and the delayed load
        // runnable all run on the main thread.
        handler = new Handler(this);
        initSwipeRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new TopicListRefreshListener(this));

        // The footer is added before any adapter is set, which older ListView versions require,
        // and it starts hidden.
        footerView = layoutInflater.inflate(R.layout.load_more, null);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new TopicListItemClickListener(this));
        listView.setOnScrollListener(new TopicListScrollListener(this));



        headLayout.setBackgroupColor(getResources().getColor(R.color.main_title_bk));
        headLayout.setOnClickListener(this);
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.job_topiclist_item));
        // Only one adapter is created for each mode. Code that reads topicAdapter assumes type 1,
        // and code that reads askQAdapter assumes type 2.
        if(type == 1){
            topicAdapter = new TopicListAdapter(this, layoutInflater);
            listView.setAdapter(topicAdapter);

            // Shows the topics cached for page 1 at once, before any server reply.
            loadPageData(1);

        }
        else{
            askQAdapter = new QuestionListAdapter(this, layoutInflater);
            listView.setAdapter(askQAdapter);
        }
        // The first server load is delayed by 500 ms and is skipped when there is no network.
        if(NetworkUtil.isNetworkAvailable(app)) {
            handler.postDelayed(new TopicListLoadRunnable(this), 500L);
        }
    }



    /**
     * Fills the topic adapter from local storage. It works only in topic mode, because it uses
     * topicAdapter without a null check.
     */
    final void loadPageData(int pageIndex){
        List<TopicBean> topicList = null;
        if(isMyself){
            topicList = TopicBean.getTopicListOfUserByPage(loginUser.getTelNum(), pageIndex);
        }
        else{
            topicList = TopicBean.getTopicListByPage(pageIndex, companyId);
        }

        int size = topicList == null ? 0 : topicList.size();
        // The cached page size decides the paging flag. For example, 3 cached rows give
        // hasNextPage true, and 2 or 0 rows give false.
        if(size > 2){
            hasNextPage = true;
        }
        else{
            hasNextPage = false;
        }

        this.pageNumber = pageIndex;
        // An empty page leaves the rows already in the adapter unchanged. Page 1 replaces the list
        // and later pages are appended.
        if(size > 0){
            if(pageNumber > 1){
                topicAdapter.addTopics(topicList);
            }
            else{
                topicAdapter.setTopics(topicList);
            }
            topicAdapter.notifyDataSetChanged();
        }

        loading = false;

        updateEmptyView(topicAdapter.getCount() < 1);
    }

    /**
     * Asks the server for one page. The reply reaches handleMessage through handler, where the
     * paged result sets pageNumber and hasNextPage.
     */
    final void loadData(int pageIndex){
        if(type == 1) {
            if(isMyself){
                NetController.getInstance().getTopicListsByUserId(app.getLoginAccessToken(), loginUser.getUserId(), pageIndex, handler);
            }
            else {
                NetController.getInstance().getTopicLists(app.getLoginAccessToken(), pageIndex, companyId, handler);
            }
        }
        else{
            if(isMyself){
                NetController.getInstance().getAksQByUserId(app.getLoginAccessToken(), loginUser.getUserId(), pageIndex, handler);
            }
            else{
                NetController.getInstance().getAskQLists(app.getLoginAccessToken(), pageIndex, handler);

            }
        }

    }


    /**
     * Toggles the empty placeholder and attaches or detaches the footer. With no next page and 5
     * rows, the footer is removed. With 0 rows, or when more pages exist, it is added back if it
     * is missing.
     */
    private void updateEmptyView(boolean isEmpty){
        if(type == 2) {
            showEmptyView(isEmpty, R.drawable.icon_no_topics, "问答空空如也");
        }
        else{
            showEmptyView(isEmpty, R.drawable.icon_no_topics, "话题空空如也");

        }
        // Uses the adapter for the current mode, because only that one exists.
        int count = type == 2 ? askQAdapter.getCount() : topicAdapter.getCount();
        if(!hasNextPage
                &&  count > 0){
            listView.removeFooterView(footerView);
        }
        else if(listView.getFooterViewsCount() == 0){
            listView.addFooterView(footerView);
        }
    }

    /**
     * The full object is handed over through CacheUtil under "askq" and its id goes in the Intent,
     * so the detail screen has both.
     */
    public void openAskQDetail(AskQuestion askQuestion){
        if(askQuestion != null){
            CacheUtil.put("askq", askQuestion);
            startActivity(new Intent(this, AskQDetailActivity.class).putExtra("extra_askq_id", askQuestion.getAskQuestionId()));
        }
    }

    public void openTopicDetail(TopicBean topicBean){
        if(topicBean != null){
            CacheUtil.put("topic", topicBean);
            startActivity(new Intent(this, TopicDetailActivity.class).putExtra("extra_topic_id", topicBean.getTopicId()));
        }
    }

    /**
     * The dialog's sure listener receives the id, and the delete response is matched later through
     * selectedId.
     */
    public void confirmDelete(String id){
        new TwoButtonDialog(this, type == 1 ? "确定删除该话题吗 ?" : "确定删除该问答吗 ?").setSureListener(new TopicListDeleteCallback(this, id)).show();
    }

    /**
     * Handles all Handler messages for this screen. It returns true if the activity is finishing
     * or a server error was shown, and false once a result has been applied.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Replies that arrive after finish() are ignored, which keeps them away from views that
        // are being torn down.
        if(!isFinishing()){
            hideLoadingDialog();
            Object obj = msg.obj;
            // Every reply ends the loading state, whatever its outcome: the footer is hidden, the
            // pull-to-refresh spinner stops and loading is cleared.
            footerView.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            loading = false;

            // These message codes all carry a page of topics or questions as JSON, so one branch
            // parses them by the current type.
            if(msg.what == 64  || msg.what == 65 || msg.what == 130 || msg.what == 57 || msg.what == 129){
                if(obj != null && obj instanceof String){
                    String json = (String)obj;
                    ErrorResponse error = JsonUtil.getInstance().fromJson(json, ErrorResponse.class);
                    // A reply that parses as an ErrorResponse with an exception type is an error,
                    // not a page. If the user no longer exists, the app logs out before the toast
                    // is shown.
                    if(error != null && error.getExceptionType() != null){
                        if(error.isNotExistUser()){
                            app.logout(this, true);
                        }
                        ToastUtil.showShortToast(app, error.getExceptionMessage());
                        return true;
                    }

                    // Page 1 replaces the adapter's list and any other page appends to it. For
                    // example, a reply with PageNumber 3 adds its Data after the rows already
                    // shown.
                    if(type == 2) {
                        PagedResult<AskQuestion> askQuestionList = JsonUtil.getInstance().getPagedResult(json, AskQuestion.class);
                        if(askQuestionList != null){
                            pageNumber = askQuestionList.PageNumber;
                            hasNextPage = askQuestionList.hasNextPage();
                            if(pageNumber == 1){
                                askQAdapter.setQuestions(askQuestionList.Data);
                            }
                            else{
                                askQAdapter.appendQuestions(askQuestionList.Data);
                            }

                        }
                        else{
                            // A body that fails to parse clears the list.
                            askQAdapter.setQuestions((List<AskQuestion>) null);
                        }
                        askQAdapter.notifyDataSetChanged();
                    }
                    else{

                        PagedResult<TopicBean> topicBeans = JsonUtil.getInstance().getPagedResult(json, TopicBean.class);
                        if(topicBeans != null){
                            pageNumber = topicBeans.PageNumber;
                            hasNextPage = topicBeans.hasNextPage();
                            if(pageNumber == 1){
                                topicAdapter.setTopics(topicBeans.Data);
                            }
                            else{
                                topicAdapter.addTopics(topicBeans.Data);
                            }

                        }
                        else{
                            topicAdapter.setTopics((List<TopicBean>) null);
                        }
                        topicAdapter.notifyDataSetChanged();
                    }
                }
                else{

                    // A reply with no text keeps hasNextPage true, so the footer stays and another
                    // page can be requested.
                    hasNextPage = true;
                }
                // topicAdapter is non-null only in topic mode. Otherwise the question adapter is
                // counted.
                updateEmptyView((topicAdapter != null ? topicAdapter.getCount() : askQAdapter.getCount()) < 1);
            }
            else if(msg.what == 912){
                if(obj != null && obj instanceof String && Boolean.valueOf((String)obj)){
                    ToastUtil.showShortToast(app, "话题删除成功");
                    BaseBean.deleteById(TopicBean.class, selectedId);
                    if(topicAdapter != null){
                        boolean isSuccess = topicAdapter.removeTopic(selectedId);
                        if(isSuccess) {
                            boolean isEmpty = topicAdapter.getCount() < 1;
                            updateEmptyView(isEmpty);
                        }
                    }
                }

            }
            else if(msg.what == 128){
                if(obj != null && obj instanceof String && Boolean.valueOf((String)obj)){
                    ToastUtil.showShortToast(app, "问答删除成功");
                    if(askQAdapter != null){
                        boolean isSuccess = askQAdapter.removeQuestion(selectedId);
                        if(isSuccess) {
                            boolean isEmpty = askQAdapter.getCount() < 1;
                            updateEmptyView(isEmpty);
                        }
                    }
                }
            }
            // Returning false lets the Handler run its own handleMessage after this callback.
            return false;
        }

        return true;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("TopicListActivity onActivityResult :" + resultCode);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1){
                // The chosen category id is carried in the result Intent's action. An empty action
                // starts no reload.
                String typeId = data.getAction();
                if(!TextUtils.isEmpty(typeId)){
                    showLoadingDialog();
                    NetController.getInstance().getTopicListsByType(app.getLoginAccessToken(), typeId, 1, handler);
                }
            }
            else if(requestCode == 2){
                // After a new post, the list reloads from page 1 and the refresh spinner shows
                // until handleMessage stops it.
                refreshLayout.setRefreshing(true);
                pageNumber = 1;
                loadData(pageNumber);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // A tap on the header opens the publish screen for the current type. Topics also need the
        // user's permission to post.
        if(view.getId() == R.id.btn_left){
            finish();
        }
        else if(view.getId() == R.id.rightImageButton){
            startActivityForResult(new Intent(this, TopicTypesActivity.class), 1);
        }
        else if(view.getId() == R.id.head){
            if(type == 1 && !loginUser.isIsAllowTopic()){
               ToastUtil.showShortToast(app, "您没有发布话题的权限");
            }
            else {
                startActivityForResult(new Intent(this, TopicNewActivity.class).putExtra("extra_type", type), 2);
            }
        }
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
     * Drops pending delayed runnables and queued replies, so none of them run against this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        // Asks the runtime for a garbage collection, which it may ignore.
        System.gc();
    }
}
