/*
 * Backs a list of part search results, showing each part's name and code with the search text
 * highlighted, a count the user can raise or lower, and a confirm button. setData stores the list
 * and search string and caches the list size, which getCount and getItem read instead of the list
 * itself. Confirming a row copies the typed unit cost into the item when switchType is 0, passes
 * the item and its count to the addAccessoryListener, then removes the item and refreshes the
 * list.
 */
package com.meltelin.kuaike.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.view.NumbericEditText;
import com.meltelin.kuaike.bean.GadgetCost;

import java.util.List;

public class WorkSearchAccessoryAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * 0 shows the editable user cost in a visible layout; any other value shows the lattice cost
	 * read-only and hides that layout.
	 */
	int switchType = 0;
	addAccessoryListener listener = null;

	private List<GadgetCost> lists = null;
	private String searchStr;
	/**
	 * Cached item count; setData, removeItem and release keep it in step with lists.
	 */
	private int size = 0;
	private ForegroundColorSpan searchSpan = null;
	public WorkSearchAccessoryAdapter(Activity activity,int switchType, LayoutInflater inflater,addAccessoryListener listener) {
		this.inflater = inflater;
		this.switchType = switchType;
		this.listener = listener;
		searchSpan = new ForegroundColorSpan(activity.getResources()
				.getColor(R.color.red_item));
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public GadgetCost getItem(int position) {
		// Positions outside the cached size return null, and getView then leaves that row's
		// contents unchanged.
		if (position > -1 && position < size) {
			return lists.get(position);
		}
		return null;
	}

	final void removeItem(GadgetCost item) {
		if (lists != null) {
			lists.remove(item);
		}
		// Size is recomputed after removal so getCount matches the shortened list before the
		// refresh.
		size = lists == null ? 0 : lists.size();
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccessorHolder holder = null;

		// New rows inflate the layout once and keep their child views in a holder tag; recycled
		// rows reuse the holder.
		if (convertView == null) {
			holder = new AccessorHolder();
			convertView = inflater
					.inflate(R.layout.work_search_list_item, null);
			holder.flagText = (TextView) convertView
					.findViewById(R.id.accessory_flag);
			holder.addImage = (ImageView) convertView
					.findViewById(R.id.add_count);
			holder.decImage = (ImageView) convertView
					.findViewById(R.id.reduce_count);
			holder.danjiaText = (NumbericEditText) convertView
					.findViewById(R.id.danjia_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.accessory_name);

			holder.numText = (TextView) convertView
					.findViewById(R.id.accessory_num);

			holder.sureText = (TextView) convertView
					.findViewById(R.id.add_sure);
			holder.countText = (TextView) convertView
					.findViewById(R.id.accessory_count);
			holder.danjianLayout = (LinearLayout)convertView.findViewById(R.id.danjia_layout);
			convertView.setTag(holder);

		} else {
			holder = (AccessorHolder) convertView.getTag();
		}
		// All three click listeners are set again on every bind, so a recycled row always acts on
		// its current item.
		final GadgetCost item = getItem(position);
		if (item != null) {

			String num = item.getgCodeNo();
			String name = item.getgName();
			if (switchType==0) {
				holder.danjianLayout.setVisibility(View.VISIBLE);
				holder.danjiaText.setText(item.getUserCost());
				holder.danjiaText.setClickable(true);
				holder.danjiaText.setFocusable(true);
			}else {
				
				holder.danjianLayout.setVisibility(View.INVISIBLE);
				holder.danjiaText.setText(item.getLatticeCost());
				holder.danjiaText.setClickable(false);
				holder.danjiaText.setFocusable(false);
			}
			
			holder.countText.setText(String.valueOf(item.getCount()));
			if (TextUtils.isEmpty(item.getAFlag())) {
				holder.flagText.setText("");
			} else {
				holder.flagText.setText("("+ item.getAFlag() +")");
			}

			// Matching ignores case: name "Brake Pad" with search "pad" gives index 6, so
			// characters 6 to 9 are coloured and underlined.
			int nameEdit = -1;
			if (name != null && searchStr != null) {
				nameEdit = name.toUpperCase()
						.indexOf(searchStr.toUpperCase());
			}
			if (nameEdit > -1) {
				SpannableStringBuilder style = new SpannableStringBuilder(name);
				style.setSpan(searchSpan, nameEdit, nameEdit
						+ searchStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new UnderlineSpan(), nameEdit, nameEdit
						+ searchStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.nameText.setText(style);
			} else {
				holder.nameText.setText(name);

			}

			int numEdit = -1;
			// set when the match was only found after removing dashes
			boolean needInc = false;
			if (num != null && searchStr != null) {
				String numNew = num.toUpperCase();
				numEdit = numNew.indexOf(searchStr.toUpperCase());
				// When the code has no direct match, dashes are removed and the search is retried.
				// For code "AB-12" and search "b1", the stripped "AB12" matches at 1 and needInc
				// is set.
				if (numEdit < 0) {
					numEdit = numNew.replace("-", "").indexOf(
							searchStr.toUpperCase());

					if (numEdit > -1) {
						needInc = true;
					}
				}
			}
			if (numEdit > -1) {
				// One is added to the end to cover one removed dash: in the example the end is 2 +
				// 1 + 1 = 4, so "B-1" in the original code is highlighted.
				int len = needInc ? searchStr.length() + numEdit + 1
						: searchStr.length() + numEdit;
				SpannableStringBuilder style = new SpannableStringBuilder(num);
				style.setSpan(searchSpan, numEdit, len,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new UnderlineSpan(), numEdit, len,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.numText.setText(style);

			} else {
				holder.numText.setText(num);
			}

			final TextView countText = holder.countText;
			holder.addImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					item.setCount(item.getCount()+1);
					countText.setText(String.valueOf(item.getCount()));
				}
			});

			holder.decImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The count never drops below 1 from this button.
					if (item.getCount() > 1) {
						item.setCount(item.getCount()-1);
						countText.setText(String.valueOf(item.getCount()));
					}
				}
			});
			final NumbericEditText danjiaText = holder.danjiaText;
			holder.sureText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (listener!=null) {
						if (switchType==0) {
							item.setUserCost(danjiaText.getText().toString());
						}
						listener.addSuccess(item,item.getCount());
					}
					// The item is removed from the list whether or not a listener is set.
					removeItem(item);
					
				}
			});

		}
		return convertView;
	}

	/**
	 * Empties the list object itself, not a copy, and resets the size; it does not refresh the
	 * view.
	 */
	public void release() {
		size = 0;
		if (lists != null) {
			lists.clear();
			lists = null;
		}
	}

	public void setData(List<GadgetCost> lists, String searchStr) {
		this.searchStr = searchStr;
		// release empties the previously held list in place, so the caller must pass a list other
		// than the one currently held.
		release();
		this.lists = lists;
		this.size = this.lists == null ? 0 : this.lists.size();
	}

	class AccessorHolder {
		ImageView addImage;
		ImageView decImage;
		TextView sureText;
		TextView nameText;
		TextView numText;
		TextView countText;
		TextView flagText;
		NumbericEditText danjiaText;
		LinearLayout danjianLayout;
	}

	/**
	 * Called once per confirmed row with the item and its final count, before the item leaves the
	 * list.
	 */
	public interface addAccessoryListener {
		void addSuccess(GadgetCost item , int count);
	}

}
