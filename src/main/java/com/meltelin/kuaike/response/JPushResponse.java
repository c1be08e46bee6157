/*
 * Lists the push commands, each pairing a string code with a remark, and looks a command up by its
 * code.
 */
package com.meltelin.kuaike.response;

/***
 * 极光推送相关的指令
 * 
 */
public enum JPushResponse {

	/** 后台有新工单 */
	NEW_ORDER("1", "后台有新工单"), UPDATE_STATE("2", "后台有强制状态变更"), NEW_MSG("3", "后台有新消息"), FORCE_EXIT(
			"4", "用户已在其他地方登录"),DB_UPDATE("5", "字典更新");

	private String CMD = null;
	private String remark = null;

	private JPushResponse(String Cmd, String remark) {
		this.CMD = Cmd;
		this.remark = remark;
	}

	/**
	 * Scans values() in declaration order, comparing each stored code with cmd; "5" gives
	 * DB_UPDATE, and a null or unknown cmd returns null.
	 */
	public static JPushResponse getMsgById(String cmd) {
		for (JPushResponse r : JPushResponse.values()) {
			if (r.CMD.equals(cmd)) {
				return r;
			}
		}
		return null;
	}

	public String getCMd() {
		return CMD;
	}

}
