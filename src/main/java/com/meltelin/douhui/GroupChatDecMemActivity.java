/*
 * Lets the user remove members from a chat group. The member list is read from the "groupMember"
 * cache entry, and the group's contacts come from the SDK group via GroupMemContact.findInByTels.
 * ContactListAdapter2 reports a removal request through onItemRemoved, which only opens a
 * confirmation dialog. The removal reply arrives as message 180 in handleMessage, which removes
 * pendingMember from the adapter and then clears it. finish() reports RESULT_OK and syncs user
 * info once any removal has succeeded.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.meltelin.douhui.adapter.ContactListAdapter2;
import com.meltelin.douhui.adapter.ItemActionListener;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChatDecMemActivity extends BaseActivity implements Handler.Callback,ItemActionListener{
    private ListView memberListView = null;
    private ContactListAdapter2<String> memberAdapter = null;
    private List<String> memberList = null;
    String groupId = null;
    Handler handler;
    /**
     * Once set by a successful removal it stays true; finish() reads it to decide the result code.
     */
    private boolean memberRemoved = false;
    /**
     * Item whose removal reply is awaited; handleMessage reads it and sets it back to null after
     * each message.
     */
    Object pendingMember;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_dec_mem);
        groupId = getIntent().getStringExtra("group_id");
        if(TextUtils.isEmpty(groupId)){
            Logger.log("GroupChatDecMemActivity groupId :" + groupId);
            finish();
            return;
        }
        handler = new Handler(this);
        setTitleText(getString(R.string.string_group_chat_more_delete_member));
        setBackClickListener(new GroupChatDecMemBackListener(this));
        // If nothing is cached under "groupMember", memberList stays null and the adapter is given
        // null items.
        Object obj = CacheUtil.get(
                "groupMember", true);
        if (obj != null) {
            memberList = (ArrayList<String>) obj;
        }
        
        memberListView = (ListView)findViewById(R.id.lsit_recommend_member);
        memberAdapter = new ContactListAdapter2<String>(this,layoutInflater,this);
        memberAdapter.setItems(memberList);
        
        // A group unknown to the chat client yields null, and the adapter then gets no group
        // member contacts.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if(group != null){
            List<GroupMemContact> groupMembers = GroupMemContact.findInByTels(group.getMembers());
            memberAdapter.setGroupMembers(groupMembers);
        }
        
        memberListView.setAdapter(memberAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The adapter is dropped with the screen. A removal reply that arrives afterwards still
        // sets memberRemoved but updates no list.
        memberAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Done in finish() so the result and sync happen whichever path closes the screen,
        // including onBackPressed, which calls super.
        if(memberRemoved) {
            setResult(RESULT_OK);
            HuanxinManager.getInstance().syncUserInfo();
        }
        super.finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        hideLoadingDialog();
        Object obj = msg.obj;
        try {            
            // 180: remove member from group
            if (msg.what == 180) {
                
                // Success only when the reply is a String that Boolean.valueOf reads as true
                // (case-insensitive "true"); null or any other text gives the failure toast.
                if(obj != null && obj instanceof String && Boolean.valueOf((String)obj)) {
                    ToastUtil.showShortToast(
                            app,
                            "已将" +pendingMember.toString() + "成功移除群组");
                    memberRemoved = true;
                    if(memberAdapter != null){
                        memberAdapter.removeItem(pendingMember);
                        memberAdapter.notifyDataSetChanged();                           
                    }
                } else {
                    ToastUtil.showShortToast(app,
                            "成员失败，请稍后重试");
                }
            }  
            pendingMember = null;
        } catch (Exception e) {
        }
        // Always returns false.
        return false;
    }

    @Override
    public void onItemRemoved(final Object item) {
        // Removal is not requested here; the confirm listener receives the item and acts only if
        // the user accepts the dialog.
        TwoButtonDialog dialog = new TwoButtonDialog(
                this,
                "确定将此联系人移除群聊吗");
        dialog.setSureListener(new GroupChatDecMemConfirmListener(this,item));
        dialog.show();
    }
}
