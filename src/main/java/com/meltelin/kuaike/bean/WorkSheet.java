/*
 * Maps one service work order to a row of the ORMLite table WorkSheet, keyed by the string FID,
 * and carries the customer, machine, scheduling, cost, photo and survey data for that order.
 * Static finders query the table by column names written as string literals, pass numeric states
 * as decimal text, and rely on query helpers inherited from BaseBean. save and delete hand the
 * instance itself to the inherited persistence helpers. The integer constants give the meaning of
 * the SwitchIf, ChgMachineFlag, APPState and dealState columns, so code that reads or writes those
 * fields should use them. The one instance field without @DatabaseField, photoUploading, is held
 * only in memory.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 工单对象<br>
 * 
 * 表结构：<br>
 * <br>
 * <b>1</b> 订单号(FID) (String)<br>
 * <b>2</b> 工单号码(SheetCode) (String)<br>
 * <b>3</b> 工程师手机号(EngineerMobile) (String)<br>
 * <b>4</b> 客户姓名(yName) (String)<br>
 * <b>5</b> 客户电话1(yTel) (String)<br>
 * <b>6</b> 客户电话2(yTel1) (String)<br>
 * <b>7</b> 客户地址(yAddress) (String)<br>
 * <b>8</b> 调度备注(SendOrder) (String)<br>
 * <b>9</b> 厂商编号(cCodeNo) (String)<br>
 * <b>10</b> 品牌编号(pCodeNo) (String)<br>
 * <b>11</b> 订单类型(OrderType) (String)<br>
 * <b>12</b> 机型编号(TypeCode) (String)<br>
 * <b>13</b> 机型对应公司字母(TypeComanyCode) (String)<br>
 * <b>14</b> 条码号(InBarCode) (String)<br>
 * <b>15</b> 购机时间(BuyDate) (String)<br>
 * <b>16</b> 服务等级 (ServiceLevelCode) (String)<br>
 * <b>17</b> 派工时间 (SendDate) (String)<br>
 * <b>18</b> 工单状态(APPState) (int)<br>
 * <b>19</b> 配件标志(KindCode) (String)<br>
 * <b>20</b> 客户经度(lng_Cust) (String)<br>
 * <b>21</b> 客户纬度(lat_Cust) (String)<br>
 * <b>22</b> 工程师经度(lng) (String)<br>
 * <b>23</b> 工程师纬度(lat) (String)<br>
 * <b>24</b> 服务网点码(SellUnit) (String)<br>
 * <b>25</b> 是否已阅(hasRead) (boolean)<br>
 * <b>26</b> 位置信息(latLngPos) (String)<br>
 * <b>27</b> 业务代码(FaultListCode) (String)<br>
 * <b>28</b> 业务性质 (SellKind) (String)<br>
 * <b>29</b> (SwitchIf) 是否为转报工单 1为转报 (int)<br>
 * <b>30</b> 报单时间( receiverTime ) (long)<br>
 * <b>31</b> 选择机型判断是否为手机(isEngineerMachine) (boolean)<br>
 * <b>32</b> 是否换货 0为没换货1为换货 2为退货(ChgMachineFlag) (int)<br>
 * <b>33</b> 缺货信息(LackGoodInfo) (String)<br>
 * <b>34</b> 延时标志(DelayDate) (String)<br>
 * <b>35</b> 延时标志时间(DelayTime) (String)<br>
 * <b>36</b> 延时备注(DelayRemark) (String)<br>
 * <b>37</b> 来电显示(TelSource) (String)<br>
 * <b>38</b> 故障代码(ServiceCauseCode) (String)<br>
 * <b>39</b> 预约日期(PreOrderDate) (String)<br>
 * <b>40</b> 预约时间(PreOrderTime) (String)<br>
 * <b>41</b> 工单处理状态(dealState) (int)<br>
 * <b>42</b> 维修费(ServiceCost) (float)<br>
 * <b>43</b> 配件费(GoodsCost) (float)<br>
 * <b>44</b> 出车费(TranveCost) (float)<br>
 * <b>45</b> 服务备注(ServiceRemark) (String)<br>
 * <b>46</b> 服务过程(ServiceProcess) (String)<br>
 * <b>47</b> 用户年龄(userAge) (int)<br>
 * <b>48</b> 收费金额(BillMoney) (int)<br>
 * <b>49</b> 图片数量(photonum) (int)<br>
 * <b>50</b> 图片上传时间(phototime) (String)<br>
 * <b>51</b> 客户家用人口数量(userPersons) (int)<br>
 * <b>52</b> 用户经济情况(userEconomy) (int)<br>
 * <b>53</b> 用户工作性质(userJob) (int)<br>
 * <b>54</b> 用户家用取暖(userWater) (int)<br>
 * <b>55</b> 是否用户自购(userSelfBuyFlag)<br>
 * <b>56</b> 完工时间拼装（MobFinishDate）<br>
 * <b>57</b>工程师ID(userId)<br>
 * 
 */
