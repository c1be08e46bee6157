/*
 * Shows study statistics for one month. calendar holds the chosen year and month: onCreate starts
 * at the current month, and onSelected changes it and the label without querying. A query
 * therefore runs only from onCreate or the choice_month_btn button. queryStudyInfo turns the month
 * into first-day and last-day dates and asks NetController, passing the Handler. handleMessage
 * parses the JSON reply as an error or a MyStudyInfoResponse, and showStudyInfo fills the totals,
 * the top department and, through showCompanyList, the company list.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltelin.douhui.adapter.StudyDepartmentAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.WheelSelectCallback;
import com.meltelin.douhui.dialog.WheelSelectDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.MyStudyInfoDepBean;
import com.meltelin.douhui.model.MyStudyInfoResponse;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ExpandListView;

import java.util.Calendar;
import java.util.List;

/**
 * 我的学习
 *
 */
public class MyselfStudyActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, WheelSelectCallback {

	private Handler handler;
	private TextView monthView,totalBooksView, totalTimeView, standardTimeView, avgDayTimeView, standardAvgTimeView, topDepNameView,
			topDepTimeView, topDepAvgTimeView;
	private ExpandListView companyListView;
	private StudyDepartmentAdapter companyAdapter;
	/**
	 * Only year and month are read from it; onSelected sets the day to 1.
	 */
	private Calendar calendar;

	/**
	 * Times are divided by 60 and shown with one decimal: 95 becomes 1.6, since 95 / 60 = 1.583.
	 * handleMessage only calls this with a non-null response.
	 */
	private void showStudyInfo(MyStudyInfoResponse studyInfoResponse) {
		if (studyInfoResponse != null) {
			totalBooksView.setText(getString(R.string.study_info_total_book,
					studyInfoResponse.getALLLearnBooksCount()));
			totalTimeView.setText(getString(R.string.study_info_total_time,
					String.format("%.1f", studyInfoResponse.getALLLearnTime() / 60f)));
			avgDayTimeView.setText(getString(R.string.study_info_avg_day_time,
					String.format("%.1f", studyInfoResponse.getAvgDayLearnTime() / 60f)));
			standardTimeView.setText(getString(R.string.study_info_standard_time,
					String.format("%.1f", studyInfoResponse.getStandardTime() / 60f)));
			standardAvgTimeView.setText(getString(R.string.study_info_standard_avg_time,
					String.format("%.1f", studyInfoResponse.getStandardAvgTime() / 60f)));
		} else {
			totalBooksView.setText(getString(R.string.study_info_total_book, 0));
			totalTimeView.setText(getString(R.string.study_info_total_time, "0"));
			avgDayTimeView.setText(getString(R.string.study_info_avg_day_time, "0"));
			standardTimeView.setText(getString(R.string.study_info_standard_time, "0"));
			standardAvgTimeView.setText(getString(R.string.study_info_standard_avg_time, "0"));
		}

		// Top department figures use the same one-decimal /60 format. Without a top department,
		// the name is blank and both times show 0.
		MyStudyInfoDepBean topDepBean = studyInfoResponse.getDepMaxLearnTime();
		if (topDepBean != null) {
			topDepNameView.setText(topDepBean.getName());
			topDepTimeView.setText(getString(R.string.study_info_total_time,
					String.format("%.1f", topDepBean.getALLLearnTime() / 60f)));
			topDepAvgTimeView.setText(getString(R.string.study_info_avg_day_time,
					String.format("%.1f", topDepBean.getAvgDayLearnTime() / 60f)));
		} else {
			topDepNameView.setText("");
			topDepTimeView.setText(getString(R.string.study_info_total_time, "0"));
			topDepAvgTimeView.setText(getString(R.string.study_info_avg_day_time, "0"));
		}
		showCompanyList(studyInfoResponse == null ? null
				: studyInfoResponse.getCompanyMaxLearnTimes());

	}

	/**
	 * The adapter is built once and reused. Each call replaces its departments, and only the first
	 * call attaches it to the list; later calls notify it instead.
	 */
	private void showCompanyList(List<MyStudyInfoDepBean> departments) {
		if (null == companyAdapter) {
			companyAdapter = new StudyDepartmentAdapter(this, layoutInflater);
		}
		companyAdapter.setDepartments(departments);
		if (companyListView.getAdapter() == null) {
			companyListView.setAdapter(companyAdapter);
		} else {
			companyAdapter.notifyDataSetChanged();
		}
	}

