/*
 * Carries a forced order-state change: Status, a DelayCode with PreOrderDate and PreOrderTime, and
 * SheetCode and FID. The FORCE_* constants hold one-digit Status values, and the DELAY_* constants
 * pair two-digit delay codes with their remark texts. getRemarkByDelayCode uses those pairs to
 * turn a delay code into a remark.
 */
package com.meltelin.kuaike.response;

/***
 * 强制更改单据状态的实体类
 * 
 */
public class CRMForceChangeOrderResponse {

	/*** 当前状态更改为另约时间 */
	public transient static final String FORCE_UPDATE_TIME = "1";
	/*** 返回发单 */
	public transient static final String FORCE_RETURN_SEND = "2";
	/*** 竣工 */
	public transient static final String FORCE_FINSH_ORDER = "4";
	/*** 只让工单状态变更为无效 */
	public transient static final String FORCE_INVALID = "7";
	/*** 另约时间 */
	public transient static final String DELAY_NEWTIME = "01";
	/*** 另约时间 */
	public transient static final String DELAY_MSG_NEWTIME = "另约时间";
	/*** 缺维修配件 */
	public transient static final String DELAY_LOSE_ACCESSORY = "02";
	/*** 缺维修配件 */
	public transient static final String DELAY_MSG_LOSE_ACCESSORY = "缺维修配件";
	/*** 联系不上用户 */
	public transient static final String DELAY_NOT_CONTACT_USER = "06";
	/*** 联系不上用户 */
	public transient static final String DELAY_MSG_NOT_CONTACT_USER = "联系不上用户";

	private String Status;
	/**
	 * getRemarkByDelayCode gives a remark only when this value is "01", "02" or "06"; any other
	 * value, or null, gives null.
	 */
	private String DelayCode;
	private String PreOrderDate;
	private String PreOrderTime;
	private String SheetCode;
	private String FID;

	/**
	 * 通过延迟代码获取备注信息
	 * 
	 * @param dateCode
	 * @return
	 */
	public static String getRemarkByDelayCode(String dateCode) {
		// The constant is on the left of each equals, so a null dateCode returns null instead of
		// throwing. "02" gives 缺维修配件, but "2" matches nothing, because delay codes are two-digit
		// strings.
		String remarkString = null;
		if (DELAY_NEWTIME.equals(dateCode)) {
			remarkString = DELAY_MSG_NEWTIME;
		} else if (DELAY_LOSE_ACCESSORY.equals(dateCode)) {
			remarkString = DELAY_MSG_LOSE_ACCESSORY;
		} else if (DELAY_NOT_CONTACT_USER.equals(dateCode)) {
			remarkString = DELAY_MSG_NOT_CONTACT_USER;
		}
		return remarkString;
	}

	public String getDelayCode() {
		return DelayCode;
	}

	public String getFID() {
		return FID;
	}

	public String getPreOrderDate() {
		return PreOrderDate;
	}

	public String getPreOrderTime() {
		return PreOrderTime;
	}

	public String getSheetCode() {
		return SheetCode;
	}

	public String getStatus() {
		return Status;
	}

	public void setDelayCode(String delayCode) {
		DelayCode = delayCode;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	public void setPreOrderDate(String preOrderDate) {
		PreOrderDate = preOrderDate;
	}

	public void setPreOrderTime(String preOrderTime) {
		PreOrderTime = preOrderTime;
	}

	public void setSheetCode(String sheetCode) {
		SheetCode = sheetCode;
	}

	public void setStatus(String status) {
		Status = status;
	}

}
