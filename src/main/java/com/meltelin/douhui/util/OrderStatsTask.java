/*
 * Counts the logged-in user's work sheets into a ten-slot array on AsyncTask's background thread.
 * The array is then delivered to the owner's callback on the UI thread through publishStats. Null
 * is delivered when no user is logged in or no sheets come back.
 */
package com.meltelin.douhui.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.kuaike.bean.WorkSheet;

import java.util.ArrayList;

class OrderStatsTask extends AsyncTask<Void, Void, int[]> {
	
	final OrderStats owner;
	
	 OrderStatsTask(OrderStats owner){
		this.owner = owner;
	}			
 
	protected void publishStats(int[] array){
		super.onPostExecute(array);
		if(owner.callback != null){
			owner.callback.onResult(array);
		}
	}
	
	protected int[] computeStats(Void... params){
		LoginUser user = NetController.getInstance().getUser();
		if(user == null)return null;		
		// The cast requires the returned list to be an ArrayList, or a ClassCastException is
		// thrown.
		ArrayList<WorkSheet> orderSheetList = (ArrayList<WorkSheet>) WorkSheet.getOrderSheetByMobile(user.getTelNum());
		if (orderSheetList == null || orderSheetList.size() < 1) {
			return null;
		}
		// Slot 8 counts deal states 15 and 16, which skip everything else; 7 counts all other
		// sheets; 0 and 1 count app states 1 and 2; 6 counts deal state 14, which skips the date
		// checks; 4 and 5 count today and tomorrow; 3 and 2 count future and past.
		int[] result = new int[10];
		for (WorkSheet workSheet : orderSheetList) {
			if(workSheet.getDealState() == 16 || workSheet.getDealState() == 15){
				result[8] += 1;
				continue;
			}else{
				result[7] += 1;
			}
			String date = null;
			// A non-empty delay date overrides the pre-order date, and the delay time likewise
			// overrides the pre-order time.
			if (TextUtils.isEmpty(workSheet.getDelayDate())) {// 没有延期
				date = workSheet.getPreOrderDate();
			} else {
				date = workSheet.getDelayDate();
			}
			if (workSheet.getAppState() == 1) {
				result[0]+=1;
			} else if (workSheet.getAppState() == 2) {
				result[1]+=1;
			}
			
			if (workSheet.getDealState() == 14) {
				result[6]+=1;
				continue;
			}

			if (date != null && DateChecker.isValidDate(date)) {
				String time = null;
				if (TextUtils.isEmpty(workSheet.getDelayTime())) {
					time = workSheet.getPreOrderTime();
				} else {
					time = workSheet.getDelayTime();
				}
				// 今天预约的
				if (DateUtils2.isToday(date, "yyyy-MM-dd")) {
					result[4]+=1;
				} else if (DateUtils2.isTomorrow(date, "yyyy-MM-dd")) {
					result[5]+=1;
				}
				// Word times become fixed clock times so they pass the "HH:mm" checks, e.g. "中午"
				// becomes "13:00".
				if (time != null) { // 把上午、下午、中午的时间转换为剧体地点的时间
					if (time.equals("上午")) {
						time =  "11:00";
					} else if (time.equals("下午")) {
						time = "21:00";
					} else if (time.equals("中午")) {
						time = "13:00";
					}
				}
				// With a valid time the combined "yyyy-MM-dd HH:mm" value decides future or past;
				// otherwise the date alone does. A sheet dated today or tomorrow is counted in
				// slot 4 or 5 as well.
				if (time != null && DateChecker.isValidTime(time)) { // 判断预约时间是否有效，如果有效先判断未来的预约
					if (DateUtils2.isFuture(date + " " + time,
							"yyyy-MM-dd HH:mm")) {
						result[3]+=1;
					} else if (DateUtils2.isPast(date + " " + time,
							"yyyy-MM-dd HH:mm")) {
						result[2]+=1;
					}
				} else { // 预约时间不合法 只判断预约日期
					if (DateUtils2.isFuture(date, "yyyy-MM-dd")) {
						result[3]+=1;
					} else if (DateUtils2.isPast(date, "yyyy-MM-dd")) {
						result[2]+=1;
					}
				}
			}
		}
		return result;
	}
	
	@Override
	protected int[] doInBackground(Void... params) {
		int[] result = computeStats(params);		
		return result;
	}
	
	@Override
	protected void onPostExecute(int[] result) {		
		publishStats(result);
	}
}
