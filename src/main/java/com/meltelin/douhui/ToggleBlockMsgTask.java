/*
 * Calls the chat SDK's group manager for GroupChatSettingActivity's groupId and pairs the block
 * flag with a success value.
 */
package com.meltelin.douhui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.meltelin.douhui.util.Logger;

/**
 * Background task that applies the block-messages switch on the server, then reports the outcome
 * through showBlockResult.
 */
class ToggleBlockMsgTask implements Runnable {

    /**
     * A value of true requests an unblock and false requests a block. The same value is passed on
     * to showBlockResult unchanged.
     */
    private final boolean block;

    final GroupChatSettingActivity activity;

    ToggleBlockMsgTask(GroupChatSettingActivity activity, boolean block) {
        this.activity = activity;
        this.block = block;
    }

    @Override
    public void run() {
        try {
            // The server call runs on whatever thread calls run().
            if (block) {
                EMClient.getInstance().groupManager()
                        .unblockGroupMessage(activity.groupId);
            } else {
                EMClient.getInstance().groupManager()
                        .blockGroupMessage(activity.groupId);
            }

            activity.showBlockResult(block, true);

        } catch (HyphenateException e) {
            // Only HyphenateException is caught; it is logged and reported as failure.
            Logger.log("GroupChatSettingActivity toggleBlockGroupMsg  ex :" + e.toString());
            activity.showBlockResult(block, false);
        }
    }
}
