/*
 * Reacts to the self-buy checkbox of DetailInstallFragment: checking it hides the goods layout,
 * empties all five price fields and recomputes the total, while unchecking it only shows the
 * layout again without restoring the cleared prices.
 */
package com.meltelin.douhui.fragment;

import android.view.View;
import android.widget.CompoundButton;

class InstallCheckListener implements CompoundButton.OnCheckedChangeListener 
{
	final DetailInstallFragment fragment;
	InstallCheckListener(DetailInstallFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		if(isChecked)
		{
			fragment.goodsLayout.setVisibility(View.GONE);
			fragment.rifengGoodsPrice.setText("");
			fragment.tianyinGoodsPrice.setText("");
			fragment.jinghuaGoodsPrice.setText("");
			fragment.dunyunGoodsPrice.setText("");
			fragment.otherGoodsPrice.setText("");
			
			fragment.updateTotal();
		}
		else
		{
			fragment.goodsLayout.setVisibility(View.VISIBLE);
		}
	}
}
