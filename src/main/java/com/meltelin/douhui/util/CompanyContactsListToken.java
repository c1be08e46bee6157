/*
 * Gson TypeToken carrying ArrayList<CompanyContacts>, so a JSON array can be parsed into that list
 * type.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.CompanyContacts;

import java.util.ArrayList;

class CompanyContactsListToken extends TypeToken<ArrayList<CompanyContacts>>
{
	final JsonUtil owner;

	CompanyContactsListToken(JsonUtil owner)
	{
		this.owner = owner;
	}

}
