/*
 * Callback that ActionReceiver invokes with the message id when a secret-message deletion
 * broadcast arrives.
 */
package com.meltelin.douhui;

public interface SecretMsgListener {
    void onSecretMsgDeleted(String msgId);
}
