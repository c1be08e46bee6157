/*
 * Shows a month calendar of the user's sign records in one of two modes chosen by the
 * extra_calendar_type extra. The outer mode (1) lists one day's records under the calendar and
 * opens their details. The attendance mode (2) shows a clock and a one-tap sign button. Each month
 * shown is first stamped from the local SignModel cache, then refreshed by a NetController request
 * whose reply arrives on the Handler as message 147; that reply is cached and the stamps are
 * rebuilt from the cache. An attendance sign sends a report whose result returns as message 146,
 * and the last attendance sign time kept on app decides whether today already counts as signed.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.CalendarView;
import com.meltelin.douhui.view.CalendarView.OnCalendarClickListener;
import com.meltelin.douhui.view.CalendarView.OnCalendarDateChangedListener;
import com.meltelin.douhui.view.ContactHeadLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignCalendarActivity extends BaseActivity implements
		OnClickListener, Callback, OnCalendarClickListener,
		OnCalendarDateChangedListener {

	/**
	 * Only one of the two stubs is inflated in onCreate, so the views under the other stay null:
	 * list fields exist only in outer mode, and the sign button and its texts only in attendance
	 * mode.
	 */
	private ViewStub outerSignStub;
	/** 外勤签到布局 */
	private View outerSignView;
	private TextView monthTitle;
	private ImageView backButton2;
	private ImageView nextButton;
	private CalendarView calendarView;
	private ListView historyList;
	/**
	 * Non-null only in outer mode; onCalendarClick and onCalendarDateChanged use that to skip list
	 * work in attendance mode.
	 */
	SignCalendarAdapter historyAdapter;

	private ViewStub loginSignStub;
	/** 考勤签到布局 */
	private View loginSignView;
	private TextView timeText;
	private ContactHeadLayout signButton = null;
	private TextView signedText;
	private TextView hintText;
	/**
	 * Passed to every NetController request as the reply target; its queued messages are removed
	 * and the field is nulled in onDestroy.
	 */
	private Handler handler;
	/**
	 * 签到类型1:外勤 2：考勤
	 */
	private int signType = 1;
	/**
	 * 考勤签到是否已签到
	 */
	private boolean alreadySigned = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_calendar);
		this.setBackClickListener(this);
		this.loginSignStub = (ViewStub) findViewById(R.id.stub_login_time_sign);
		this.outerSignStub = (ViewStub) findViewById(R.id.stub_outer_sign);
		backButton2 = (ImageView) findViewById(R.id.back_2);
		nextButton = (ImageView) findViewById(R.id.next_month);
		monthTitle = (TextView) findViewById(R.id.current_month);
		calendarView = (CalendarView) findViewById(R.id.calendar_view);
		backButton2.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		calendarView.setOnCalendarDateChangedListener(this);
		calendarView.setOnCalendarClickListener(this);

		// Defaults to outer mode (1) when the extra is absent; any other value takes the
		// attendance branch.
		signType = getIntent().getIntExtra("extra_calendar_type", 1);

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so month + 1 is used for the cache queries, the title and
		// the request.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		if (signType == 1) {
			// 外勤签到界面 OUTER_SIGN
			setTitleText(getString(R.string.title_calendar_activity));
			// A ViewStub can be inflated only once; the returned view is kept to look up the
			// outer-mode children.
			outerSignView = outerSignStub.inflate();

			ContactHeadLayout headLayout = (ContactHeadLayout) outerSignView
					.findViewById(R.id.scan_sign);
			headLayout.setOnClickListener(this);
			headLayout.setBackgroupColor(getResources().getColor(
					R.color.dark_gray_text));

			historyList = (ListView) outerSignView
					.findViewById(R.id.history_list);
			historyAdapter = new SignCalendarAdapter(this);
			// 本地缓存当天外勤签到
			List<SignModel> models = SignModel
					.getLocalOuterSignDayHistory(year, month + 1, day);
			// Today's cached records fill the list before any day is clicked, so the list starts
			// on today.
			historyAdapter.setItems(models);

			historyList.setAdapter(historyAdapter);
			historyList.setOnItemClickListener(new SignCalendarItemClickListener(
					SignCalendarActivity.this));

		} else {
			calendarView.setClickBkEnable(false);
			setTitleText(getString(R.string.sign));
			this.loginSignView = loginSignStub.inflate();
			signButton = (ContactHeadLayout) loginSignView
					.findViewById(R.id.login_time_sign);
			signButton.setBackgroupColor(getResources().getColor(
					R.color.dark_gray_text));

			signedText = (TextView) loginSignView
					.findViewById(R.id.tv_signed_status);
			hintText = (TextView) loginSignView.findViewById(R.id.textview_hint);
			timeText = (TextView) loginSignView
					.findViewById(R.id.login_time_sign_time);
			// 上次考勤签到时间
			long taskId = app.getLastLoginSignTime();
			// The stored value is milliseconds since the epoch; a value of 0 or less is treated as
			// no attendance sign yet.
			if (taskId > 0) {
				Date signDate = new Date(taskId);
				Logger.log("currentYear :" + year + " currentMonth:" + month
						+ " currentDay:" + day);
				Logger.log("LoginSignYear :" + signDate.getYear()
						+ " signMonth:" + signDate.getMonth() + " signDay:"
						+ signDate.getDate());
				// Date.getYear() counts from 1900 and getMonth() is zero-based like
				// Calendar.MONTH, so only a sign stored on today's date sets alreadySigned; one
				// from yesterday leaves the button clickable.
				if (signDate.getYear() + 1900 == year
						&& signDate.getMonth() == month
						&& signDate.getDate() == day) {
					alreadySigned = true;
				}
			}

			if (alreadySigned) {
				signedText.setText("已签到");
				hintText.setText("");
				// In the signed state no click listener is set, so the greyed button sends
				// nothing.
				signButton.setBackgroupColor(Color.parseColor("#ABABAB"));

			} else {
				signButton.setOnClickListener(this);
			}
			// 时钟
			showTime(c);
			// ACTION_TIME_TICK is delivered only to receivers registered in code, once a minute,
			// and ACTION_TIME_CHANGED when the clock is set; both refresh timeText.
			IntentFilter timeFilter = new IntentFilter(
					Intent.ACTION_TIME_CHANGED);
			//每分钟一次。
			timeFilter.addAction(Intent.ACTION_TIME_TICK);
			registerReceiver(timeReceiver, timeFilter);
		}
		handler = new Handler(this);
		// The title and the cached marks show at once; the request below later updates the cache
		// and the marks are redrawn from it.
		monthTitle.setText((month + 1) + "月  " + year);
		// 获取本地MONTH签到
		loadMonthMarks(year, month + 1);
		// 获取签到记录
		NetController.getInstance().getSignHistoryOfMonth(app.getLoginAccessToken(), year,
				month + 1, handler);

	}

	/**
	 * Stamps each day of the given one-based month that has at least one cached sign of the
	 * current mode. Records with a time of 0 or less are skipped; the rest are formatted as
	 * yyyy-MM-dd and de-duplicated, so three signs on one day add a single stamp. A null or empty
	 * result adds no marks.
	 */
	private void loadMonthMarks(int year, int month) {
		// 本地缓存MONTH
		List<SignModel> datas = null;
		if (signType == 2) {
			// 考勤签到
			datas = SignModel.getLocalMyLoginSignMonthHistory(year, month);
		} else {
			datas = SignModel.getLocalMyOuterSignMonthHistory(year, month);
		}

		if (datas != null) {
			List<String> marks = new ArrayList<String>();
			for (SignModel model : datas) {
				long time = model.getMySignSeconds();
				if (time <= 0) {
					continue;
				}
				String date = DateUtils2.formatSeconds(model.getMySignSeconds(),
						"yyyy-MM-dd");
				if (!marks.contains(date)) {
					marks.add(date);
				}
			}
			if (marks.size() > 0) {
				calendarView.addMarks(marks, R.drawable.ic_stamp_2);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.back_2:
			calendarView.lastMonth();
			break;
		case R.id.next_month:
			calendarView.nextMonth();
			break;
		// Request code 3 is matched in onActivityResult, which refetches the month after the sign
		// screen returns RESULT_OK.
		case R.id.scan_sign:
			startActivityForResult(new Intent(this, SignOutFirstActivity.class),
					3);
			break;
		case R.id.login_time_sign:
			// The reply to this report comes back on the handler as message 146.
			if (signType == 2) {
				ToastUtil.showShortToast(app, "正在签到");
				//考勤签到
				NetController.getInstance().reportSign(app.getLoginAccessToken(), 3, 0, 0,
						"", "", "", null, null, handler);
			}
			break;
		}
	}

	/**
	 * 打开签到详情
	 */
	void showSignDetail(SignModel model) {
		// The item listener passes null for items that aren't SignModel, so those clicks do
		// nothing.
		if (model == null) {
			return;
		}
		// SignDetailActivity reads these keys with getIntExtra, getLongExtra and getFloatExtra, so
		// a key spelled differently or a value of another type makes it use its default, and a
		// missing id (-1) makes it finish at once.
		Intent intent = new Intent(this, SignDetailActivity.class);
		intent.putExtra("extra_sign_id", model.getSignId());
		intent.putExtra("extra_sign_time", model.getMySignSeconds());
		// Type 1 records show the user's own sign address, any other type the record's address.
		if (model.getSignType() == 1) {
			intent.putExtra("extra_sign_location", model.getMyAdress());
		} else {
			intent.putExtra("extra_sign_location", model.getAddress());
		}
		intent.putExtra("extra_sign_longtitue", model.getMySignLongtitue());
		intent.putExtra("extra_sign_Latitute", model.getMySignLatitue());
		intent.putExtra("extra_sign_type", model.getSignType());
		intent.putExtra("extra_sign_title", model.getTitle());
		intent.putExtra("extra_sign_note", model.getNote());
		startActivity(intent);
	}

	@Override
	public void onCalendarClick(int month, int row, String label) {
		// Null in attendance mode, so day clicks only change the list in outer mode.
		if (historyAdapter == null) {
			return;
		}
		// label has the same yyyy-MM-dd form as the marks, so only stamped days query the cache; a
		// label month of 03 parses to getMonth() 2 and is queried as 3. Unstamped days empty the
		// list.
		if (calendarView.hasMarked(label)) {
			// 本地缓存
			Date day = DateUtils2.parseDate(label, "yyyy-MM-dd");
			List<SignModel> models = SignModel.getLocalOuterSignDayHistory(
					day.getYear() + 1900, day.getMonth() + 1, day.getDate());
			historyAdapter.setItems(models);
		} else {
			historyAdapter.setItems(null);
		}
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCalendarDateChanged(int year, int month) {
		// month is used unchanged for the title, cache and request, while onCreate adds 1 to
		// Calendar.MONTH for the same uses, so the calendar view reports it one-based.
		monthTitle.setText(month + "月  " + year);
		// 获取本地MONTH签到
		loadMonthMarks(year, month);

		// The day list belongs to the month left behind, so it stays empty until a day in the new
		// month is clicked.
		if (historyAdapter != null) {
			historyAdapter.setItems(null);
			historyAdapter.notifyDataSetChanged();
		}
		// 获取签到记录
		NetController.getInstance().getSignHistoryOfMonth(app.getLoginAccessToken(), year, month,
				handler);

	}

	@Override
	protected void onDestroy() {
		// Removing queued messages keeps late network replies from reaching this finished
		// activity's views.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (historyAdapter != null) {
			historyAdapter.clear();
			historyAdapter = null;
		}
		// Matches the registration in onCreate, which happens only outside outer mode;
		// unregistering a receiver that was never registered throws.
		if (signType != 1) {
			unregisterReceiver(timeReceiver);
		}

		super.onDestroy();

	}

	@Override
	public boolean handleMessage(Message message) {
		Object obj = message.obj;
		if (isFinishing()) {
			return true;
		}
		switch (message.what) {
		case 147: // 月签到记录
			if (obj != null && obj instanceof String) {
				String str = (String) obj;
				ErrorResponse errorRsp = JsonUtil.getInstance().fromJson(str,
						ErrorResponse.class);
				// An error body parses to an ErrorResponse with a message; then only the toast is
				// shown and nothing is cached or redrawn.
				if (errorRsp != null && !TextUtils.isEmpty(errorRsp.getExceptionMessage())) {
					ToastUtil.showShortToast(app, "获取签到记录失败");
					return true;
				}
				final ArrayList<SignModel> models = JsonUtil.getInstance()
						.getSignModelList(str);
				// The reply is cached first, so the marks are rebuilt from the cache, including
				// records saved earlier, for the month the calendar shows now.
				if (models != null) {
					// 保存数据
					SignModel.saveCollectionFast(models, SignModel.class);
					loadMonthMarks(calendarView.getCalendarYear(),
							calendarView.getCalendarMonth());
					// Lets a sign made elsewhere today show as signed on this screen.
					if (signType == 2 && !alreadySigned) {
						// 今日签到时间
						Calendar c = Calendar.getInstance();
						List<SignModel> todaySignModels = SignModel
								.getLocalLoginSignDayHistory(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE));
						Logger.log("SignModel.getLocalLoginSignDayHistory size:"+(todaySignModels == null ? 0 :todaySignModels.size()));
						if(todaySignModels != null && !todaySignModels.isEmpty()){
							// Seconds times 1000L gives milliseconds in long arithmetic (60
							// becomes 60000), the unit onCreate reads back with new Date.
							long todaySignTime = todaySignModels.get(0).getMySignSeconds()* 1000L;
							app.setLastLoginSignTime(todaySignTime);
							signedText.setText("已签到");
							hintText.setText("");
							signButton.setBackgroupColor(Color.parseColor("#ABABAB"));
							
						}
					}
				}

			}
			break;
		case 146: // 考勤签到结果
			if (obj != null && obj instanceof String) {
				String str = (String) obj;
				// Boolean.valueOf is true only for the text true, ignoring case; any other reply,
				// error JSON included, leaves the button as it was.
				boolean result = Boolean.valueOf(str);
				if (result) {
					//考勤签到成功
					// 上次考勤签到时间
					app.setLastLoginSignTime(Calendar.getInstance().getTimeInMillis());
					// 签到成功布局
					signedText.setText("已签到");
					signButton.setBackgroupColor(Color.parseColor("#ABABAB"));
					hintText.setText("");
					// With clicks off, a second tap sends no further report.
					signButton.setClickable(false);
				}
			}
			break;
		default:
			return false;
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * timeText exists only in attendance mode, so in outer mode this does nothing.
	 */
	void showTime(Calendar c) {
		if (timeText != null) {
			timeText.setText(DateUtils2.formatMillis(Long.valueOf(c.getTimeInMillis()), "HH:mm"));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refetches the current month, not the month on the calendar; the reply still redraws
		// marks for whatever month the calendar shows.
		if (resultCode == RESULT_OK && requestCode == 3) {
			// 获取签到记录
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			NetController.getInstance().getSignHistoryOfMonth(app.getLoginAccessToken(), year,
					month + 1, handler);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 时间改变
	BroadcastReceiver timeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.log("CalendarActivit.BroadcastReceiver:"+intent.getAction());
			Calendar c = Calendar.getInstance();
			showTime(c);
		}
	};

	/** 点击签到记录打开详情 */
	private static class SignCalendarItemClickListener implements
			AdapterView.OnItemClickListener {

		/**
		 * A static nested class, so this field is its only link to the activity.
		 */
		private final SignCalendarActivity activity;

		SignCalendarItemClickListener(SignCalendarActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Object item = parent.getItemAtPosition(position);
			activity.showSignDetail(item instanceof SignModel ? (SignModel) item
					: null);
		}
	}

}
