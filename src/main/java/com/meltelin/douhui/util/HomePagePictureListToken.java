/*
 * Gson TypeToken carrying ArrayList<HomePagePicture>, so a JSON array can be parsed into that list
 * type.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.HomePagePicture;

import java.util.ArrayList;

class HomePagePictureListToken extends TypeToken<ArrayList<HomePagePicture>>
{
	final JsonUtil owner;
	
	HomePagePictureListToken( JsonUtil owner )
	{
		this.owner = owner;
	}

}
