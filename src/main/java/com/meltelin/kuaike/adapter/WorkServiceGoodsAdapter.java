/*
 * Lists the goods used in a service, showing name, code, quantity, unit price and line total, with
 * a delete action that first asks for confirmation in a dialog. setData sets the list and a
 * repairSwitch: 0 shows real prices and any other value shows zero. getCountPrice adds up price
 * times quantity using the switch value it is passed, not the stored one. A confirmed delete calls
 * the item's own delete and then the listener, but leaves the adapter's list alone, so the caller
 * has to supply fresh data through setData.
 */
package com.meltelin.kuaike.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.kuaike.bean.ServiceGoods;

import java.util.List;

public class WorkServiceGoodsAdapter extends BaseAdapter {
	Activity activity;
	onDeleteGoodsListener listener = null;
	public WorkServiceGoodsAdapter(Activity activity,
			LayoutInflater inflater, onDeleteGoodsListener listener) {
		this.inflater = inflater;
		this.activity = activity;
		this.listener = listener;
	}

	private LayoutInflater inflater = null;
	private List<ServiceGoods> list = null;
	private int size = 0;
	/**
	 * Defaults to 1, so prices show as zero until setData passes 0.
	 */
	private int repairSwitch = 1;

	@Override
	public int getCount() {
		return size;
	}

	/**
	 * With switch 0, goods at 2.5 x 4 and 1.0 x 3 give 10.0 + 3.0 = 13.0; any other value, or no
	 * list, returns 0.0.
	 */
	public float getCountPrice(int repairSwitch) {
		float ret = 0.0f;

		if (list != null) {
			if (repairSwitch == 0) {
				for (ServiceGoods goods : list) {
					float price = goods.getGoodsPrice();
					ret += (price * goods.getGoodsNum());
				}
			}
		}
		return ret;
	}

	@Override
	public ServiceGoods getItem(int position) {
		if (position > -1 && position < size) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsHolder holder = null;
		if (convertView == null) {
			holder = new GoodsHolder();
			convertView = inflater.inflate(R.layout.work_service_goods_item,
					null);
			holder.codeText = (TextView) convertView
					.findViewById(R.id.goods_no_text);
			holder.countPriceText = (TextView) convertView
					.findViewById(R.id.countprice_text);
			holder.countText = (TextView) convertView
					.findViewById(R.id.goods_count_text);
			holder.delete = (LinearLayout) convertView
					.findViewById(R.id.goods_delete_layout);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.price_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);

			convertView.setTag(holder);

		} else {
			holder = (GoodsHolder) convertView.getTag();
		}

		final ServiceGoods item = getItem(position);
		if (item != null) {
			holder.nameText.setText(item.getGoodsName());
			holder.countText.setText(String.valueOf(item.getGoodsNum()));
			float price = item.getGoodsPrice();
			// Zeroing the price here also makes the line total zero, since the total is price
			// times quantity.
			if (repairSwitch != 0) {
				price = 0.0f;
			}
			holder.priceText.setText(String.valueOf(price));
			String countPriceStr = activity.getResources().getString(
					R.string.price_string, price * item.getGoodsNum());
			holder.countPriceText.setText(countPriceStr);

			holder.codeText.setText(item.getGoodCode());
			holder.delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					TwoButtonDialog dlg = new TwoButtonDialog(activity,
							"确认删除配件?");
					dlg.setSureListener(new ConfirmListener() {

						@Override
						public void onSure() {
							// The item stays in this adapter's list and the size is unchanged; the
							// listener must reload the data.
							item.delete();
							if (listener!=null) {
								listener.onDelete();
							}
						}
					}).show();
				}
			});

		}
		return convertView;
	}

	/**
	 * Clears the held list object in place and resets the size without refreshing the view.
	 */
	public void release() {
		size = 0;
		if (list != null) {
			list.clear();
			list = null;
		}
	}

	/**
	 * Unlike release, this replaces the list without clearing the old one and does not call
	 * notifyDataSetChanged.
	 */
	public void setData(List<ServiceGoods> list, int repairSwitch) {
		this.repairSwitch = repairSwitch;
		this.list = list;
		size = this.list == null ? 0 : this.list.size();
	}

	class GoodsHolder {
		TextView nameText;
		TextView codeText;
		TextView countText;
		TextView priceText;
		TextView countPriceText;
		LinearLayout delete;
	}

	public interface onDeleteGoodsListener {
		void onDelete();
	}

}
