/*
 * Holds one JsonUtil and one Gson for the process, created when this class is first used.
 */
package com.meltelin.douhui.util;

import com.google.gson.Gson;

class GlobalHolder
{
	static JsonUtil manager = new JsonUtil();
	static Gson gson = new Gson();
}
