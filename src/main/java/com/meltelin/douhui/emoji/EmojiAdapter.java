package com.meltelin.douhui.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.meltelin.douhui.R;

import java.util.List;

/**
 * The emoji grid of the chat input: each cell shows one emoji's picture, and getItem gives its
 * text for the input box.
 */
public class EmojiAdapter extends ArrayAdapter<String> {

	/**
	 * The resource id is not used; every cell is a chat_input_emoji_item.
	 */
	public EmojiAdapter(Context context, int resource, List<String> emojis) {
		super(context, resource, emojis);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with parent and false takes the layout params from the grid without
			// attaching the view; the grid adds it itself.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.chat_input_emoji_item, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		// Items must be entries of EmojiParser.emojis. Any other text has no drawable id to
		// return.
		imageView.setImageResource(EmojiParser.getDrawableId(getItem(position)));
		return convertView;
	}
}
