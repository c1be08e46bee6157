/*
 * Turns JSON text into Java objects through the shared Gson instance in GlobalHolder, and turns
 * objects back into JSON. Each list method asks its own token object for a Type and passes it to
 * Gson, so the ArrayList is filled with that element class. getPagedResult instead builds its
 * generic type at runtime with newParameterizedType. Every parse method catches all exceptions and
 * returns null in their place, sometimes after logging and sometimes silently, so a null result
 * can mean either bad input or no input.
 */
package com.meltelin.douhui.util;

import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.storage.bean.ChatGroupModel;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.CommonType;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.storage.bean.ExamQuestions;
import com.meltelin.douhui.storage.bean.HomePagePicture;
import com.meltelin.douhui.storage.bean.NotifyMsg;
import com.meltelin.douhui.storage.bean.Recommend;
import com.meltelin.kuaike.bean.FitUnits;
import com.meltelin.kuaike.bean.JobItemBean;
import com.meltelin.kuaike.bean.MsgList;
import com.meltelin.kuaike.bean.OrderInfo;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.response.CRMForceChangeOrderResponse;
import com.meltelin.kuaike.response.CustomNoResponse;
import com.meltelin.kuaike.response.UpDateDbResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonUtil {

	/**
	 * Returns the single instance held in GlobalHolder.manager.
	 */
	public static JsonUtil getInstance() {
		return GlobalHolder.manager;
	}

	/**
	 * Gson returns null for null or empty input, and a parse or type failure is logged and also
	 * yields null.
	 */
	public <T> T fromJson(String json, Class<T> classOfT) {
		T jsonData = null;

		try {
			jsonData = GlobalHolder.gson.fromJson(json, classOfT);
		} catch (Exception ex) {
			Logger.log("JsonUtil fromGson ex:" + ex.toString());
		}

		return jsonData;
	}

	/**
	 * Behaves like fromJson, but writes the failure to the log only when shouldLog is true.
	 */
	public <T> T fromJsonWithLog(String json, Class<T> classOfT, boolean shouldLog) {
		T jsonData = null;

		try {
			jsonData = GlobalHolder.gson.fromJson(json, classOfT);
		} catch (Exception ex) {
			Logger.logIf("JsonUtil fromGson ex:" + ex.toString(), shouldLog);
		}

		return jsonData;
	}

	/**
	 * There is no catch here, so any exception from Gson reaches the caller.
	 */
	public String toJson(Object jsonData) {
		return GlobalHolder.gson.toJson(jsonData);
	}

	/**
	 * Builds a generic type by hand: newParameterizedType(PagedResult.class, Item.class) stands
	 * for PagedResult<Item>. Gson can then fill PagedResult's type-parameter fields with Item
	 * objects. The owner type is null because the raw type is used as a top-level class.
	 */
	ParameterizedType newParameterizedType(final Class itemClass, final Type... typeArguments) {
		return new ParameterizedType() {

			@Override
			public Type[] getActualTypeArguments() {
				return typeArguments;
			}

			@Override
			public Type getOwnerType() {
				return null;
			}

			@Override
			public Type getRawType() {
				return itemClass;
			}
		};
	}
	/**
	 * Malformed or mismatched JSON is swallowed without logging, and the method returns null.
	 */
	public ArrayList<CommonType> getCommonTypeList(String response){
		ArrayList<CommonType> commonTypes = null;
		try{
			 Type ListType = new CommonTypeListToken(this).getType();
			 commonTypes = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
	
		return commonTypes;
	}
	/**
	 * itemClass decides the element type inside the PagedResult. Failures are logged and return
	 * null.
	 */
	public PagedResult getPagedResult(String response, Class itemClass){
		PagedResult pagedResult = null;
		try{
			Type pagedResultType = newParameterizedType(PagedResult.class, itemClass);
			pagedResult = GlobalHolder.gson.fromJson(response, pagedResultType);
		}catch(Exception ex){
			Logger.log("fromGsonPageResult ex:" + ex.toString());
		}
		return pagedResult;
	}
	
	public ArrayList<CompanyContacts> getCompanyContactsList(String response){
		ArrayList<CompanyContacts> companyContacts = null;
		try{
			 Type ListType = new CompanyContactsListToken(this).getType();
			 companyContacts = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
	
		return companyContacts;
	}
	
	public  ArrayList<Recommend> getRecommendList(String response){
		ArrayList<Recommend> recommends = null;
		try{
			 Type ListType = new RecommendListToken(this).getType();
			 recommends = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
	
		return recommends;
	}
	
	public ArrayList<HomePagePicture> getHomePagePictureList(String response){
		ArrayList<HomePagePicture> homePagePictureList= null;
		try{
			 Type ListType = new HomePagePictureListToken(this).getType();
			 homePagePictureList = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
		return homePagePictureList;
	}
	
	public ArrayList<Courseware> getCoursewareList(String response){
		ArrayList<Courseware> coursewareList = null;
		try{
			 Type ListType = new CoursewareListToken(this).getType();
			 coursewareList = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
		return coursewareList;
	}
	
	
	public ArrayList<Comment> getCommentList(String response){
		ArrayList<Comment> commentList = null;
		try{
			 Type ListType = new CommentListToken(this).getType();
			 commentList = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
		return commentList;
	}
	
	public ArrayList<ExamPaper> getExamPaperList(String response){
		ArrayList<ExamPaper> examPaperList = null;
		try{
			 Type ListType = new ExamPaperListToken(this).getType();
			 examPaperList = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
		return examPaperList;
	}
	
	public ArrayList<ExamQuestions> getExamQuestionsList(String response){
		ArrayList<ExamQuestions> examQuestionsList = null;
		try{
			 Type ListType = new ExamQuestionsListType().getType();
			 examQuestionsList = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
		return examQuestionsList;
	}
	
	public ArrayList<SignModel> getSignModelList(String response){
		ArrayList<SignModel> signModelList = null;
		try{
			 Type ListType = new SignModelListType().getType();
			 signModelList = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
		return signModelList;
	}
	
	public ArrayList<NotifyMsg> getNotifyMsgList(String response){
		ArrayList<NotifyMsg> notifyMsgList = null;
		try{
			 Type ListType = new NotifyMsgListType().getType();
			 notifyMsgList = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
		return notifyMsgList;
	}
	/**
	 * 机型列表
	 * **/
	public ArrayList<FitUnits> getFitUnitsList(String response){
		ArrayList<FitUnits> fitUnitsList = null;
		try{
			 Type ListType = new FitUnitsListType().getType();
			 fitUnitsList = GlobalHolder.gson.fromJson(response, ListType);
		}catch(Exception e){
		
		}
		return fitUnitsList;
	}
	/**
	 * 数据库字典表
	 */
	public ArrayList<UpDateDbResponse> getDbDictionaryList(String result) {
		ArrayList<UpDateDbResponse> mObject = null;
		try {
			if (result == null) {
				mObject = null;
			} else {
				Type listType = new UpDateDbResponseListType().getType();
				mObject = GlobalHolder.gson.fromJson(result, listType);
			}
		} catch (Exception e) {
			Logger.log("getDbDictionaryArrayByResult :" + e.getMessage());
		}
		return mObject;
	}
	
	/**
	 * 工单信息列表
	 */
	public ArrayList<OrderInfo> getOrderInfoList(String result) {
		ArrayList<OrderInfo> mObject = null;
		try {
			if (result == null) {
				mObject = null;
			} else {
				Type listType = new OrderInfoListType().getType();
				mObject = GlobalHolder.gson.fromJson(result, listType);
			}
		} catch (Exception e) {
			Logger.log("JsonUtil getWorkInfoListByResult :" + e.getMessage());
		}
		return mObject;
	}
	
	/**
	 * 工单信息列表
	 */
	public ArrayList<WorkSheet> getWorkSheetList(String result) {
		ArrayList<WorkSheet> mObject = null;
		try {
			if (result == null) {
				mObject = null;
			} else {
				Type listType = new WorkSheetListType().getType();
				mObject = GlobalHolder.gson.fromJson(result, listType);
			}
		} catch (Exception e) {
			Logger.log("JsonUtil getWorkSheetsByResult :" + e.getMessage());
		}
		return mObject;
	}
	
	/**
	 * 强制改派列表
	 */
	public ArrayList<CRMForceChangeOrderResponse> getCRMForceChangeOrderList(String result) {
		ArrayList<CRMForceChangeOrderResponse> mObject = null;
		try {
			if (result == null) {
				mObject = null;
			} else {
				Type listType = new CRMForceChangeOrderResponseListType().getType();
				mObject = GlobalHolder.gson.fromJson(result, listType);
			}
		} catch (Exception e) {
			Logger.log("JsonUtil getCRMForceChangeOrderByResult :" + e.getMessage());
		}
		return mObject;
	}
	
	/**
	 * 作业项/子项模块
	 */
	public ArrayList<JobItemBean> getJobItemList(String result) {
		ArrayList<JobItemBean> mObject = null;
		try {
			if (result == null) {
				mObject = null;
			} else {
				Type listType = new JobItemBeanListType().getType();
				mObject = GlobalHolder.gson.fromJson(result, listType);
			}
		} catch (Exception e) {
			Logger.log("JsonUtil getJobMpdulesByResult :" + e.getMessage());
		}
		return mObject;
	}
	
	/**
	 * 取序列号列表
	 */
	public ArrayList<CustomNoResponse> getCustomNoList(String result) {
		ArrayList<CustomNoResponse> mObject = null;
		try {
			if (result == null) {
				mObject = null;
			} else {
				Type listType = new CustomNoResponseListType().getType();
				mObject = GlobalHolder.gson.fromJson(result, listType);
			}
		} catch (Exception e) {
			// logIf is passed true, so this failure is always logged.
			Logger.logIf("JsonUtil getCustomNoByResult :" + e.getMessage(), true);
		}
		return mObject;
	}
	
	
	
	
	public ArrayList<ChatGroupModel> getChatGroupList(String result) {
		ArrayList<ChatGroupModel> mObject = null;
		try {
			if (result == null) {
				mObject = null;
			} else {
				Type listType = new ChatGroupListToken(this).getType();
				mObject = GlobalHolder.gson.fromJson(result, listType);
			}
		} catch (Exception e) {
			Logger.log("JsonUtil getJobMpdulesByResult :" + e.getMessage());
		}
		return mObject;
	}
	
	public ArrayList<MsgList> getMsgList(String result) {
		ArrayList<MsgList> mObject = null;
		try {
			if (result == null) {
				mObject = null;
			} else {
				Type listType = new MsgListToken(this).getType();
				mObject = GlobalHolder.gson.fromJson(result, listType);
			}
		} catch (Exception e) {
			Logger.log("JsonUtil getJobMpdulesByResult :" + e.getMessage());
		}
		return mObject;
	}
}
