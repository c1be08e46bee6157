/*
 * Gson TypeToken carrying ArrayList<ExamPaper>, so a JSON array can be parsed into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.ExamPaper;

import java.util.ArrayList;

class ExamPaperListToken extends TypeToken<ArrayList<ExamPaper>>
{
	final JsonUtil owner;
	
	ExamPaperListToken( JsonUtil owner )
	{
		this.owner = owner;
	}

}
