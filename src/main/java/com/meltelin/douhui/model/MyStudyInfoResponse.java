/*
 * Holds a learning summary: total time, total books, average daily time and two standard times,
 * all floats except the book count. It also holds one MyStudyInfoDepBean for the department and a
 * list of them for the company.
 */
package com.meltelin.douhui.model;

import java.util.List;

public class MyStudyInfoResponse {
    private float ALLLearnTime;
    private int ALLLearnBooksCount;
    private float AvgDayLearnTime;

    /**
     * These two standard values sit beside the user's own total and average time.
     */
    private float StandardTime;
    private float StandardAvgTime;

    private MyStudyInfoDepBean DepMaxLearnTime;
    private List<MyStudyInfoDepBean> CompanyMaxLearnTimes;

    public int getALLLearnBooksCount() {
        return ALLLearnBooksCount;
    }

    public float getALLLearnTime() {
        return ALLLearnTime;
    }

    public float getAvgDayLearnTime() {
        return AvgDayLearnTime;
    }

    public List<MyStudyInfoDepBean> getCompanyMaxLearnTimes() {
        return CompanyMaxLearnTimes;
    }

    public MyStudyInfoDepBean getDepMaxLearnTime() {
        return DepMaxLearnTime;
    }

    public float getStandardAvgTime() {
        return StandardAvgTime;
    }

    public float getStandardTime() {
        return StandardTime;
    }

    public void setALLLearnBooksCount(int aLLLearnBooksCount) {
        ALLLearnBooksCount = aLLLearnBooksCount;
    }

    public void setALLLearnTime(float aLLLearnTime) {
        ALLLearnTime = aLLLearnTime;
    }

    /**
     * Takes an int and widens it into the float field, so 3 is stored as 3.0f. A fractional value
     * cannot be set through this setter.
     */
    public void setAvgDayLearnTime(int avgDayLearnTime) {
        AvgDayLearnTime = avgDayLearnTime;
    }

    public void setCompanyMaxLearnTimes(List<MyStudyInfoDepBean> companyMaxLearnTimes) {
        CompanyMaxLearnTimes = companyMaxLearnTimes;
    }

    public void setDepMaxLearnTime(MyStudyInfoDepBean depMaxLearnTime) {
        DepMaxLearnTime = depMaxLearnTime;
    }

    public void setStandardAvgTime(float standardAvgTime) {
        StandardAvgTime = standardAvgTime;
    }

    /**
     * Like setAvgDayLearnTime, this takes an int and widens it into the float field.
     */
    public void setStandardTime(int standardTime) {
        StandardTime = standardTime;
    }

}
