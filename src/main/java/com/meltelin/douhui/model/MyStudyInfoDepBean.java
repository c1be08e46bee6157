/*
 * Holds one person's learning figures in a department: total and average daily learning time as
 * floats, plus the department name and number, the name and the user name.
 */
package com.meltelin.douhui.model;

public class MyStudyInfoDepBean {
    /**
     * Times are floats, so fractional values are kept. The unit is not fixed by this class.
     */
    private float  ALLLearnTime;
    private float  AvgDayLearnTime;
    private String DepartmentName;
    private String DepartmentNum;
    private String Name;
    private String UserName;

    public float getALLLearnTime() {
        return ALLLearnTime;
    }

    public float getAvgDayLearnTime() {
        return AvgDayLearnTime;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getDepartmentNum() {
        return DepartmentNum;
    }

    public String getName() {
        return Name;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * The parameter name keeps the ALL prefix with its first letter lowered, which gives
     * aLLLearnTime.
     */
    public void setALLLearnTime(float aLLLearnTime) {
        ALLLearnTime = aLLLearnTime;
    }

    public void setAvgDayLearnTime(float avgDayLearnTime) {
        AvgDayLearnTime = avgDayLearnTime;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public void setDepartmentNum(String departmentNum) {
        DepartmentNum = departmentNum;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
