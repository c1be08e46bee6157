/*
 * Gson TypeToken carrying ArrayList<MsgList>, so a JSON array can be parsed into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.kuaike.bean.MsgList;

import java.util.ArrayList;

class MsgListToken extends TypeToken<ArrayList<MsgList>>
{
	final JsonUtil owner;

	MsgListToken(JsonUtil owner)
	{
		this.owner = owner;
	}
}
