/*
 * Captures ArrayList<ExamQuestions> as a Gson TypeToken, so that a JSON array can be read into
 * that typed list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.ExamQuestions;

import java.util.ArrayList;

class ExamQuestionsListType extends TypeToken<ArrayList<ExamQuestions>> {
    ExamQuestionsListType() {
        super();
    }
}
