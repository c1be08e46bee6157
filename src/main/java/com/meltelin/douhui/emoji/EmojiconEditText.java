package com.meltelin.douhui.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input box that shows the emoji it holds as pictures, at the size of its own text, while
 * getText() keeps the Unicode characters.
 */
public class EmojiconEditText extends EditText {

	public EmojiconEditText(Context context) {
		super(context);
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Called from the EditText constructor too, when there is no editable text yet.
		if (getText() != null) {
			// setSpan leaves the characters unchanged, so this call does not trigger onTextChanged
			// again. getTextSize is in pixels, matching the size addEmojis expects.
			EmojiParser.addEmojis(getContext(), getText(), (int) getTextSize());
		}
	}
}
