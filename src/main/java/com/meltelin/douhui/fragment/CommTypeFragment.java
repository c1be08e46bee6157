/*
 * Shows a pull-to-refresh list of categories whose kind is chosen by the "extra_type" argument.
 * onActivityCreated reads the argument, builds the CategoryAdapter and the Handler, and may start
 * the first load; loadData asks NetController for types 1, 3 or 4, and handleMessage takes the
 * JSON reply, fills the adapter or reports errors and toggles the empty view. Tapping a row either
 * returns the chosen id to the host activity (type 3) or opens CourseGroupbyListActivity.
 * onCreateView must run before onActivityCreated because the adapter is built with the inflater it
 * saves.
 */
package com.meltelin.douhui.fragment;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.BaseFragActivity;
import com.meltelin.douhui.CourseGroupbyListActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.CategoryAdapter;
import com.meltelin.douhui.adapter.CourseTypeAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.CommonType;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.util.ArrayList;

public class CommTypeFragment extends Fragment implements Handler.Callback,
        AdapterView.OnItemClickListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    private ViewStub emptyStub;
    private View emptyView;
    private LayoutInflater inflater;
    /**
     * Set once a reply has filled the adapter; after that refresh() no longer loads, though
     * pull-to-refresh still does.
     */
    private boolean loaded = false;

    private BaseFragActivity activity;
    private MyApplication app;
    private CategoryAdapter adapter;

    /**
     * Created in onActivityCreated with this fragment as callback and passed to every
     * NetController request, so replies arrive in handleMessage; cleared in onDestroy.
     */
    private Handler handler = null;
    /**
     * Stays -1 when no arguments were given, which makes onActivityCreated finish the host
     * activity.
     */
    private int typeId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = this.inflater.inflate(R.layout.swipe_list, null);
        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        emptyStub = (ViewStub) view.findViewById(R.id.swipe_empty);
        BaseActivity.initSwipeRefreshLayout(refreshLayout);

        listView = (ListView) refreshLayout.findViewById(R.id.swipe_target);
        int dividerHeight = getResources().getDimensionPixelSize(
                R.dimen.course_list_divider_height);
        listView.setDividerHeight(dividerHeight);

        // Pulling down calls loadData directly, bypassing the loaded check in refresh().
        refreshLayout.setOnRefreshListener(new CommTypeRefreshListener(this));
        return view;
    }

    /**
     * Starts the grouped list only while activity is set, which happens in onActivityCreated.
     */
    private void openGroupbyList(int type, String secondId,
                                 String firstTypeName, String secondTypeName, String title) {
        if (activity != null)
            startActivity(new Intent(activity, CourseGroupbyListActivity.class)
                    .putExtra("extra_type", type)
                    .putExtra("extra_second_type_id", secondId)
                    .putExtra("extra_first_type_name", firstTypeName)
                    .putExtra("extra_second_type_name", secondTypeName)
                    .putExtra("extra_title", title));
    }

    @Override
    public void onDestroy() {
        // Nulling the adapter makes any reply that still reaches handleMessage return without
        // touching the list.
        adapter = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter is taken from the list view at click time and used only if it is a
        // CourseTypeAdapter; any other adapter makes the click do nothing.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        if (position > -1 && adapter != null
                && adapter instanceof CourseTypeAdapter) {
            CourseTypeAdapter typeAdapter = (CourseTypeAdapter) adapter;
            CommonType type = typeAdapter.getSelectedType();
            CommonType child = typeAdapter.getType(position);

            if (child != null) {
                if (typeId == 3) {
                    // topic types are returned to the caller instead of opening a list
                    Intent intent = new Intent(child.getTypeId());
                    // The category id went into the intent as its action string, and the host
                    // closes with RESULT_OK.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // Maps typeId to the list to open: 2 gives openType 3 with the knowledge
                    // title, 4 gives openType 1 with the reference title, and any other value,
                    // such as 1, gives openType 4 with the teaching title.
                    String title = getString(R.string.teaching);
                    int openType = 3;
                    if (typeId == 2) {
                        title = getString(R.string.knowledge);
                    } else if (typeId == 4) {
                        openType = 1;
                        title = getString(R.string.reference);
                    } else {
                        openType = 4;
                    }
                    openGroupbyList(openType, child.getTypeId(),
                            type == null ? null : type.getTypeName(),
                            child.getTypeName(), title);
                }

            }
        }
    }

    /**
     * Inflates the ViewStub on the first visible request, choosing icon and text by typeId at that
     * moment; later calls only toggle visibility, and hiding before the first inflation does
     * nothing.
     */
    private void setEmptyVisible(boolean visible) {
        if (visible) {
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
                TextView textView = (TextView) emptyView
                        .findViewById(R.id.empty_text);
                ImageView iconView = (ImageView) emptyView
                        .findViewById(R.id.empty_icon);
                if (typeId == 3) {
                    iconView.setImageResource(R.drawable.empty_course);
                    textView.setText("没有找到相关分类");
                } else {
                    iconView.setImageResource(R.drawable.empty_courseware);
                    textView.setText("没有找到相关课件");
                }
            } else
                emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each request passes the login access token, 0 and the handler; type 2 sends no request.
     */
    final void loadData() {
        if (typeId == 1) {
            NetController.getInstance()
                    .getShelterAllTypes(app.getLoginAccessToken(), 0, handler);
        } else if (typeId == 3) {
            NetController.getInstance()
                    .getTopicAllTypes(app.getLoginAccessToken(), 0, handler);
        } else if (typeId == 2) {

        } else if (typeId == 4) {
            NetController.getInstance()
                    .getLibraryAllType(app.getLoginAccessToken(), 0, handler);
        }
    }

    /**
     * Loads only before the first successful reply and only when no refresh is already showing, so
     * repeated calls do not stack requests.
     */
    public void refresh() {
        if (!loaded)
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                loadData();
            }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object object = msg.obj;
        // The spinner is stopped first so it ends on every reply, including failures.
        refreshLayout.setRefreshing(false);
        String response = object == null ? null : (String) object;
        boolean result = true;
        // A null adapter, as after onDestroy, drops the reply once the spinner is stopped.
        if (adapter == null) {
            result = true;
        } else
            try {
                // An empty reply counts as a failed request: the empty view appears only if the
                // adapter is still empty, and the toast tells a timeout apart from having no
                // network.
                if (TextUtils.isEmpty(response)) {
                    setEmptyVisible(adapter.getCount() < 1 ? true : false);
                    if (NetworkUtil.isNetworkAvailable(app)) {
                        ToastUtil.showShortToast(app, "访问超时");
                    } else {
                        ToastUtil.showShortToast(app, getString(
                                R.string.network_is_not_available));
                    }
                    result = false;
                } else {
                    // The reply is first parsed as ErrorResponse; a non-null exception type marks
                    // a server error, its message is toasted and the list is left as it was.
                    ErrorResponse errorResponse = JsonUtil.getInstance()
                            .fromJson(response, ErrorResponse.class);
                    if (errorResponse != null
                            && errorResponse.getExceptionType() != null) {
                        ToastUtil.showShortToast(app,
                                "获取分类数据失败:" + errorResponse.getExceptionMessage());
                    } else {
                        loaded = true;
                        ArrayList<CommonType> types = JsonUtil.getInstance()
                                .getCommonTypeList(response);
                        adapter.setTypes(types);
                        adapter.notifyDataSetChanged();
                    }
                    // After either outcome, the empty view tracks whether the adapter now holds
                    // any rows.
                    setEmptyVisible(adapter.getCount() < 1 ? true : false);
                }
            } catch (Exception e) {
                Logger.log(
                        "CommTypeFragment Exception :" + e.toString());
                result = false;
            }
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a BaseFragActivity and its application context a MyApplication, or
        // these casts throw.
        activity = (BaseFragActivity) getActivity();
        app = (MyApplication) activity.getApplicationContext();

        boolean immediately = false;

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            typeId = bundle.getInt("extra_type");
            // When this flag is true the first load starts at once instead of waiting for a pull
            // or a refresh() call.
            immediately = bundle.getBoolean("Extar_right_now");
        }
        if (typeId == -1) {
            activity.finish();
        } else {
            Logger.log("CommTypeFragment typeId:" + typeId);

            adapter = new CategoryAdapter(inflater, this);
            if (typeId == 1 || typeId == 3) {
                adapter.setSingleItem(true);
            }
            listView.setAdapter(adapter);
            handler = new Handler(this);
            if (immediately) {
                refresh();
            }
        }
    }
}
