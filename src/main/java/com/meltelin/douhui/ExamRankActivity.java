/*
 * Shows the exam ranking for the paper id passed in the Intent. In onCreate, the activity requests
 * the first ranking page and, if the "extra_has_examed" extra is true, the user's own rank, with
 * this activity's Handler receiving both replies. handleMessage parses each reply string as an
 * error response, a paged ranking result or a digit-only rank. It then passes ranking pages to
 * showRankPage. A first page fills three podium layouts with entries 0 to 2 and hands the rest to
 * the list adapter, while a later page is appended to the adapter.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.ExamRankAdapter;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.ExamRankModel;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

public class ExamRankActivity extends BaseActivity implements Handler.Callback {
    private ListView listView;
    ExamRankAdapter rankAdapter;
    SwipeRefreshLayout refreshLayout;
    Handler handler;
    /**
     * Paper id read from the Intent; any value of zero or below makes onCreate finish the screen
     * before any view or request is set up.
     */
    int pagerId;
    
    private RelativeLayout rank1Layout;
    private RelativeLayout rank2Layout;
    private RelativeLayout rank3Layout;
    private ContactHeadLayout avatarHead1;
    private ContactHeadLayout avatarHead2;
    private ContactHeadLayout avatarHead3;
    private TextView score1View;
    private TextView score2View;
    private TextView score3View;
    private TextView name1View;
    private TextView name2View;
    private TextView name3View;
    private TextView initial1View;
    private TextView initial2View;
    private TextView initial3View;
    private ImageView avatarImage1;
    private ImageView avatarImage2;
    private ImageView avatarImage3;
    private TextView myRankView;
    
    /**
     * Paging state taken from each successful page reply: pageNumber is the page the server
     * reports, not the one requested, and hasNextPage comes from the same result.
     */
    int pageNumber = 1;
    boolean hasNextPage = false;
    int lastVisibleIndex = 0;
    /**
     * Reset to false by every reply that reaches handleMessage, whether it succeeded or not.
     */
    boolean isLoading = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_rankinfo);
        setTitleText("考试排名");
        setBackClickListener(new ExamRankBackListener(this));
        
        Intent intent = getIntent();
        // Defaults to -1, so a missing extra fails the check below just as an explicit
        // non-positive id does.
        pagerId = intent.getIntExtra("Extra_pager_id", -1);
        if(pagerId <= 0) {
            finish();
            // The return stops onCreate after finish(), so no views are looked up and no network
            // request is sent for an invalid id.
            return;
        }
        
        myRankView = (TextView)findViewById(R.id.tv_my_rankinfo);
        
        rank1Layout = (RelativeLayout)findViewById(R.id.layout_top1);
        rank2Layout = (RelativeLayout)findViewById(R.id.layout_top2);
        rank3Layout = (RelativeLayout)findViewById(R.id.layout_top3);
        
        // Each podium child view is found inside its own rank layout rather than the whole content
        // view.
        avatarHead1 = (ContactHeadLayout)rank1Layout.findViewById(R.id.exam_rank_first_head);
        avatarHead2 = (ContactHeadLayout)rank2Layout.findViewById(R.id.exam_rank_second_head);
        avatarHead3 = (ContactHeadLayout)rank3Layout.findViewById(R.id.exam_rank_third_head);
        
        score1View = (TextView)rank1Layout.findViewById(R.id.exam_rank_first_score);
        score2View = (TextView)rank2Layout.findViewById(R.id.exam_rank_second_score);
        score3View = (TextView)rank3Layout.findViewById(R.id.exam_rank_third_score);
        
        avatarImage1 = (ImageView)rank1Layout.findViewById(R.id.exam_rank_first_image);
        avatarImage2 = (ImageView)rank2Layout.findViewById(R.id.exam_rank_second_image);
        avatarImage3 = (ImageView)rank3Layout.findViewById(R.id.exam_rank_third_image);
        
        name1View = (TextView)rank1Layout.findViewById(R.id.exam_rank_first_name);
        name2View = (TextView)rank2Layout.findViewById(R.id.exam_rank_second_name);
        name3View = (TextView)rank3Layout.findViewById(R.id.exam_rank_third_name);
        
        initial1View = (TextView)rank1Layout.findViewById(R.id.exam_rank_first_small_name);
        initial2View = (TextView)rank2Layout.findViewById(R.id.exam_rank_second_small_name);
        initial3View = (TextView)rank3Layout.findViewById(R.id.exam_rank_third_small_name);
        
        
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.list_view);

        initSwipeRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new ExamRankRefreshListener(this));
        
        rankAdapter = new ExamRankAdapter(layoutInflater);
        
        listView.setDivider(new ColorDrawable(Color.parseColor("#CCCCCC")));
        listView.setOnScrollListener(new ExamRankScrollListener(this));
        listView.setDividerHeight(1);
        listView.setAdapter(rankAdapter);

        handler = new Handler(this);
        // Always asks for page 1 with 20 entries; because the first three go to the podium, such a
        // page leaves at most 17 rows for the list.
        NetController.getInstance().getExamResultRankInfo(
                app.getLoginAccessToken(), pagerId, 1, 20, handler);
        // Own rank is fetched only when the caller says the user took the exam; otherwise
        // myRankView is never updated here.
        if(intent.getBooleanExtra("extra_has_examed", false)) {
            NetController.getInstance().getExamMyRankInfo(app.getLoginAccessToken(), pagerId, handler);
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * pageNo decides the mode: above 1 the list is appended to the adapter unchanged, so the
     * podium is only rebuilt from a first page.
     */
    private void showRankPage(List<ExamRankModel> list,int pageNo) {
        if (pageNo > 1) {
            rankAdapter.addModels(list);
        } else {
            // A null list counts as empty, which leads to the branch that clears the adapter and
            // hides all three podium layouts.
            int length = list==null? 0
                    : list.size();
            // Parallel arrays let the loop address podium slot i's layout, head, score, name,
            // initial and image views by one index.
            RelativeLayout[] rankLayouts = new RelativeLayout[] {rank1Layout, rank2Layout, rank3Layout};
            ContactHeadLayout[] headLayouts = new ContactHeadLayout[] {avatarHead1, avatarHead2, avatarHead3};
            TextView[] scoreViews = new TextView[] { score1View, score2View, score3View};
            TextView[] nameViews = new TextView[]{name1View, name2View, name3View};
            TextView[] initialViews = new TextView[]{initial1View, initial2View, initial3View};
            ImageView[] headImgViews = new ImageView[]{avatarImage1, avatarImage2, avatarImage3};
            if (length > 0) {
                
                for (int i = 0; i < 3; ++i) {
                    // name and url are reset for every slot, so a model without an examer shows
                    // empty values instead of the previous slot's.
                    String name = "";
                    String url = "";
                    if (length > i) {
                        
                        rankLayouts[i].setVisibility(View.VISIBLE);
                        headLayouts[i].setVisibility(View.VISIBLE);
                        ExamRankModel model = list.get(i);
                        if (model != null) {
                            ShortUser shortUser = model.getExamer();
                            if (shortUser != null) {
                                name = shortUser.getRealName();
                                url = shortUser.getUserAvaterUrl();
                            }
                            nameViews[i].setText(name);
                            // An empty name shows "#" as the initial, and the head colour is still
                            // computed, from the empty string.
                            if (TextUtils.isEmpty(name)) {
                                initialViews[i].setText("#");
                                headLayouts[i].setBackgroupColor(CharacterParser
                                        .getColorIndexByLastChar(name));
                            } else {
                                // Takes the last character of the name, e.g. "abc" gives "c"; it
                                // is used both as the initial text and to choose the head colour.
                                String lastChar = name.substring(name.length() - 1,
                                        name.length());
                                headLayouts[i].setBackgroupColor(CharacterParser
                                        .getColorIndexByLastChar(lastChar));
                                initialViews[i].setText(lastChar);
                            }
                            
                            // An empty url clears the image, so a reused view does not keep an
                            // avatar from an earlier load.
                            if (TextUtils.isEmpty(url)) {
                                headImgViews[i]
                                        .setImageBitmap(null);
                            } else {
                                ImageController.loadHeadImage(
                                        url, headImgViews[i],
                                        100);
                            }
                            scoreViews[i].setText(model.getScore() + "分");
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's space, so the other
                        // podium positions do not shift.
                        rankLayouts[i].setVisibility(View.INVISIBLE);
                        headLayouts[i].setVisibility(View.INVISIBLE);
                    }
                }
                // Entries after the podium go to the list: with 20 entries the adapter gets
                // indices 3 to 19 (17 rows); with 1 to 3 entries it gets null.
                if(length > 3) {
                    rankAdapter.setModels(list.subList(3, length));
                }else {
                    rankAdapter.setModels(null);
                }
            } else {
                rankAdapter.setModels(null);
                rank1Layout.setVisibility(View.INVISIBLE);
                rank2Layout.setVisibility(View.INVISIBLE);
                rank3Layout.setVisibility(View.INVISIBLE);
            }           
        }
        // Runs for both first and later pages, so appended rows and replaced models both show.
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Handles the page reply (109) and the own-rank reply (110); both expect msg.obj to be a
        // String.
        Object respObj = msg.obj;
        
        boolean bret = false;
        isLoading = false;
        // Loading state and the refresh spinner are cleared before the finishing check, so they
        // are reset even when the rest is skipped.
        refreshLayout.setRefreshing(false);
        if(isFinishing()){
             return true;
        }
        // 109: rank list page, 110: own rank
        if(msg.what == 109) {
            if (respObj != null && respObj instanceof String) {
                ErrorResponse errorResp = JsonUtil.getInstance().fromJson((String) respObj,
                        ErrorResponse.class);
                // A reply carrying a non-empty exception message is shown as a toast and returns
                // true, which skips both parsing and the generic failure toast below.
                if (errorResp != null && !TextUtils.isEmpty(errorResp.getExceptionMessage())) {
                    ToastUtil.showShortToast(app, errorResp.getExceptionMessage());
                    return true;
                }
                PagedResult<ExamRankModel> itemPagedResult = JsonUtil.getInstance()
                        .getPagedResult((String) respObj,ExamRankModel.class);
                if (itemPagedResult != null) {              
                    pageNumber = itemPagedResult.PageNumber;
                    hasNextPage = itemPagedResult.hasNextPage();
                    bret = true;
                    if(itemPagedResult.PageNumber > 1) {
                        showRankPage(itemPagedResult.Data,itemPagedResult.PageNumber);
                    }else {
                        showRankPage(itemPagedResult.Data,itemPagedResult.PageNumber);
                    }
                }
            }
        }else if(msg.what == 110) {
            if(respObj != null && respObj instanceof String) {
                // The own-rank reply is a bare number, e.g. "5" becomes "我 : 第5位"; any other text
                // is tried as an error response.
                if(TextUtils.isDigitsOnly((String)respObj) ) {
                    myRankView.setText("我" + " : " + "第" + (String)respObj + "位");
                    bret = true;
                }else {
                    ErrorResponse errorResp = JsonUtil.getInstance().fromJson((String) respObj,
                            ErrorResponse.class);
                    if (errorResp != null && !TextUtils.isEmpty(errorResp.getExceptionMessage())) {
                        bret = true;
                        ToastUtil.showShortToast(
                                app, errorResp.getExceptionMessage());
                    }
                }
            }
        }
        
        // bret stays false when no branch produced a result, including an unknown what value or a
        // page reply that parsed to null. The toast then depends on network state: a no-connection
        // message or a timeout message.
        if (!bret) {
            if (!NetworkUtil
                    .isNetworkAvailable(app)) {
                ToastUtil.showShortToast(
                        app,
                        getString(R.string.msg_no_net_connection)
                        );
            } else {
                ToastUtil.showShortToast(
                        app,
                        "数据获取失败,访问服务器超时");
            }
        }
        return bret;
    }
    
    @Override
    protected void onDestroy() {
        if(handler != null) {
            // Drops messages and callbacks still queued on this Handler before the adapter is
            // cleared and the activity goes away.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(rankAdapter != null) {
            rankAdapter.clear();
            rankAdapter = null;
        }
        
        super.onDestroy();
    }
}