@DatabaseTable(tableName = "WorkSheet")
public class WorkSheet extends BaseBean {

	/** 切换工单 转报 */
	public static final transient int SWITCH_IN = 1;
	/** 切换工单 原有 */
	public static final transient int SWITCH_OUT = 0;
	/** 切换工单 延时 */
	public static final transient int SWITCH_DELAY = 2;

	/** 手机 无更换 0 == MACHINE_NONE **/
	public static final transient int MACHINE_NONE = 0;
	/** 手机 已更换 1 == MACHINE_CHANGE **/
	public static final transient int MACHINE_CHANGE = 1;
	/** 手机 已退换 2 == MACHINE_RETURN **/
	public static final transient int MACHINE_RETURN = 2;
	/** 工单状态 等待处理 1 == STATE_NOT_PROCESS **/
	public static final transient int STATE_NOT_PROCESS = 1;
	/** 工单状态 处理中 2 == STATE_PROCESSING **/
	public static final transient int STATE_PROCESSING = 2;

	/** 13 工单预约新时间 */
	public static final transient int DEAL_ORDER_NEWTIME = 13;
	/** 14 缺少配件 */
	public static final transient int DEAL_LOSE_ACCESSORY = 14;
	/** 15 工单上传中 */
	public static final transient int DEAL_UPLOADING = 15;
	/** 16 工单上传完成 */
	public static final transient int DELA_UPLOAD_OK = 16;


	/** FID */
	@DatabaseField(id = true)
	private String FID;

	/** 工单号码 */
	@DatabaseField
	private String SheetCode;

	/** 工程师手机号 */
	@DatabaseField
	private String EngineerMobile;

	/** 客户姓名 */
	@DatabaseField
	private String yName;

	/** 客户电话1 */
	@DatabaseField
	private String yTel;

	/** 客户电话2 */
	@DatabaseField
	private String yTel1;

	/** 客户地址 */
	@DatabaseField
	private String yAddress;

	/** 调度备注 */
	@DatabaseField
	private String SendOrder;

	/** 厂商编号 */
	@DatabaseField
	private String cCodeNo;

	/** 品牌编号 */
	@DatabaseField
	private String pCodeNo;

	/** 订单类型 */
	@DatabaseField
	private String OrderType;

	/** 机型编号 */
	@DatabaseField
	private String TypeCode;

	/** 机型对应公司字母 */
	@DatabaseField
	private transient String TypeComanyCode;

	/** 条码号 */
	@DatabaseField
	private String InBarCode;

	/** 购机时间 */
	@DatabaseField
	private String BuyDate;

	/** 机器服务等级 */
	@DatabaseField
	private String ServiceLevelCode;

	/** 派工时间 */
	@DatabaseField
	private String SendDate;

	/** 工单状态 */
	@DatabaseField(defaultValue = "1")
	private int APPState = 1;

	/** 配件标志 */
	@DatabaseField
	private String KindCode;

	/** 客户经度 */
	@DatabaseField
	private transient String lng_Cust;

	/** 客户纬度 */
	@DatabaseField
	private transient String lat_Cust;

	/** 工程师经度 */
	@DatabaseField
	private String lng;

	/** 工程师纬度 */
	@DatabaseField
	private String lat;

	/** 服务网点码 */
	@DatabaseField
	private String SellUnit;

	/** 是否已阅 */
	@DatabaseField
	private transient boolean hasRead;

