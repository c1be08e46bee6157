/*
 * Confirmation callback that clears every message in the group conversation held by the settings
 * screen, then confirms this with a toast.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.util.ToastUtil;

/**
 * 清空聊天记录
 *
 */
class GroupChatClearHistoryListener implements ConfirmListener {
    final GroupChatSettingActivity activity;

    GroupChatClearHistoryListener(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.conversation.clearAllMessages();
        ToastUtil.showShortToast(activity.app, "消息记录已被清空");
    }
}
