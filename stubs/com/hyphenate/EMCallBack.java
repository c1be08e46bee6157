// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate;

/** Result of an asynchronous SDK action; the stand-in calls it synchronously. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
