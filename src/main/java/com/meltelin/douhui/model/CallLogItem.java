package com.meltelin.douhui.model;

/**
 * One row of the phone's call log. The sort key is the call's day as yyyyMMdd (e.g. 20200102),
 * so calls of one day form one section of the list.
 */
public class CallLogItem {
	private long callItemId;
	private String number;
	private String displayName;
	private int callType;
	private long date;
	private long duration;
	/**
	 * The day of the date in the device's time zone when the row was read. For example, a call at
	 * 2020-01-02 23:30 gives 20200102 and one ten minutes past midnight gives 20200103.
	 */
	private int sortKey;

	public CallLogItem(long callItemId, String number, String displayName, int callType,
			long date, long duration, int sortKey) {
		this.callItemId = callItemId;
		this.number = number;
		this.displayName = displayName;
		this.callType = callType;
		this.date = date;
		this.duration = duration;
		this.sortKey = sortKey;
	}

	/**
	 * The row id in the call log provider.
	 */
	public long getCallItemId() {
		return callItemId;
	}

	public String getNumber() {
		return number;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * This is the only field that can change after construction, so a name found later can replace
	 * the cached one.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * One of CallLog.Calls.INCOMING_TYPE, OUTGOING_TYPE, MISSED_TYPE ...
	 */
	public int getCallType() {
		return callType;
	}

	/**
	 * Epoch milliseconds of the call.
	 */
	public long getDate() {
		return date;
	}

	/**
	 * Length in seconds; 0 for a call that was not answered.
	 */
	public long getDuration() {
		return duration;
	}

	public int getSortKey() {
		return sortKey;
	}
}
