/*
 * Mutable holder for one database change, carrying a table name, one of the three operator
 * constants as a plain string, a row identifier and a JSON payload, each set and read through
 * plain accessors.
 */
package com.meltelin.kuaike.response;

import com.meltelin.douhui.util.Logger;

public class UpDateDbResponse
{
	public static final transient String OPERATOR_INSERT = "INSERT";
	public static final transient String OPERATOR_UPDATE = "UPDATE";
	public static final transient String OPERATOR_DELETE = "DELETE";
	private String TableName;
	private String Operator;
	private String FID;
	private String JsonValue;

	public String getFID()
	{
		return FID;
	}

	public String getJsonValue()
	{
		return JsonValue;
	}

	public String getOperator()
	{
		return Operator;
	}

	public String getTableName()
	{
		return TableName;
	}

	public void print()
	{
		// FID is left out of the logged line, and an unset field prints as the text null.
		Logger.log("tableName:" + TableName + " operate:" + Operator + " jsonValue :" + JsonValue);
	}

	public void setFID(String value)
	{
		FID = value;
	}

	public void setJsonValue(String value)
	{
		JsonValue = value;
	}

	public void setOperator(String value)
	{
		Operator = value;
	}

	public void setTableName(String value)
	{
		TableName = value;
	}
}
