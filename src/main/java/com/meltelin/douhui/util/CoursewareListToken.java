/*
 * Gson TypeToken carrying ArrayList<Courseware>, so a JSON array can be parsed into that list
 * type.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.Courseware;

import java.util.ArrayList;

class CoursewareListToken extends TypeToken<ArrayList<Courseware>>
{
	final JsonUtil owner;
	
	CoursewareListToken( JsonUtil owner )
	{
		this.owner = owner;
	}

}