	/** 故障代码 */
	@DatabaseField
	private String ServiceCauseCode;

	/** 换货标志 */
	@DatabaseField
	private int ChgMachineFlag;

	/** 业务代码 */
	@DatabaseField
	private String FaultListCode;

	/** 业务性质 */
	@DatabaseField(defaultValue = "0")
	private String SellKind;

	/** 是否为转报工单 1为转报 0为没转报 2为延时工单 */
	@DatabaseField
	private int SwitchIf = SWITCH_IN;

	/** 工单报单时间 */
	@DatabaseField
	private transient long receiverTime;

	/** 是否为手机 */
	@DatabaseField
	private transient boolean isEngineerMachine;

	/** 缺货信息 */
	@DatabaseField
	private String LackGoodInfo;

	/** 延时时间 */
	@DatabaseField
	private String DelayDate;
	/** 延时标注时间 */
	@DatabaseField
	private String DelayTime;
	/** 延时信息 */
	@DatabaseField
	private String DelayRemark;

	/** 来电显示号码源 */
	@DatabaseField
	private String TelSource;

	/** 工单处理状态 */
	@DatabaseField
	private transient int dealState;

	/** 普通预约日期 */
	@DatabaseField
	private String PreOrderDate;

	/** 普通预约时间 */
	@DatabaseField
	private String PreOrderTime;

	/** 维修类型 */
	@DatabaseField
	private String ServiceProcess;

	/** 维修费 */
	@DatabaseField
	private float ServiceCost;

	/** 配件费 */
	@DatabaseField
	private float GoodsCost;

	/** 出车费 */
	@DatabaseField
	private float TranveCost;

	/** 维修意见 */
	@DatabaseField
	private String ServiceRemark;

	/** 收费金额 */
	@DatabaseField
	private int BillMoney;

	/** 图片数量 **/
	@DatabaseField
	private int photonum;

	/** 图片上传时间 **/
	@DatabaseField
	private String phototime;

	/** 是否正在上传 **/
	private transient boolean photoUploading;

	/** ------------------------用户调查信息--------------------------- **/
	/** 客户家用人口数量 **/
	@DatabaseField
	private transient int userPersons = -1;
	/** 用户经济情况 **/
	@DatabaseField
	private transient int userEconomy = -1;
	/** 用户工作性质 **/
	@DatabaseField
	private transient int userJob = -1;
	/** 用户家用取暖 **/
	@DatabaseField
	private transient int userWater = -1;
	/** 调查用户id **/
	@DatabaseField
	private transient String userId;

	/** 用户年龄 */
	@DatabaseField
	private transient int userAge = -1;

	/** 是否用户自购 **/
	@DatabaseField
	private transient boolean userSelfBuyFlag;
	/** 完工时间拼装 **/
	@DatabaseField
	private String MobFinishDate;

	/** ----------------------下载工单按in查询处理----------------------------- **/
	/***
	 * 批量查询工单 in FID 字段
	 * 
	 * @param appids
	 *            需要查询的数据库数据id
	 * @return
	 */
	public static List<WorkSheet> getOrderInFids(ArrayList<String> appids) {
		// Passes the whole id list to the inherited in-column helper, so a batch of downloaded ids
		// is looked up in one call instead of one lookup per id. The literal "FID" must equal the
		// field name, because ORMLite names columns after fields by default; renaming the field
		// would break this string and the other finders' literals.
		return findInColumnName(WorkSheet.class, "FID", appids);
	}

	/***
	 * 根据FID查询本地数据库中对应的工单
	 * 
	 * @param queryfid
	 *            工单的FID值
	 * @return
	 */
	public static WorkSheet getOrderSheetByFid(String queryfid) {
		// FID is the primary key (id = true), so at most one row can match, and the first-match
		// helper returns that row.
		return findFirstByColumn(WorkSheet.class, "FID", queryfid);
	}

	/**
	 * 根据手机号获取该手机号对应工程师的所有工单
	 * **/
	public static List<WorkSheet> getOrderSheetByMobile(String mobile) {
		// Returns the engineer's orders whatever their APPState or dealState; the variant below
		// narrows this by state.
		return findByColumnName(WorkSheet.class, "EngineerMobile", mobile);
	}

