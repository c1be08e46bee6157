/*
 * Holds the database file name and the schema version number as shared static settings.
 */
package com.meltelin.douhui;

public class AppDbConfig {
	public static String DB_NAME = "douhui.db";
	public static int DB_VERSION = 15; // 数据库版本号
}
