/*
 * Pairs one user with a float score, each read and written through plain getters and setters.
 */
package com.meltelin.douhui.model;

import com.meltelin.douhui.storage.bean.ShortUser;

public class ExamRankModel {
    private ShortUser Examer;

    private float Score;

    public ShortUser getExamer() {
        return Examer;
    }

    public float getScore() {
        return Score;
    }

    public void setExamer(ShortUser examer) {
        Examer = examer;
    }

    public void setScore(float score) {
        Score = score;
    }
}
