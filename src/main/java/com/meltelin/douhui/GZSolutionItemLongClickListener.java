/*
 * Long-press handler for the solution list. When the list is showing the goods adapter, it copies
 * the pressed item's good code to the clipboard and shows a toast naming that code.
 */
package com.meltelin.douhui;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.bean.ServiceGoodStatistic;

class GZSolutionItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final KWorkGZSolutionActivity activity;

    GZSolutionItemLongClickListener(KWorkGZSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter identity check means long presses do nothing while the list shows any other
        // adapter, or when goodsAdapter is null.
        if (activity.listView.getAdapter() == activity.goodsAdapter && activity.goodsAdapter != null) {
            if (i > -1) {
                ServiceGoodStatistic goodStatistic = activity.goodsAdapter.getItem(i);
                if (goodStatistic != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(goodStatistic.getGoodCode());
                    ToastUtil.showShortToast(activity.app, "编码：" + goodStatistic.getGoodCode() + "已复制到剪切板");
                    // Returning true consumes the press; every other path returns false, leaving
                    // the long click unhandled.
                    return true;
                }
            }
        }
        return false;
    }
}
