/*
 * Shows a contact's phone, department and company and offers chat, call, friend deletion and
 * search-reason actions, all keyed on the hosting ContactInfoActivity's contact number and type.
 * onActivityCreated decides which rows appear from the local contact record and chat login state,
 * then fills the view from the login user (self), from the activity (type 0) or by requesting
 * details from the server. handleMessage applies that reply, decides whether calling is allowed
 * and refreshes cached avatars. Friend deletion runs on a worker thread and reports back through
 * notifyFriendDeleted, which posts to this fragment's handler.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.ChatActivity;
import com.meltelin.douhui.ContactInfoActivity;
import com.meltelin.douhui.ContactSearchReasonActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.LoadingDialog;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class ContactDetailFragment extends Fragment implements Handler.Callback,
        View.OnClickListener {

    private View rootView = null;
    private LinearLayout departmentLayout = null;
    private LinearLayout companyLayout = null;
    private RelativeLayout phoneLayout = null;
    private LinearLayout chatLayout = null;
    private TextView phoneText = null;
    private TextView departmentText = null;
    private TextView companyText;

    /**
     * Package-visible so DeleteResultTask can hide it after a successful deletion.
     */
    LinearLayout deleteLayout = null;
    private LinearLayout searchReasonLayout = null;
    private LinearLayout requestLayout = null;

    /**
     * Set in onActivityCreated; also read by DeleteFriendConfirmListener and DeleteResultTask.
     */
    ContactInfoActivity activity = null;

    private LoadingDialog loadingDialog = null;
    private Handler handler = null;

    /**
     * Holds the real number even when the screen shows it masked, so onClick can still dial it
     * when calling is allowed.
     */
    private String phoneNumber;

    /**
     * Becomes true when the server reports a different avatar than the stored contact; read
     * through isAvatarChanged.
     */
    private boolean avatarChanged = false;

    /**
     * Allows dialing a non-public number; true for contact type 0, or when the server reply shows
     * the same non-empty department as the login user.
     */
    private boolean canCall = false;

    /**
     * With a null contact the number and its public flag come from the activity (self or type 0);
     * otherwise they come from the server record. Non-public numbers are shown as a fixed mask.
     */
    private void showPhone(CompanyContacts contact) {
        if (contact == null) {
            phoneNumber = activity.getContactNumber();
            if (activity.isPublicTel()) {
                phoneText.setText(phoneNumber);
            } else {
                phoneText.setText("***********");

            }
        } else {
            phoneNumber = contact.getNumber();
            if (contact.isPublicTel()) {
                phoneText.setText(phoneNumber);
            } else {
                phoneText.setText("***********");

            }
        }
    }


    private void makeCall(String number) {
        activity.callPhone(number, activity.getContactName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.contact_details, container, false);

        departmentLayout = (LinearLayout) rootView
                .findViewById(R.id.department_layout);
        companyLayout = (LinearLayout) rootView
                .findViewById(R.id.company_layout);

        phoneLayout = (RelativeLayout) rootView
                .findViewById(R.id.call_layout);
        deleteLayout = (LinearLayout) rootView
                .findViewById(R.id.delete_layout);
        searchReasonLayout = (LinearLayout) rootView
                .findViewById(R.id.search_reason_layout);
        LinearLayout phoneButton = (LinearLayout) rootView.findViewById(R
                .id.phone);
        // The phone button and the whole call row share one click branch in onClick.
        phoneButton.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        searchReasonLayout.setOnClickListener(this);
        requestLayout = (LinearLayout) rootView
                .findViewById(R.id.request_layout);
        chatLayout = (LinearLayout) rootView
                .findViewById(R.id.chat);
        chatLayout.setOnClickListener(this);

        departmentText = (TextView) departmentLayout
                .findViewById(R.id.department);
        companyText = (TextView) companyLayout
                .findViewById(R.id.company);
        phoneText = (TextView) phoneLayout.findViewById(R.id.phone_number);
        phoneLayout.setOnClickListener(this);
        return rootView;
    }

    final void hideChatLayout() {
        chatLayout.setVisibility(View.GONE);
    }

    /**
     * Creates the dialog lazily; hideLoading discards it, so each show after a hide uses a new
     * dialog.
     */
    private void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Called from the deletion worker thread; posting moves the UI work to the handler's main
     * thread. After onDestroy the handler is null and the result is dropped.
     */
    public void notifyFriendDeleted(boolean result) {
        if (handler != null)
            handler.post(new DeleteResultTask(this,result));
    }

    public boolean isAvatarChanged() {

        return avatarChanged;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Removing pending messages also cancels the delayed what=1 message, so no loading dialog
        // appears after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.log(
                "ContactDetailFragment handleMessage what :" + msg.what);
        // What 9 and 16 are handled as the contact reply, a JSON string in msg.obj; 1 shows and 2
        // hides the loading dialog.
        if (msg.what == 9
                || msg.what == 16) {
            Object object = msg.obj;
            if (handler != null) {
                // Dropping the pending what=1 message means a reply within 200 ms never shows the
                // dialog; for example a reply at 150 ms cancels it, while one at 300 ms hides the
                // dialog already shown.
                handler.removeMessages(1);
            }
            // Calling permission is recomputed from each reply, starting from false.
            canCall = false;
            hideLoading();
            if (object != null && object instanceof String) {
                String result = (String) object;
                ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(result, ErrorResponse.class);
                if (errorResponse != null
                        && errorResponse.getExceptionType() != null) {
                    // A reply saying the user does not exist logs the app out.
                    if (errorResponse.isNotExistUser()) {
                        MyApplication app = (MyApplication) activity
                                .getApplication();
                        app.logout(activity, true);
                    }
                } else {
                    CompanyContacts contact = JsonUtil.getInstance()
                            .fromJson(result, CompanyContacts.class);
                    if (contact != null) {
                        departmentLayout.setVisibility(View.VISIBLE);
                        companyLayout.setVisibility(View.VISIBLE);
                        departmentText.setText(contact.getDepartmentName());
                        companyText.setText(contact.getCompanyName());
                        showPhone(contact);
                        LoginUser user = NetController.getInstance().getUser();
                        // Calling is allowed only when both department names are non-empty and
                        // equal; e.g. "Sales" and "Sales" enables it, while an empty contact
                        // department leaves it false.
                        if (user != null
                                && !TextUtils.isEmpty(contact.getDepartmentName())
                                && !TextUtils.isEmpty(user.getDepartmentName())) {
                            if (user.getDepartmentName().equals(
                                    contact.getDepartmentName())) {
                                canCall = true;
                            }
                        }
                        Logger.log("BcanMakeCall .." + canCall);

                        // The locally stored chat contact, looked up by the activity's number,
                        // decides between avatar refresh and showing the search-reason row.
                        CompanyContacts localContact = HuanxinManager
                                .getInstance().findContact(
                                        activity.getContactNumber());
                        if (localContact != null) {
                            // A changed avatar URL evicts the old image from the image loader's
                            // memory and disk caches so the new one is fetched.
                            if (localContact.getAvater() != null
                                    && !localContact.getAvater().equals(
                                    contact.getAvater())) {
                                avatarChanged = true;
                                MemoryCacheUtils.removeFromCache(localContact.getAvater(),
                                        ImageLoader.getInstance().getMemoryCache());
                                DiskCacheUtils.removeFromCache(localContact.getAvater(),
                                        ImageLoader.getInstance().getDiskCache());
                            }
                        } else {
                            // Not stored locally: the search-reason row appears only when the chat
                            // client has logged in before.
                            if (EMClient.getInstance()
                                    .isLoggedInBefore())
                                searchReasonLayout.setVisibility(View.VISIBLE);
                        }
                        // The local chat record gets the server's name and avatar even when
                        // nothing changed.
                        HuanxinManager.getInstance().updateNickNameAvatar(
                                contact.getNumber(), contact.getName(),
                                contact.getAvater());
                        if (!TextUtils.isEmpty(contact.getAvater())
                                && !activity.isSelf()) {
                            activity.loadContactAvatar(contact);
                        }
                        activity.setDisplayName(contact.getName());
                    }
                }
            }
        } else if (msg.what == 2) {
            hideLoading();
        } else if (msg.what == 1) {
            showLoading();
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // here.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (ContactInfoActivity) getActivity();
        // The local record decides the action rows: without one, chat stays only for contact type
        // 2 with a logged-in chat client; with one, the deletion row is shown if the chat client
        // is logged in.
        CompanyContacts contacts = (CompanyContacts) BaseBean.findById(
                CompanyContacts.class, activity.getContactNumber());
        if (contacts == null) {
            if (activity.getContactType() != 2
                    || !EMClient.getInstance().isLoggedInBefore()) {
                hideChatLayout();
            }
        } else {
            if (EMClient.getInstance().isLoggedInBefore())
                deleteLayout.setVisibility(View.VISIBLE);
        }
        // The handler must exist before the request below, which reports to it.
        handler = new Handler(this);
        // Viewing oneself: the call row is not clickable, no request is sent and details come from
        // the login user.
        if (activity.isSelf()) {
            canCall = false;
            showPhone(null);
            requestLayout.setVisibility(View.GONE);
            phoneLayout.setClickable(false);
            LoginUser user = NetController.getInstance().getUser();
            if (user != null) {
                departmentLayout.setVisibility(View.VISIBLE);
                companyLayout.setVisibility(View.VISIBLE);
                departmentText.setText(user.getDepartmentName());
                companyText.setText(user.getCompanyName());
            }
        } else {

            // Type 0 always allows calling and uses the number the activity already has, without a
            // server request.
            if (activity.getContactType() == 0) {
                canCall = true;
                departmentLayout.setVisibility(View.GONE);
                companyLayout.setVisibility(View.GONE);
                showPhone(null);
            } else {

                // show the loading dialog only if the request takes longer than 200 ms
                handler.sendEmptyMessageDelayed(1, 200);
                MyApplication app = (MyApplication) activity
                        .getApplicationContext();
                // The reply reaches handleMessage, which cancels the delayed what=1 above if it
                // arrives first.
                NetController.getInstance().getContactDetailByTel(
                        app.getLoginAccessToken(), activity.getContactNumber(),
                        handler);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_layout:
                // Deletion is refused up front without network, before the confirm dialog.
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showShortToast(activity, activity
                            .getResources()
                            .getString(R.string.network_is_not_available));
                    return;
                }
                String content = "解除后将不能给对方发消息了,您确定要解除好友关系吗?";
                new TwoButtonDialog(activity, content).setSureListener(
                        new DeleteFriendConfirmListener(this)).show();
                break;

            case R.id.chat:

                if (activity != null) {
                    Intent intent = new Intent(getActivity(),
                            ChatActivity.class);
                    intent.putExtra("userId",
                            activity.getContactNumber());
                    intent.putExtra("chatType",
                            1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    activity.startActivity(intent);

                }
                break;
            case R.id.search_reason_layout:
                if (activity != null) {
                    Intent intent = new Intent(activity,
                            ContactSearchReasonActivity.class);
                    intent.putExtra("tel_number", activity.getContactNumber());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.call_layout:
            case R.id.phone:
                Logger.log("BcanMakeCall .." + canCall + " isPublic:" + activity.isPublicTel());
                // Dialing needs a number and either canCall or the activity's own public flag; for
                // example a masked number with canCall false shows the privacy toast.
                if (!TextUtils.isEmpty(phoneNumber)
                        && (canCall || activity.isPublicTel())) {
                    makeCall(phoneNumber);
                } else {
                    ToastUtil.showShortToast(activity,
                            "由于隐私,您无权拨打该人电话号码");
                }
                break;
        }
    }
}
