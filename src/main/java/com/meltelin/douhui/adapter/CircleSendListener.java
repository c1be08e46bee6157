/*
 * Hides the shared input, then passes the text to the adapter's listener. It is sent as a reply
 * when replyTarget is set, and otherwise as a comment on selectedCircle. Nothing is sent when
 * there is no listener.
 */
package com.meltelin.douhui.adapter;

import com.meltelin.douhui.view.CommInputView.onSendTextListener;

class CircleSendListener implements onSendTextListener {
	final CircleListAdapter adapter;
	
	CircleSendListener(CircleListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onSend(String text) {
		adapter.hideInput();
		if (adapter.listener != null) {
			if (adapter.replyTarget != null) {
				adapter.listener.onReply(adapter.replyTarget,adapter.selectedCircle, text);
			} else {
				if (adapter.selectedCircle != null) {
					adapter.listener.onComment(adapter.selectedCircle, text);
				}
			}
		}
	}
}
