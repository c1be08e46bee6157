/*
 * Handles a tap on a type row. If the position lies inside the adapter, it passes that row's
 * KindTypeTab to the dialog's callback, or logs when none is set, and then dismisses the dialog.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.KindTypeTab;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final TypeSelectDialog dialog;

    TypeItemClickListener(TypeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0..count-1 are ignored, and the dialog stays open.
        if (position > -1 && position < this.dialog.adapter.getCount()) {
            if (this.dialog.callback != null) {
                this.dialog.callback.onTypeSelected((KindTypeTab) this.dialog.adapter
                        .getItem(position));
            } else {
                Logger.log("TypeDialog SelectType Listener is null ...");
            }
            this.dialog.dismiss();
        }
    }
}
