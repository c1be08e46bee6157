/*
 * Holds one stored message as an ORMLite entity. MsgID, marked id=true, is the primary key the
 * database matches on, while time, type and text are plain String columns read and written through
 * getters and setters with no checks.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;

public class MsgList {
    /*消息ID*/
    @DatabaseField(id=true)
    private int MsgID;
    
    /*消息时间*/
    @DatabaseField
    private String MsgTime;
    
    /*消息类型*/
    @DatabaseField
    private String  MsgType;
    
    /*消息*/
    @DatabaseField
    private String Msg;

    
    public String getMsg() {
        return Msg;
    }

    public int getMsgID() {
        return MsgID;
    }

    public String getMsgTime() {
        return MsgTime;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setMsgID(int msgID) {
        MsgID = msgID;
    }

    public void setMsgTime(String msgTime) {
        MsgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

}
