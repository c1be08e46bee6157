/*
 * A chat row that shows a call record. It inflates the received or sent layout based on the
 * message direction, then shows the message's text body. isVideoCall is read from a message
 * attribute in onInflatView and used in onFindViewById, so inflation must come first for the icon
 * choice to see it. A voice call gets the ee_4 icon; a video call keeps the layout's own icon.
 */
package com.meltelin.douhui.view.chatrow;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatRowListener;

/**
 * ClassName: ChatRowVoiceCall <br/>
 */
public class ChatRowVoiceCall extends EaseChatRow {

    private TextView contentvView;
    private ImageView iconView;
    /** Video call flag **/
    private boolean isVideoCall = true;

    public ChatRowVoiceCall (Context context, EMMessage message, int position, ChatRowListener listener) {
        super(context, message, position, listener);
    }

    @Override
    protected void onInflatView () {
        // A message without the attribute counts as a voice call.
        isVideoCall = message.getBooleanAttribute("is_video_call", false);
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.layout_chat_received_voice_call
                : R.layout.layout_chat_sent_voice_call, this);
    }

    @Override
    protected void onFindViewById () {
        contentvView = (TextView)findViewById(R.id.tv_chatcontent);
        iconView = (ImageView)findViewById(R.id.iv_call_icon);
        if (!isVideoCall) {
            iconView.setImageResource(R.drawable.ee_4);
        }
    }

    /**
     * Left empty, so the row has no status refresh.
     */
    @Override
    protected void onUpdateView () {
    }

    /**
     * Left empty, so tapping the bubble does nothing.
     */
    @Override
    protected void onBubbleClick () {
    }

    @Override
    protected void onSetUpView () {
        // The body must be an EMTextMessageBody, and its text is shown unchanged.
        EMTextMessageBody txtBody = (EMTextMessageBody)message.getBody();
        contentvView.setText(txtBody.getMessage());
    }
}
