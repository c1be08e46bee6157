/*
 * Gson TypeToken carrying the generic type ArrayList<ChatGroupModel>, so a JSON array can be
 * parsed into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.ChatGroupModel;

import java.util.ArrayList;

class ChatGroupListToken extends TypeToken<ArrayList<ChatGroupModel>>
{
	final JsonUtil owner;

	ChatGroupListToken(JsonUtil owner)
	{
		this.owner = owner;
	}

}
