/*
 * Dispatches three app broadcasts to the activity it was built with, depending on which callback
 * interfaces that activity implements. A group-name change calls reload, a contact deletion passes
 * the userId extra to onText, and a secret-message deletion passes the msg_id extra on. Other
 * actions, and activities lacking the matching interface, are ignored.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver {

    ActionReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    final BaseActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // A broadcast without an action is dropped here, so the equals calls below never see null.
        if (action != null) {
            if (action.equals("action_groupname_changed")) {
                if (activity instanceof Reloadable)
                    ((Reloadable) activity).reload();
            } else if (action.equals("action_contact_delete")) {
                if (activity instanceof TextCallback) {
                    String userId = intent.getStringExtra("userId");
                    ((TextCallback) activity).onText(userId);
                }
            }
            else if (action.equals("action_secret_msg_deleted")) {
                if (activity instanceof SecretMsgListener) {
                    String msgId = intent.getStringExtra("msg_id");
                    ((SecretMsgListener) activity).onSecretMsgDeleted(msgId);
                }
            }
        }
    }
}
