/*
 * Handles the search button. An empty trimmed keyword only shows a toast. Search type 3 searches
 * coursewares behind a loading dialog. Any other type treats the keyword as a contact: it rejects
 * the current chat user's own id and contacts already stored locally, and otherwise asks the
 * server for the contact's detail, replying to the handler.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.ToastUtil;

import java.util.List;

class CommonSearchAddFriendListener implements View.OnClickListener {

    final CommonSearchActivity activity;

    CommonSearchAddFriendListener(CommonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(activity.app, "请输入有效数据");
        } else {
            if (activity.searchType == 3) {
                activity.showLoadingDialog();
                activity.searchCourseware(keyword);
            } else {
                //联系人查好友
                String me = EMClient.getInstance().getCurrentUser();
                // The keyword is compared exactly with the current user id from EMClient, so
                // searching for oneself never reaches the server.
                if (me.equals(keyword)) {
                    ToastUtil.showShortToast(activity.app, "不能添加自己为好友");
                } else {
                    //是否已在好友列表中
                    boolean bFriend = false;
                    List<CompanyContacts> friendList = BaseBean.find(CompanyContacts.class);
                    // A null result from find is treated as having no stored contacts.
                    if (friendList != null) {
                        // A contact matches when either its username or its number equals the
                        // keyword. Null fields are skipped, and the first match ends the loop.
                        for (CompanyContacts friend : friendList) {
                            String tel = friend.getUsername();
                            if (tel != null && tel.equals(keyword)) {
                                bFriend = true;
                                break;
                            }
                            tel = friend.getNumber();
                            if (tel != null && tel.equals(keyword)) {
                                bFriend = true;
                                break;
                            }
                        }
                    }
                    if (bFriend) {
                        ToastUtil.showShortToast(activity.app, "该联系人已在您的好友列表中了");
                    } else {
                        // The loading dialog is shown only when a server request is actually sent.
                        activity.showLoadingDialog();
                        NetController.getInstance()
                                .getContactDetailByTel(activity.app.getLoginAccessToken(), keyword,
                                        activity.handler);

                    }
                }
            }
        }
    }
}
