/*
 * Shows a toast and a loading dialog, then starts the asset data import, passing an
 * ImportDbListener that carries the logged-in user on to the next step.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.storage.AssertReader;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.ToastUtil;

class ImportConfigTask implements Runnable {

    final LoginActivity activity;

    ImportConfigTask(LoginActivity activity, LoginUser user) {
        this.activity = activity;
        this.user = user;
    }
    @Override
    public void run() {
        ToastUtil.showShortToast(activity.app,"正在导入配置数据,请稍等");
        activity.showLoadingDialog();
        AssertReader.insertData(activity.app, new ImportDbListener(ImportConfigTask.this, user));
    }
    private final LoginUser user;
}
