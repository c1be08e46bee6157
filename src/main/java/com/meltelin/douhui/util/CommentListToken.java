/*
 * Gson TypeToken carrying ArrayList<Comment>, so a JSON array can be parsed into a list of
 * comments.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.Comment;

import java.util.ArrayList;

class CommentListToken extends TypeToken<ArrayList<Comment>>
{
	final JsonUtil owner;
	
	CommentListToken( JsonUtil owner )
	{
		this.owner = owner;
	}

}
