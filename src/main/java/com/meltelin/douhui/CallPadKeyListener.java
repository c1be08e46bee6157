/*
 * Handles a tap on a dial-pad key: the key's text is appended to the number field and, when
 * keyboard sounds are on, the tone for that key is played.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.adapter.KeypadViewHolder;

class CallPadKeyListener implements AdapterView.OnItemClickListener {
	final CallPadActivity activity;

	CallPadKeyListener(CallPadActivity callpadactivity) {
		super();
		this.activity = callpadactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int num, long l) {
		if (view == null) {
			return;
		}
		// Each keypad cell must carry a KeypadViewHolder in its tag, or this cast fails.
		KeypadViewHolder keypadviewHolder = (KeypadViewHolder) view.getTag();
		String key = keypadviewHolder.digitView.getText().toString();
		activity.numberInput.append(key);
		if (activity.app.isSoundKeyboard()) {
			// "*" and "#" map to sound keys 11 and 12, the ones SoundPoolLoadTask fills; any other
			// key text must parse as a digit, or Integer.valueOf throws.
			if (key.equals("*")) {
				activity.playNumberSound(11);
				return;
			}
			if (key.equals("#")) {
				activity.playNumberSound(12);
				return;
			}
			int i = Integer.valueOf(key).intValue();
			activity.playNumberSound(i);
		}
	}
}
