/*
 * Records one user's study of a course: the user, a float score, and a flag for whether the study
 * has ended.
 */
package com.meltelin.douhui.model;

import com.meltelin.douhui.storage.bean.ShortUser;

public class CourseStudyModel {
    private ShortUser Studyer;

    private float Score;

    private boolean HasStudyEnd;

    public ShortUser getStudyer() {
        return Studyer;
    }

    public float getScore() {
        return Score;
    }

    /**
     * The getter keeps the is prefix in front of the field name, which gives isHasStudyEnd.
     */
    public boolean isHasStudyEnd() {
        return HasStudyEnd;
    }

    public void setStudyer(ShortUser studyer) {
        Studyer = studyer;
    }

    public void setHasStudyEnd(boolean hasStudyEnd) {
        HasStudyEnd = hasStudyEnd;
    }

    public void setScore(float score) {
        Score = score;
    }
}
