/*
 * Handles the survey result for one question requested by loadInvestigateResult. On success it
 * parses the JSON and caches the model in the activity under the request's external_id. It draws
 * the chart directly when that id matches the fragment's position, and otherwise asks the activity
 * to refresh its pages. Errors are ignored, and nothing happens if parsing returns null or the
 * activity is finishing.
 */
package com.meltelin.douhui.fragment;

import com.meltelin.douhui.ExamDetailActivity;
import com.meltelin.douhui.controller.VolleryRequest;
import com.meltelin.douhui.model.InvestigatePaperResultModel;
import com.meltelin.douhui.storage.bean.ExamQuestions;
import com.meltelin.douhui.util.JsonUtil;

import java.util.Map;

class ExamResultResponseListener implements VolleryRequest.responseStringListener {
	final ExamQuestionFragment fragment;
	private final ExamDetailActivity activity;
	private final ExamQuestions questions;

	ExamResultResponseListener(ExamQuestionFragment fragment, ExamDetailActivity activity, ExamQuestions questions) {
		this.fragment = fragment;
		this.activity = activity;
		this.questions = questions;
	}

	@Override
	public void onError(Map<String, String> requestParam, String type, int errorCode, int position, int statusCode) {
		
	}

	@Override
	public void onSucess(Map<String, String> requestParam, String result, int position) {
		InvestigatePaperResultModel investigatePaperResultModel = JsonUtil.getInstance().fromJson(result, InvestigatePaperResultModel.class);
		if(investigatePaperResultModel!=null&&!activity.isFinishing()){
			String externalId = requestParam.get("external_id");
			int questionPosition = Integer.valueOf(externalId);
			activity.putResult(externalId, investigatePaperResultModel);
			if(questionPosition==fragment.position){
				fragment.pieChart.setResult(investigatePaperResultModel, questions);
			}else{
				activity.refreshPages();
			}
		}
	}
}
