/*
 * Lets an engineer move a work order to a new date and time, chosen with five number pickers, and
 * add a remark. onCreate needs an "order_Id" extra that matches a stored WorkSheet, or it
 * finishes. It fills the pickers from the "order_date" and "order_time" extras, or from the
 * current time. Every picker change goes to onChanged, which limits the day to the month's length
 * and rebuilds the shown text and selectedTimeMillis. The confirm text requires a time at least an
 * hour ahead and a network, then sends order state 13 with the new date and time. handleMessage
 * returns the new time and remark to the caller with RESULT_OK on a "1" reply, or shows an error.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.TimeSelectView;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.error.ChangeOrderStateError;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户改约页面
 * 
 */
public class KWorkOrderNewActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, TimeSelectView.onChangedListener {
	/**
	 * Loaded in onCreate by orderId; its pCodeNo is sent with the state change.
	 */
	private WorkSheet workSheet;
	/**
	 * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one.
	 */
	private String[] weekDays = new String[] { "星期日", "星期一", "星期二", "星期三",
			"星期四", "星期五", "星期六" };

	private TimeSelectView yearPicker;
	private TimeSelectView monthPicker;
	private TimeSelectView dayPicker;
	private TimeSelectView hourPicker;
	private TimeSelectView minutePicker;

	private TextView timeText;
	private EditText remarkInput;

	/**
	 * Set only by updateTimeText, so it reflects the pickers as of the last change; handleMessage
	 * returns it as the new time.
	 */
	private long selectedTimeMillis;

	private Handler handler = null;
	private String orderId = null;

	/**
	 * 当前时间与指定时间的差值,毫秒
	 * 
	 * @param y
	 * @param m
	 * @param d
	 * @param h
	 * @param min
	 * @return
	 */
	private long millisFromNow(int y, int m, int d, int h, int min) {
		// Now is read before the fields are set, and set() keeps the current seconds and
		// milliseconds, so those cancel out. The picker month is 1-based, hence m - 1. Example:
		// now 13:00:20, choice 14:30 on the same day gives 14:30:20 minus 13:00:20, which is
		// 5,400,000 ms.
		Calendar calendar = Calendar.getInstance();
		long nowMillis = calendar.getTimeInMillis();
		calendar.set(y, m - 1, d, h, min);
		return calendar.getTimeInMillis() - nowMillis;
	}