	private void queryStudyInfo() {
		showLoadingWithMessage("正在查询 ...");
		// beginTime starts as now, so setting year, month and day keeps the current time of day;
		// only the formatted date is sent.
		Calendar beginTime = Calendar.getInstance();
		beginTime.set(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), 1);
		String startDate = DateUtils2.formatMillis(
				String.valueOf(beginTime.getTimeInMillis()), "yyyy-MM-dd");
		// getDaysInMonth takes a 1-based month, while Calendar is 0-based. For February 2024 this
		// gives 29, so the range is 2024-02-01 to 2024-02-29.
		int days = DateUtils2.getDaysInMonth(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1);
		// The same Calendar is moved to the month's last day to build the end date.
		beginTime.set(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), days);
		String endDate = DateUtils2.formatMillis(
				String.valueOf(beginTime.getTimeInMillis()), "yyyy-MM-dd");
		NetController.getInstance().getMyStudyInfo(app.getLoginAccessToken(), startDate,
				endDate, handler);
	}

	private void initViews() {
		findViewById(R.id.choice_month).setOnClickListener(this);
		monthView = (TextView)findViewById(R.id.month_text_view);
		findViewById(R.id.choice_month).setOnClickListener(this);
		findViewById(R.id.choice_month_btn).setOnClickListener(this);
		totalBooksView = (TextView) findViewById(R.id.total_book);
		totalTimeView = (TextView) findViewById(R.id.total_time);
		standardTimeView = (TextView) findViewById(R.id.standard_time);
		avgDayTimeView = (TextView) findViewById(R.id.total_avg_time);
		standardAvgTimeView = (TextView) findViewById(R.id.standard_avg_time);
		topDepNameView = (TextView) findViewById(R.id.max_dep_name);
		topDepTimeView = (TextView) findViewById(R.id.max_dep_total_time);
		topDepAvgTimeView = (TextView) findViewById(R.id.max_dep_avg_time);
		companyListView = (ExpandListView) findViewById(R.id.company_dep_list);
	}

	/**
	 * A month of "3" becomes "03", giving a label like 2024年03月. Day 1 exists in every month, so
	 * the lenient Calendar cannot roll into the next month, and queryStudyInfo reads back the
	 * chosen month. No query is sent until the button is pressed.
	 */
	@Override
	public void onSelected(int index, String year, String month, String day, String hour, String minute) {
		String mmonth = String.format("%02d",Integer.valueOf(month));
		calendar.set(Integer.valueOf(year), Integer.valueOf(month) - 1, 1);
		monthView.setText(new StringBuilder(String.valueOf(year)).append("年").append(mmonth).append("月").toString());
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Hides the loading dialog first. A null or non-String obj ends the method here with
		// nothing shown.
		hideLoadingDialog();
		String toastErrorMessage = null;
		MyStudyInfoResponse studyInfoResponse = null;
		Object obj = msg.obj;
		if (obj != null && obj instanceof String) {
			String str = (String) obj;
			ErrorResponse error = JsonUtil.getInstance().fromJson(str, ErrorResponse.class);
            // A non-empty exceptionMessage marks a failure, and parsing as MyStudyInfoResponse is
            // skipped.
            if (error != null && !TextUtils.isEmpty(error.getExceptionMessage())){
                toastErrorMessage = error.getExceptionMessage();
            }else{
                studyInfoResponse = JsonUtil.getInstance().fromJson(str, MyStudyInfoResponse.class);
            }
			if (null != studyInfoResponse) {
				showStudyInfo(studyInfoResponse);
			}else if(!TextUtils.isEmpty(toastErrorMessage)){
				ToastUtil.showShortToast(app, toastErrorMessage);
			}else{
				if(NetworkUtil.isNetworkAvailable(app)){
					ToastUtil.showShortToast(app,"连接服务器超时,请稍后重试");
				}else {
					ToastUtil.showShortToast(app,getString(R.string.network_break));
				}
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.choice_month: {
			// Mode 6 of the dialog. The view id comes back as onSelected's index, which onSelected
			// does not read.
			new WheelSelectDialog(MyselfStudyActivity.this,
					6, v.getId(), this).show();
			break;
		}
		case R.id.choice_month_btn:
			queryStudyInfo();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_study);
		setBackClickListener(this);
		setTitleText("我的学习统计");
		initViews();
		handler = new Handler(this);
		// Must be set before the label and queryStudyInfo read it. MONTH is 0-based, hence the + 1
		// in the label.
		calendar = Calendar.getInstance();
		monthView.setText(new StringBuilder(String.valueOf(calendar.get(Calendar.YEAR)))
				.append("年").append(String.valueOf(calendar.get(Calendar.MONTH) + 1)).append("月").toString());
		queryStudyInfo();
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		// Clears the adapter's data before dropping the reference.
		if(companyAdapter!=null){
			companyAdapter.clear();
			companyAdapter = null;
		}
		super.onDestroy();
	}
}