	/**
	 * 获取该手机号对应工程师未处理工单 **/
	public static List<WorkSheet> getOrderSheetByMobileAndUnDeal(String mobile) {
		// Combines two equality conditions, engineer mobile and APPState. STATE_NOT_PROCESS + ""
		// turns the constant 1 into the text "1", because the helper takes column values as
		// strings.
		List<WorkSheet> worksheets = findByColumnNameAnd(WorkSheet.class,
				"EngineerMobile", mobile, "APPState", STATE_NOT_PROCESS + "");
		return worksheets;
	}

	/** 工单提交中的工单 **/
	public static List<WorkSheet> getOrderSheetByUplodaing() {
		// Selects orders whose dealState equals DEAL_UPLOADING, passed as "15". This queries
		// dealState, the column set through setDealState, not APPState.
		return findByColumnName(WorkSheet.class, "dealState", DEAL_UPLOADING
				+ "");
	}

	/** 已处理或正在处理的工单 15或者16 **/
	public static List<WorkSheet> getOrderSheetByUplodaingOrOk() {
		// Either of two dealState values matches, DELA_UPLOAD_OK ("16") or DEAL_UPLOADING ("15"),
		// so orders still being submitted and those already submitted come back together. Codes 13
		// and 14 are not included.
		return findByColumnNameOr(WorkSheet.class, "dealState",
				DELA_UPLOAD_OK + "", DEAL_UPLOADING + "");
	}

	/**** 删除工单对象本身 **/
	@Override
	public void delete() {
		// Overrides the BaseBean hook by passing this instance to the inherited deleteObject
		// helper.
		deleteObject(this);
	}

	/**** 保存工单对象本身 **/
	@Override
	public void save() {
		// Overrides the BaseBean hook by passing this instance to the inherited saveObject helper.
		// FID, as the id column, is what identifies the stored row.
		saveObject(this);
	}

	/**
	 * FID is the primary key column, and it is the value the single-order lookup matches on.
	 */
	public String getFID() {
		return FID;
	}

	/**
	 * Changing FID on a loaded object points it at a different primary key, because FID is the id
	 * column.
	 */
	public void setFID(String fID) {
		FID = fID;
	}

	public String getSheetCode() {
		return SheetCode;
	}

	public void setSheetCode(String sheetCode) {
		SheetCode = sheetCode;
	}

	/**
	 * EngineerMobile is the column that both mobile-based finders query.
	 */
	public String getEngineerMobile() {
		return EngineerMobile;
	}

	public void setEngineerMobile(String engineerMobile) {
		EngineerMobile = engineerMobile;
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

	public String getyTel1() {
		return yTel1;
	}

	public void setyTel1(String yTel1) {
		this.yTel1 = yTel1;
	}

	public String getyAddress() {
		return yAddress;
	}

	public void setyAddress(String yAddress) {
		this.yAddress = yAddress;
	}

	public String getSendOrder() {
		return SendOrder;
	}

	public void setSendOrder(String sendOrder) {
		SendOrder = sendOrder;
	}

	public String getcCodeNo() {
		return cCodeNo;
	}

	public void setcCodeNo(String cCodeNo) {
		this.cCodeNo = cCodeNo;
	}

	public String getpCodeNo() {
		return pCodeNo;
	}

	public void setpCodeNo(String pCodeNo) {
		this.pCodeNo = pCodeNo;
	}

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}

	public String getInBarCode() {
		return InBarCode;
	}

	public void setInBarCode(String inBarCode) {
		InBarCode = inBarCode;
	}

	public String getBuyDate() {
		return BuyDate;
	}

	public void setBuyDate(String buyDate) {
		BuyDate = buyDate;
	}

	public String getServiceLevelCode() {
		return ServiceLevelCode;
	}

	public void setServiceLevelCode(String serviceLevelCode) {
		ServiceLevelCode = serviceLevelCode;
	}

	public String getSendDate() {
		return SendDate;
	}

	public void setSendDate(String sendDate) {
		SendDate = sendDate;
	}

	/**
	 * Reads the APPState column. A new object starts at 1 (STATE_NOT_PROCESS), and the column also
	 * declares a default of "1". So an order whose state was never changed is returned by
	 * getOrderSheetByMobileAndUnDeal.
	 */
	public int getAppState() {
		return APPState;
	}