	/**
	 * 星期几
	 * 
	 * @param calendar
	 * @return
	 */
	private String weekdayName(Calendar calendar) {
		int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); for example, Monday is 2, giving index
		// 1. The modulo keeps the index within the seven names.
		dayIndex = (dayIndex - 1) % weekDays.length;
		return weekDays[dayIndex];
	}


	/**
	 * 初始化view
	 */
	private void initViews() {
		setBackClickListener(this);
		setTitleText("用户改约");
		TextView sureText = (TextView) findViewById(R.id.oepn_order_sure_text);
		// The confirm control is this text view, and its label comes from the empty_string
		// resource.
		sureText.setText(getString(R.string.empty_string));
		sureText.setOnClickListener(this);

		remarkInput = (EditText) findViewById(R.id.open_order_remark_input);
		timeText = (TextView) findViewById(R.id.open_order_select_time);
		yearPicker = (TimeSelectView) findViewById(R.id.open_order_select_year);
		monthPicker = (TimeSelectView) findViewById(R.id.open_order_select_month);
		dayPicker = (TimeSelectView) findViewById(R.id.open_order_select_day);
		hourPicker = (TimeSelectView) findViewById(R.id.open_order_select_hour);
		minutePicker = (TimeSelectView) findViewById(R.id.open_order_select_minute);
		// Only these limits are set here; the day's maximum depends on the chosen month and is set
		// in onCreate and onChanged.
		yearPicker.setMaxContent(2100);
		monthPicker.setMaxContent(12);
		monthPicker.setMinContent(1);
		dayPicker.setMinContent(1);
		hourPicker.setMaxContent(23);
		minutePicker.setMaxContent(59);

		// All five pickers report to onChanged, so any change refreshes the time text and
		// selectedTimeMillis.
		yearPicker.setOnChangedListener(this);
		monthPicker.setOnChangedListener(this);
		dayPicker.setOnChangedListener(this);
		hourPicker.setOnChangedListener(this);
		minutePicker.setOnChangedListener(this);
	}

	/**
	 * 将选择的时间刷新成字符串,显示在text上,如:2014-01-01 12:00 星期一
	 */
	private void updateTimeText() {

		int year = yearPicker.getContent();
		int month = monthPicker.getContent();
		int day = dayPicker.getContent();

		int hour = hourPicker.getContent();
		int minute = minutePicker.getContent();

		Calendar selectedCalendar = Calendar.getInstance();
		// set() keeps the current seconds and milliseconds. For example, the pickers 2014, 1, 6,
		// 9, 5 show "2014-01-06 09:05" followed by that day's name from weekdayName.
		selectedCalendar.set(year, month - 1, day, hour, minute);
		selectedTimeMillis = selectedCalendar.getTimeInMillis();
		String timeStr = DateUtils2.formatMillis(
				String.valueOf(selectedTimeMillis), "yyyy-MM-dd HH:mm");
		timeStr = timeStr + " " + weekdayName(selectedCalendar);
		timeText.setText(timeStr);
	}

	@Override
	public boolean handleMessage(Message msg) {
		Object obj = msg.obj;
		hideLoadingDialog();
		// A reply that arrives while the screen is finishing is dropped once the dialog is hidden.
		if (isFinishing()) {
			return true;
		}
		boolean isSuccess = false;
		String errmsg = null;
		if (obj != null && obj instanceof String) {
			String response = (String) obj;
			// A known error code maps to a message; otherwise only a body of exactly "1" counts as
			// success.
			errmsg = ChangeOrderStateError.getMsgById(response);
			if (errmsg == null) {
				isSuccess = response.equals("1");
			}
		}

		if (isSuccess) {
			Intent data = new Intent();
			// The new time goes back as epoch milliseconds in string form, and the remark is
			// trimmed but not filtered.
			data.putExtra("newTime", String.valueOf(selectedTimeMillis));
			data.putExtra("mark", remarkInput.getText().toString().trim());
			setResult(Activity.RESULT_OK, data);
			ToastUtil.showShortToast(KWorkOrderNewActivity.this, "另约成功");
			finish();
			return true;
		} else {
			// On failure, a missing network takes priority over any server message, and a failure
			// with no mapped message gets a generic retry toast.
			if (!NetworkUtil.isNetworkAvailable(KWorkOrderNewActivity.this)) {
				ToastUtil.showShortToast(KWorkOrderNewActivity.this,
						getString(R.string.http_network_failre_error));
			} else {
				if (TextUtils.isEmpty(errmsg)) {
					ToastUtil.showShortToast(KWorkOrderNewActivity.this,
							"另约失败,请重试");
				} else {
					ToastUtil.showShortToast(KWorkOrderNewActivity.this, errmsg);
				}
			}
		}
		// Returning true marks the message as handled, so the Handler does no further handling of
		// it.
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onChanged(int id, int perContet) {
		// Only year and month changes can change the month's length. For example, if
		// getDaysInMonth gives 28 while the day shows 31, the day is pulled back to 28.
		if (id == R.id.open_order_select_month
				|| id == R.id.open_order_select_year) {
			int maxDay = DateUtils2.getDaysInMonth(yearPicker.getContent(),
					monthPicker.getContent());
			dayPicker.setMaxContent(maxDay);
			if (dayPicker.getContent() > dayPicker.getMaxContent()) {
				dayPicker.setContent(dayPicker.getMaxContent());
			}
		}
		// Runs for every picker, including day, hour and minute, so the text always follows the
		// latest values.
		updateTimeText();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.oepn_order_sure_text:
			int year = yearPicker.getContent();
			int month = monthPicker.getContent();
			int day = dayPicker.getContent();
			int hour = hourPicker.getContent();
			int minute = minutePicker.getContent();
			// Negative means the choice is in the past, and under 3,600,000 ms (one hour) is too
			// soon. For example, a time 30 minutes ahead gives about 1,800,000 and is refused.
			long millis = millisFromNow(year, month, day, hour, minute);
			String remark = remarkInput.getText().toString().trim();
			if (millis < 0) {
				ToastUtil.showShortToast(this, "选择的时间已过,请重新选择");
			} else if (millis < 3600000L) {
				String tip = "您选择的时间距现在太短了";
				ToastUtil.showShortToast(this, tip);
			} else if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showShortToast(this,
						getString(R.string.http_network_failre_error));
			} else {
				showLoadingDialog();
				LoginUser user = NetController.getInstance().getUser();
				if (user != null) {
					Map<String, String> params = new HashMap<String, String>();
					// FID is the order id from the "order_Id" extra, checked non-empty in
					// onCreate.
					params.put("FID", orderId);
					params.put("pCodeNo", workSheet.getpCodeNo());
					params.put("EngineerMobile", user.getTelNum());
					params.put("OrderState", "13");// 用户改约
					params.put("CancelBz", null);
					// DelayDate is yyyy-MM-dd with month and day padded to two digits, so 2015, 3,
					// 7 becomes "2015-03-07". DelayTime below is HH:mm, so 9 and 5 become "09:05".
					StringBuilder delayDate = new StringBuilder();
					delayDate.append(year);
					delayDate.append("-");
					String monthStr = String.format("%02d", month);
					delayDate.append(monthStr);
					delayDate.append("-");
					String dayStr = String.format("%02d", day);
					delayDate.append(dayStr);
					params.put("DelayDate", delayDate.toString());
					StringBuilder delayTime = new StringBuilder();
					String hourStr = String.format("%02d", hour);
					delayTime.append(hourStr);
					delayTime.append(":");
					String minuteStr = String.format("%02d", minute);
					delayTime.append(minuteStr);
					params.put("DelayTime", delayTime.toString());
					// The remark sent to the server passes through DateChecker.filterText, while
					// the result intent in handleMessage gets the trimmed text as typed.
					params.put("Remark", DateChecker.filterText(remark));
					NetController.getInstance().updateWorkSheetStateChanged(
							params, handler);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workorder_new);
		orderId = getIntent().getStringExtra("order_Id");
		Logger.log("WorkOrderNewActivity orderId :" + orderId);
		// A missing order id, or one with no stored WorkSheet, finishes the screen at once; each
		// return stops setup before any view is touched.
		if (TextUtils.isEmpty(orderId)) {
			finish();
			return;
		}
		workSheet = WorkSheet.findById(WorkSheet.class, orderId);
		if (workSheet == null) {
			Logger.log("WorkOrderNewActivity orderSheet :" + workSheet);
			finish();
			return;
		}

		String orderDate = getIntent().getStringExtra("order_date");
		String orderTime = getIntent().getStringExtra("order_time");

		// The handler and views are set up only after both checks pass.
		handler = new Handler(this);
		initViews();

		// A missing or invalid date falls back to the current date and time for all five pickers.
		if (orderDate == null || !DateChecker.isValidDate(orderDate)) {
			Calendar now = Calendar.getInstance();
			yearPicker.setContent(now.get(Calendar.YEAR));
			monthPicker.setContent(now.get(Calendar.MONTH) + 1);
			dayPicker.setContent(now.get(Calendar.DAY_OF_MONTH));
			hourPicker.setContent(now.get(Calendar.HOUR_OF_DAY));
			minutePicker.setContent(now.get(Calendar.MINUTE));
			dayPicker.setMaxContent(DateUtils2.getDaysInMonth(
					yearPicker.getContent(), monthPicker.getContent()));
		} else {
			// A valid date is split on '-' into year, month and day, so "2015-03-07" gives 2015, 3
			// and 7.
			String[] dates = orderDate.split("-");
			yearPicker.setContent(Integer.valueOf(dates[0]));
			monthPicker.setContent(Integer.valueOf(dates[1]));
			dayPicker.setContent(Integer.valueOf(dates[2]));
			dayPicker.setMaxContent(DateUtils2.getDaysInMonth(
					yearPicker.getContent(), monthPicker.getContent()));
			// A valid date with an invalid time defaults to 12:00.
			if (!DateChecker.isValidTime(orderTime)) {
				hourPicker.setContent(12);
				minutePicker.setContent(00);
			} else {
				String[] times = orderTime.split(":");
				hourPicker.setContent(Integer.valueOf(times[0]));
				minutePicker.setContent(Integer.valueOf(times[1]));
			}
		}
		// Fills the time text and selectedTimeMillis from the first picker values, before any user
		// change.
		updateTimeText();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages are removed here after super.onDestroy, and the field is then cleared.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
