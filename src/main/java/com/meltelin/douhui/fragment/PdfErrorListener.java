/*
 * Shows a short toast with the throwable's message when the PDF viewer reports a load failure,
 * using the owner activity's application context.
 */
package com.meltelin.douhui.fragment;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.meltelin.douhui.util.ToastUtil;

class PdfErrorListener implements OnErrorListener {
    final CoursewareDetailContentFragment owner;

    PdfErrorListener(CoursewareDetailContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable t) {
        ToastUtil.showShortToast(owner.activity.getApplicationContext(), "加载PDF失败:" + t.getMessage());
    }
}
