/*
 * Carries the details of one work order as plain String fields, with getters and setters and no
 * logic, validation or database mapping. Most data comes in pairs of a code and its display name,
 * such as KindCode with KindCode_Name or ServiceCauseCode with ServiceCauseName. The class never
 * keeps a pair in step, so whoever fills an instance must set both halves. Implementing
 * Serializable lets a whole instance travel through Java serialization, and every field is a
 * String, which is itself serializable.
 */
package com.meltelin.kuaike.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable{

    /**
     * Fixed version stamp for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException, while adding or removing fields
     * without changing it is tolerated.
     */
    private static final long serialVersionUID = 1L;
    private String SheetCode;//工单编号
    private String FID;
    /**
     * Dates are kept as raw Strings, and no parsing or format check happens here, so whatever
     * format the producer uses passes through unchanged.
     */
    private String FitDate; // 安装时间
    private String BuyDate;
    
    private String yName;
    /**
     * Two independent phone fields: neither is a fallback for the other inside this class, and
     * either may be null.
     */
    private String yTel;
    private String yTel1;
    private String yKind;
    private String yKind_Name;
    private String KindCode;
    private String KindCode_Name;
    private String pCodeNo;
    private String pCodeNo_Name;
    private String cCodeNo;
    private String cCodeNo_Name;
    private String InBarCode;
    private String SellUnit;
    
    /**
     * The fault list name and code form a separate pair from the service cause pair below, and
     * nothing here links the chosen cause to the fault.
     */
    private String FaultListName;
    private String FaultListCode;

    
    /**
     * These use the same field names as ServiceCauseTab and ServiceCauseStatistic, so values from
     * those classes can be copied across by name.
     */
    private String ServiceCauseName;
    private String ServiceCauseCode;
    
    private String ServicePers_Name;
    private String ServicePers_Tel;
    
    /**
     * ServiceProcess and yAddress are free text, with no length or format limits enforced here.
     */
    private String ServiceProcess;
    private String yAddress;
    
    private String TypeCode;
    private String TypeCode_Name;
    
    /**
     * Every accessor assigns or returns the field directly, with no copying, trimming or null
     * checks, so a null that is set here is returned as null.
     */
    public String getyTel1() {
        return yTel1;
    }
    public void setyTel1(String yTel1) {
        this.yTel1 = yTel1;
    }
    public String getSellUnit() {
        return SellUnit;
    }
    public void setSellUnit(String sellUnit) {
        SellUnit = sellUnit;
    }
    public String getServicePers_Tel() {
        return ServicePers_Tel;
    }
    public void setServicePers_Tel(String servicePers_Tel) {
        ServicePers_Tel = servicePers_Tel;
    }
    public String getTypeCode_Name() {
        return TypeCode_Name;
    }
    public void setTypeCode_Name(String typeCodeName) {
        TypeCode_Name = typeCodeName;
    }
    public String getTypeCode() {
        return TypeCode;
    }
    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }
    public String getyAddress() {
        return yAddress;
    }
    public void setyAddress(String yAddress) {
        this.yAddress = yAddress;
    }
    public String getSheetCode() {
        return SheetCode;
    }
    public void setSheetCode(String sheetCode) {
        SheetCode = sheetCode;
    }
    public String getFID() {
        return FID;
    }
    public void setFID(String fID) {
        FID = fID;
    }
    public String getFitDate() {
        return FitDate;
    }
    public void setFitDate(String fitDate) {
        FitDate = fitDate;
    }
    public String getBuyDate() {
        return BuyDate;
    }
    public void setBuyDate(String buyDate) {
        BuyDate = buyDate;
    }
    public String getyName() {
        return yName;
    }
    public void setyName(String yName) {
        this.yName = yName;
    }
    public String getyTel() {
        return yTel;
    }
    public void setyTel(String yTel) {
        this.yTel = yTel;
    }
    public String getyKind() {
        return yKind;
    }
    public void setyKind(String yKind) {
        this.yKind = yKind;
    }
    public String getyKind_Name() {
        return yKind_Name;
    }
    public void setyKind_Name(String yKind_Name) {
        this.yKind_Name = yKind_Name;
    }
    public String getKindCode() {
        return KindCode;
    }
    public void setKindCode(String kindCode) {
        KindCode = kindCode;
    }
    public String getKindCode_Name() {
        return KindCode_Name;
    }
    public void setKindCode_Name(String kindCodeName) {
        KindCode_Name = kindCodeName;
    }
    public String getpCodeNo() {
        return pCodeNo;
    }
    public void setpCodeNo(String pCodeNo) {
        this.pCodeNo = pCodeNo;
    }
    public String getpCodeNo_Name() {
        return pCodeNo_Name;
    }
    public void setpCodeNo_Name(String pCodeNo_Name) {
        this.pCodeNo_Name = pCodeNo_Name;
    }
    public String getcCodeNo() {
        return cCodeNo;
    }
    public void setcCodeNo(String cCodeNo) {
        this.cCodeNo = cCodeNo;
    }
    public String getcCodeNo_Name() {
        return cCodeNo_Name;
    }
    public void setcCodeNo_Name(String cCodeNo_Name) {
        this.cCodeNo_Name = cCodeNo_Name;
    }
    public String getInBarCode() {
        return InBarCode;
    }
    public void setInBarCode(String inBarCode) {
        InBarCode = inBarCode;
    }
    public String getFaultListName() {
        return FaultListName;
    }
    public void setFaultListName(String faultListName) {
        FaultListName = faultListName;
    }
    public String getFaultListCode() {
        return FaultListCode;
    }
    public void setFaultListCode(String faultListCode) {
        FaultListCode = faultListCode;
    }

    public String getServiceCauseName() {
        return ServiceCauseName;
    }
    public void setServiceCauseName(String serviceCauseName) {
        ServiceCauseName = serviceCauseName;
    }
    public String getServiceCauseCode() {
        return ServiceCauseCode;
    }
    public void setServiceCauseCode(String serviceCauseCode) {
        ServiceCauseCode = serviceCauseCode;
    }
    public String getServicePers_Name() {
        return ServicePers_Name;
    }
    public void setServicePers_Name(String servicePers_Name) {
        ServicePers_Name = servicePers_Name;
    }
    public String getServiceProcess() {
        return ServiceProcess;
    }
    public void setServiceProcess(String serviceProcess) {
        ServiceProcess = serviceProcess;
    }
    
}