	/**
	 * Expected values are STATE_NOT_PROCESS (1) and STATE_PROCESSING (2). Any value other than 1
	 * drops the order from the undealt-order query once saved.
	 */
	public void setAppState(int appState) {
		APPState = appState;
	}

	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public String getLng_Cust() {
		return lng_Cust;
	}

	public void setLng_Cust(String lng_Cust) {
		this.lng_Cust = lng_Cust;
	}

	public String getLat_Cust() {
		return lat_Cust;
	}

	public void setLat_Cust(String lat_Cust) {
		this.lat_Cust = lat_Cust;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getTypeComanyCode() {
		return TypeComanyCode;
	}

	public void setTypeComanyCode(String typeComanyCode) {
		TypeComanyCode = typeComanyCode;
	}

	public String getSellUnit() {
		return SellUnit;
	}

	public void setSellUnit(String sellUnit) {
		SellUnit = sellUnit;
	}

	/**
	 * hasRead is a boolean column that starts false on every new object, so an order reads as
	 * unread until setHasRead(true) is stored.
	 */
	public boolean isHasRead() {
		return hasRead;
	}

	public void setHasRead(boolean hasRead) {
		this.hasRead = hasRead;
	}

	public String getServiceCauseCode() {
		return ServiceCauseCode;
	}

	public void setServiceCauseCode(String serviceCauseCode) {
		ServiceCauseCode = serviceCauseCode;
	}

	/**
	 * ChgMachineFlag takes MACHINE_NONE (0), MACHINE_CHANGE (1) or MACHINE_RETURN (2). A new
	 * object reads 0, meaning no exchange.
	 */
	public int getChgMachineFlag() {
		return ChgMachineFlag;
	}

	public void setChgMachineFlag(int chgMachineFlag) {
		ChgMachineFlag = chgMachineFlag;
	}

	public String getFaultListCode() {
		return FaultListCode;
	}

	public void setFaultListCode(String faultListCode) {
		FaultListCode = faultListCode;
	}

	/**
	 * SellKind declares a column default of "0", but the Java field starts as null, so a new,
	 * unsaved object returns null here.
	 */
	public String getSellKind() {
		return SellKind;
	}

	public void setSellKind(String sellKind) {
		SellKind = sellKind;
	}

	/**
	 * SwitchIf takes SWITCH_OUT (0), SWITCH_IN (1) or SWITCH_DELAY (2). The field starts at
	 * SWITCH_IN, so a newly built order counts as forwarded unless set otherwise; the column
	 * itself declares no default.
	 */
	public int getSwitchIf() {
		return SwitchIf;
	}

	public void setSwitchIf(int switchIf) {
		SwitchIf = switchIf;
	}

	public long getReceiverTime() {
		return receiverTime;
	}

	public void setReceiverTime(long receiverTime) {
		this.receiverTime = receiverTime;
	}

	public boolean isEngineerMachine() {
		return isEngineerMachine;
	}

	public void setEngineerMachine(boolean isEngineerMachine) {
		this.isEngineerMachine = isEngineerMachine;
	}

	public String getLackGoodInfo() {
		return LackGoodInfo;
	}

	public void setLackGoodInfo(String lackGoodInfo) {
		LackGoodInfo = lackGoodInfo;
	}

	public String getDelayDate() {
		return DelayDate;
	}

	public void setDelayDate(String delayDate) {
		DelayDate = delayDate;
	}

	public String getDelayTime() {
		return DelayTime;
	}

	public void setDelayTime(String delayTime) {
		DelayTime = delayTime;
	}

	public String getDelayRemark() {
		return DelayRemark;
	}

	public void setDelayRemark(String delayRemark) {
		DelayRemark = delayRemark;
	}

	public String getTelSource() {
		return TelSource;
	}

	public void setTelSource(String telSource) {
		TelSource = telSource;
	}

	/**
	 * dealState carries the DEAL_ codes 13 to 16, and it is the column both upload finders query.
	 * It starts at 0, which none of those codes use, so a fresh order matches neither finder.
	 */
	public int getDealState() {
		return dealState;
	}

	/**
	 * Setting DEAL_UPLOADING (15) makes a saved order appear in both upload finders.
	 * DELA_UPLOAD_OK (16) makes it appear only in getOrderSheetByUplodaingOrOk.
	 */
	public void setDealState(int dealState) {
		this.dealState = dealState;
	}

	public String getPreOrderDate() {
		return PreOrderDate;
	}

	public void setPreOrderDate(String preOrderDate) {
		PreOrderDate = preOrderDate;
	}

	public String getPreOrderTime() {
		return PreOrderTime;
	}

	public void setPreOrderTime(String preOrderTime) {
		PreOrderTime = preOrderTime;
	}

	public String getServiceProcess() {
		return ServiceProcess;
	}

	public void setServiceProcess(String serviceProcess) {
		ServiceProcess = serviceProcess;
	}

	/**
	 * ServiceCost, GoodsCost and TranveCost are separate float columns, and the class stores no
	 * derived total of them.
	 */
	public float getServiceCost() {
		return ServiceCost;
	}

	public void setServiceCost(float serviceCost) {
		ServiceCost = serviceCost;
	}

	public float getGoodsCost() {
		return GoodsCost;
	}

	public void setGoodsCost(float goodsCost) {
		GoodsCost = goodsCost;
	}

	public float getTranveCost() {
		return TranveCost;
	}

	public void setTranveCost(float tranveCost) {
		TranveCost = tranveCost;
	}

	public String getServiceRemark() {
		return ServiceRemark;
	}

	public void setServiceRemark(String serviceRemark) {
		ServiceRemark = serviceRemark;
	}

	/**
	 * BillMoney is an int, unlike the three float fees, so any fractional amount must be rounded
	 * before it is passed to setBillMoney.
	 */
	public int getBillMoney() {
		return BillMoney;
	}

	public void setBillMoney(int billMoney) {
		BillMoney = billMoney;
	}

	/**
	 * photonum and phototime are stored columns, unlike the photoUploading flag below.
	 */
	public int getPhotonum() {
		return photonum;
	}

	public void setPhotonum(int photonum) {
		this.photonum = photonum;
	}

	public String getPhototime() {
		return phototime;
	}

	public void setPhototime(String phototime) {
		this.phototime = phototime;
	}

	public boolean isPhotoUploading() {
		return photoUploading;
	}

	public void setPhotoUploading(boolean photoUploading) {
		this.photoUploading = photoUploading;
	}

	/**
	 * The survey fields userPersons, userEconomy, userJob, userWater and userAge start at -1
	 * instead of Java's default 0. That lets a reader tell an unanswered item from a stored 0.
	 */
	public int getUserPersons() {
		return userPersons;
	}

	public void setUserPersons(int userPersons) {
		this.userPersons = userPersons;
	}

	public int getUserEconomy() {
		return userEconomy;
	}

	public void setUserEconomy(int userEconomy) {
		this.userEconomy = userEconomy;
	}

	public int getUserJob() {
		return userJob;
	}

	public void setUserJob(int userJob) {
		this.userJob = userJob;
	}

	public int getUserAge() {
		return userAge;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public int getUserWater() {
		return userWater;
	}

	public void setUserWater(int userWater) {
		this.userWater = userWater;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isUserSelfBuyFlag() {
		return userSelfBuyFlag;
	}

	public void setUserSelfBuyFlag(boolean userSelfBuyFlag) {
		this.userSelfBuyFlag = userSelfBuyFlag;
	}

	public String getMobFinishDate() {
		return MobFinishDate;
	}

	public void setMobFinishDate(String mobFinishDate) {
		MobFinishDate = mobFinishDate;
	}

	/**
	 * @return the latLngPos
	 */
	public String getLatLngPos() {
		// latLngPos is declared after its accessors, which Java allows. Like the customer
		// coordinates, it is a transient string column.
		return latLngPos;
	}

	/**
	 * @param latLngPos
	 *            the latLngPos to set
	 */
	public void setLatLngPos(String latLngPos) {
		this.latLngPos = latLngPos;
	}

	/*** 位置信息 ***/
	@DatabaseField
	private transient String latLngPos;

}
