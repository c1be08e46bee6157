/*
 * Clears app data for SettingActivity off the UI thread, then reports the freed size and restarts
 * the app. doInBackground empties the image loader's disk cache, deletes every stored row of the
 * listed bean types, and clears the app's user and app caches. It then lets CacheCleaner work on
 * the crash and photo directories and returns the byte count it reports. onPostExecute runs on the
 * UI thread: it hides the loading dialog that SettingClearSureListener opened, shows a size toast
 * and restarts.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.CacheCleaner;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.bean.CodeCity;
import com.meltelin.kuaike.bean.CodeDistrict;
import com.meltelin.kuaike.bean.CodeProvince;
import com.meltelin.kuaike.bean.DeclineCause;
import com.meltelin.kuaike.bean.FaultListTAB;
import com.meltelin.kuaike.bean.FitUnits;
import com.meltelin.kuaike.bean.GadgetCost;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindFaultListCauseTab;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.bean.ServiceCauseTab;
import com.meltelin.kuaike.response.CustomNoResponse;

class ClearCacheTask extends AsyncTask<Void, Void, Long> {
    
    final SettingActivity activity;

    ClearCacheTask(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    protected Long clearCache(Void... params) {
        String crashDir = FilePathHelper.getCrashDir();
        String photoDir = FilePathHelper.getPhotosDir();
        ImageLoader.getInstance().clearDiskCache();
        BaseBean.delteAllByBean(LoginUser.class);
        BaseBean.delteAllByBean(ShortUser.class);
        BaseBean.delteAllByBean(CustomNoResponse.class);
        BaseBean.delteAllByBean(KindCodeTab.class);
        BaseBean.delteAllByBean(KindTypeTab.class);
        BaseBean.delteAllByBean(FaultListTAB.class);
        BaseBean.delteAllByBean(DeclineCause.class);
        BaseBean.delteAllByBean(FitUnits.class);
        BaseBean.delteAllByBean(ServiceCauseTab.class);
        BaseBean.delteAllByBean(KindFaultListCauseTab.class);
        BaseBean.delteAllByBean(GadgetCost.class);
        BaseBean.delteAllByBean(CodeProvince.class);
        BaseBean.delteAllByBean(CodeCity.class);
        BaseBean.delteAllByBean(CodeDistrict.class);
        activity.app.clearUserCache();
        activity.app.clearAppCache();
        // The returned Long is the only value passed to onPostExecute, and it alone decides the
        // toast wording.
        return CacheCleaner.clean(activity.app, crashDir, photoDir);
    }

    protected void showClearResult(Long result) {
        this.activity.hideLoadingDialog();
        // Units use integer division with strict thresholds. 3,500,000 bytes shows as 3MB, while
        // exactly 1,048,576 bytes falls to the KB branch and shows 1024KB. 1024 bytes or fewer are
        // shown as bytes.
        if (result > 1048576) {
            ToastUtil.showShortToast(this.activity.app, "已清空完成" + ((result / 1024) / 1024) + "MB");
        } else if (result > 1024) {
            ToastUtil.showShortToast(this.activity.app, "已清空完成" + (result / 1024) + "KB");
        } else {
            ToastUtil.showShortToast(this.activity.app, "已清空完成" + result + "byte");
        }
        this.activity.app.onCacheCleared();
        activity.restartApp();
        super.onPostExecute(result);
    }

    @Override
    protected Long doInBackground(Void... params) {
        // This runs on AsyncTask's worker thread, so nothing reached from here may touch views.
        return clearCache(params);
    }

    @Override
    protected void onPostExecute(Long result) {
        // AsyncTask calls this on the UI thread with doInBackground's return value, so the dialog
        // and toast calls are allowed here.
        showClearResult(result);
    }
}
