package com.meltelin.douhui.model;

import com.meltelin.douhui.storage.bean.ShortUser;

/**
 * The accessors are named getExamer and setExamer but read and write Studyer, so the field name is
 * what binds the value to its key.
 */
public class CourseStudyModel {
    private ShortUser Studyer;

    private float Score;

    private boolean HasStudyEnd;

    /**
     * Returns Studyer.
     */
    public ShortUser getExamer() {
        return Studyer;
    }

    public float getScore() {
        return Score;
    }

    public boolean isHasStudyEnd() {
        return HasStudyEnd;
    }

    public void setExamer(ShortUser examer) {
        Studyer = examer;
    }

    public void setHasStudyEnd(boolean hasStudyEnd) {
        HasStudyEnd = hasStudyEnd;
    }

    public void setScore(float score) {
        Score = score;
    }
}
