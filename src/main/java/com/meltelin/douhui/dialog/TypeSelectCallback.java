/*
 * Receives the KindTypeTab chosen in TypeSelectDialog.
 */
package com.meltelin.douhui.dialog;

import com.meltelin.kuaike.bean.KindTypeTab;

public abstract interface TypeSelectCallback {
    public abstract void onTypeSelected(KindTypeTab kindTypeTab);
}
