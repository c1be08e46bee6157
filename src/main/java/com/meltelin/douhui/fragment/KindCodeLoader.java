/*
 * Looks up a kind record by its code on a background thread and then writes its kind name into the
 * fragment's kind name field; onActivityCreated starts it with the sheet's kind code as the only
 * parameter.
 */
package com.meltelin.douhui.fragment;

import android.os.AsyncTask;

import com.meltelin.kuaike.bean.KindCodeTab;

class KindCodeLoader extends AsyncTask
{
	final DetailInstallFragment fragment;
	KindCodeLoader(DetailInstallFragment fragment)
	{
		this.fragment = fragment;
	}
	protected KindCodeTab queryKindCode(String... params)
	{
		return KindCodeTab.getKindCodeByCode(params[0]);
	}
	
	protected void showKindName(final KindCodeTab ktab)
	{
		super.onPostExecute(ktab);
		if (ktab != null && fragment.kindNameInput != null)
		{
			fragment.kindNameInput.setText(ktab.getKindName());
		}
	}
    
	@Override
	protected Object doInBackground(Object... params) 
	{
		return queryKindCode((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) 
	{
		showKindName((KindCodeTab)result);
	}
}
