/*
 * Gson TypeToken carrying ArrayList<CommonType>, so a JSON array can be parsed into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.CommonType;

import java.util.ArrayList;

class CommonTypeListToken extends TypeToken<ArrayList<CommonType>>
{
	final JsonUtil owner;

	CommonTypeListToken(JsonUtil owner)
	{
		this.owner = owner;
	}
}
