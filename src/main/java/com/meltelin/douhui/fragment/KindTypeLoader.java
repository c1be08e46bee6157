/*
 * Looks up a kind type on a background thread by type code and company code, passed as params[0]
 * and params[1] in that order, then writes its type name into the fragment's type name field; a
 * null result leaves the field unchanged.
 */
package com.meltelin.douhui.fragment;

import android.os.AsyncTask;

import com.meltelin.kuaike.bean.KindTypeTab;

class KindTypeLoader extends AsyncTask
{
	final DetailInstallFragment fragment;
	KindTypeLoader(DetailInstallFragment fragment)
	{
		this.fragment = fragment;
	}
	protected KindTypeTab queryKindType(String... params)
	{
		return KindTypeTab.findKindByTypeAndCompany(params[0], params[1]);
	}
	
	protected void showTypeName(final KindTypeTab ktab)
	{
		super.onPostExecute(ktab);
		if (ktab != null && fragment.kindNameInput != null)
		{
			fragment.typeNameInput.setText(ktab.getTypeName());
		}
	}
    
	@Override
	protected Object doInBackground(Object... params) 
	{
		return queryKindType((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) 
	{
		showTypeName((KindTypeTab)result);
	}
}
