/*
 * Gson TypeToken carrying ArrayList<Recommend>, so a JSON array can be parsed into that list type.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.Recommend;

import java.util.ArrayList;

class RecommendListToken extends TypeToken<ArrayList<Recommend>>
{
	final JsonUtil owner;
	
	RecommendListToken( JsonUtil owner )
	{
		this.owner = owner;
	}

}
