/*
 * Public string fields describing one certification record, creation time included.
 */
package com.meltelin.douhui.model;

public class CertificationInfo {
    public String userPhoto;
    public String Name;
    public String Num;
    public String FacilitatorNum;
    public String CreateTime;
}
