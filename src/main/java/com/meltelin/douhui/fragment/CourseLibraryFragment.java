/*
 * Lists recommended coursewares for the logged-in user's company, first from locally stored
 * Recommend records and then from the network. onActivityCreated finishes the activity if
 * NetController has no user. Otherwise it sets up the handler and adapter, shows the stored list,
 * turns on the spinner and requests recommendations with the company id and the handler. Replies
 * arrive in handleMessage, which either puts the parsed JSON into the adapter or shows an error
 * toast. The empty-state view is inflated from a ViewStub the first time the list is empty and
 * afterwards is only shown or hidden.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.CourseGroupbyListActivity;
import com.meltelin.douhui.CourseLibraryActivity;
import com.meltelin.douhui.CourseWareDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.RecommendAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.Recommend;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseLibraryFragment extends Fragment implements Handler.Callback {
    SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private RecommendAdapter adapter;
    private View emptyView;
    private ViewStub emptyStub;
    private int companyId;
    private LayoutInflater inflater;
    private CourseLibraryActivity activity;
    MyApplication app;
    /**
     * Created in onActivityCreated with this fragment as its callback, so network replies run
     * handleMessage; onDestroy drops pending messages and clears it.
     */
    private Handler handler = null;

    /**
     * Reads the stored recommendations for companyId, attaches the adapter on the first call and
     * otherwise notifies it, then toggles the empty view by the adapter's count.
     */
    private void loadRecommends() {
        List<Recommend> recommends = Recommend.getRecommendListByCompanyId(companyId);
        adapter.setRecommends(recommends);
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        showEmptyView(adapter.getCount() < 1);
    }

    /**
     * A ViewStub can be inflated only once, so emptyView caches the result and later calls only
     * toggle its visibility; if nothing was ever inflated, there is nothing to hide.
     */
    private void showEmptyView(boolean empty) {
        if (empty) {
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
                ImageView iconView = (ImageView) emptyView.findViewById(R.id.emptyImg);
                TextView msgView = (TextView) emptyView.findViewById(R.id.emptyText);
                iconView.setImageResource(R.drawable.img_library_empty);
                msgView.setText("没有找到相关课件");
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current login token; the reply goes to handler, which is set only in
     * onActivityCreated.
     */
    final void requestRecommendations() {
        String token = app.getLoginAccessToken();
        NetController.getInstance().getLibraryRecommendCourseware(token, 6, companyId, handler);
    }

    /**
     * Does nothing while activity is null, which is the case before onActivityCreated or when no
     * user was logged in.
     */
    public void openGroupbyList(int type, String typeId, String firstTypeName, String title) {
        if (activity != null) {
            startActivity(new Intent(activity, CourseGroupbyListActivity.class).putExtra("extra_type", type)
                    .putExtra("extra_second_type_id", typeId).putExtra("extra_first_type_name", firstTypeName)
                    .putExtra("extra_second_type_name", title).putExtra("extra_title", getString(R.string.course_courseware))
            );
        }
    }

    public void openCoursewareDetail(Courseware courseware) {
        if (activity != null) {
            CacheUtil.put("courseware", courseware);
            activity.startActivity(new Intent(activity, CourseWareDetailActivity.class)
                    .putExtra("extra_courseware_id", courseware.getCoursewareId()));
        }
    }

    /**
     * For what 92 the spinner always stops. If that message carries a non-empty string, a reply
     * whose ErrorResponse has an exception type gives a failure toast; any other reply replaces
     * the adapter's items with the parsed list, and the message counts as handled. Every other
     * message, including what 92 with a null or empty body, updates the empty view, shows a
     * timeout toast when the network is up or a check-network toast when it is down, and returns
     * false, as does any exception caught during handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            Object value = msg.obj;
            if (msg.what == 92) {
                refreshLayout.setRefreshing(false);
                if (value != null && value instanceof String) {
                    String json = (String) value;
                    if (!TextUtils.isEmpty(json)) {
                        ErrorResponse error = JsonUtil.getInstance().fromJson(json, ErrorResponse.class);
                        if (error != null && error.getExceptionType() != null) {
                            ToastUtil.showShortToast(app, "获取分类数据失败:" + error.getExceptionMessage());
                        } else if (adapter != null) {
                            ArrayList<Recommend> recommends = JsonUtil.getInstance().getRecommendList(json);
                            adapter.setRecommends(recommends);
                            adapter.notifyDataSetChanged();
                        }
                        // Runs after either branch, so an error reply keeps the previous items and
                        // their empty state.
                        showEmptyView(adapter.getCount() < 1);
                        return true;
                    }
                }
            }
            showEmptyView(adapter.getCount() < 1);
            if (NetworkUtil.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, "访问超时,请稍后重试");
            } else {
                ToastUtil.showShortToast(app, getString(R.string.message_check_network));
            }
        } catch (Exception ex) {

        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoginUser loginUser = NetController.getInstance().getUser();
        if (loginUser == null) {
            // Without a logged-in user the activity is finished, and no adapter or handler is
            // created.
            getActivity().finish();
        } else {
            companyId = loginUser.getCompanyId();
            activity = (CourseLibraryActivity) getActivity();
            app = (MyApplication) activity.getApplicationContext();
            handler = new Handler(this);
            adapter = new RecommendAdapter(this, inflater);
            loadRecommends();
            // The spinner is shown before the request; handleMessage turns it off when a what 92
            // message arrives.
            refreshLayout.setRefreshing(true);
            requestRecommendations();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View root = inflater.inflate(R.layout.fragment_course_list, null);
        emptyStub = (ViewStub) root.findViewById(R.id.emptyView);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.pullRefreshLayout);
        BaseActivity.initSwipeRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new LibraryRefreshListener(this));
        listView = (ListView) root.findViewById(R.id.studyList);
        return root;
    }

    @Override
    public void onDestroy() {
        emptyView = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        super.onDestroy();
    }
}
