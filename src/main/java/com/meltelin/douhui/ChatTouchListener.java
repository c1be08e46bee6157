/*
 * Closes the keyboard, the function panel and the emoji panel at the moment a touch goes down on
 * the chat view.
 */
package com.meltelin.douhui;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener{
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            activity.hideKeyboard(activity.inputEditText);
            activity.hideFunctionPanel();
            activity.hideEmojiPanel();
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally, e.g.
        // for scrolling.
        return false;
    }
}
