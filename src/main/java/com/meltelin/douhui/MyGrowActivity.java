/*
 * Shows the signed-in user's learning statistics. onCreate shows a loading dialog and asks
 * NetController for the data, passing this activity's Handler, and the reply comes back to
 * handleMessage as a JSON string. That string is first checked as an error payload. Otherwise it
 * is parsed into a LearnInfoModel, whose five counts fill the labelled views and whose counts and
 * maxima feed the radar chart. onDestroy removes any messages still queued on the handler.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.LearnInfoModel;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.GrowupLearnDataView;
import com.meltelin.douhui.view.RadarView;

/**
 * 我的成长
 */
public class MyGrowActivity extends BaseActivity implements Handler.Callback{

	private RadarView radarView;//雷达图
	private GrowupLearnDataView learnBooksView;//学习
	private GrowupLearnDataView topicView;//话题
	private GrowupLearnDataView circleView;//圈子
	private GrowupLearnDataView commentView;//评论
	private GrowupLearnDataView examView;//考试
	private Handler handler;
	/**
	 * Holds the last reply that parsed. It is set in handleMessage and left unchanged when a reply
	 * is an error or does not parse.
	 */
	private LearnInfoModel learnInfo;
	
	/**
	 * 显示学习数据
	 */
	private void showLearnInfo(LearnInfoModel learnInfo)
	{
		learnBooksView.setLearnNumAndTitle(learnInfo.getLearnBooksCount(), "学习");
		topicView.setLearnNumAndTitle(learnInfo.getTopicCount(), "话题");
		commentView.setLearnNumAndTitle(learnInfo.getCommentCount(), "评论");
		examView.setLearnNumAndTitle(learnInfo.getExamCount(), "考试");
		circleView.setLearnNumAndTitle(learnInfo.getCircleCount(), "圈子");
		//显示雷达图
		int[] countsNums = new int[]{learnInfo.getLearnBooksCount(), learnInfo.getExamCount(), learnInfo.getTopicCount(), learnInfo.getCircleCount(), learnInfo.getCommentCount()};
		// Uses the same axis order as countsNums (books, exam, topic, circle, comment), so index i
		// of each array pairs a count with its own maximum.
		int[] commaxl = new int[]{learnInfo.getMaxLearnBooksCount(), learnInfo.getMaxExamCount(), learnInfo.getMaxTopicCount(), learnInfo.getMaxCircleCount(), learnInfo.getMaxCommentCount()};
		radarView.setData(countsNums, commaxl);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Hidden before any parsing, so the dialog closes on error, empty and successful replies
		// alike.
		hideLoadingDialog();
		Object obj = msg.obj;
		if (null != obj) {
			String str = (String)obj;
			// A non-empty exceptionType marks a failure: its message is toasted and parsing as
			// LearnInfoModel is skipped.
			ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(str,
					ErrorResponse.class);
            if (errorResponse != null
                    && !TextUtils.isEmpty(errorResponse.getExceptionType())){
                ToastUtil.showShortToast(app,errorResponse.getExceptionMessage());
                return false;
            }
			learnInfo = JsonUtil.getInstance().fromJson(str,LearnInfoModel.class);
			if (null != learnInfo) {
				showLearnInfo(learnInfo);
			}
		}		
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_grow_up);
		setTitleText(getString(R.string.my_study));
		setBackClickListener(new GrowCloseClickListener(this));
		radarView = (RadarView)findViewById(R.id.learn_grow_value_chart);
		learnBooksView = (GrowupLearnDataView)findViewById(R.id.grow_learn);	
		topicView = (GrowupLearnDataView)findViewById(R.id.grow_topic);	
		circleView = (GrowupLearnDataView)findViewById(R.id.grow_circle);	
		commentView = (GrowupLearnDataView)findViewById(R.id.grow_comment);	
		examView = (GrowupLearnDataView)findViewById(R.id.grow_exam);
		handler = new Handler(this);
		showLoadingDialog();
		NetController.getInstance().getMyLearnInfo(app.getLoginAccessToken(), handler);
	}
	
	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Removes any messages already queued for this activity and drops the reference before
			// teardown.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
