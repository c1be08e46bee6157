/*
 * Dialog in the customDialog style whose layout holds one confirm button. Each time the dialog is
 * shown, it posts a DismissRunnable built with this dialog to run 1200 ms later, on a Handler
 * created lazily. The confirm button's click listener and the dialog's dismiss listener are also
 * built with this dialog.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.meltelin.douhui.R;

public class AutoDismissDialog extends Dialog {

    private Button confirmButton = null;
    /**
     * Created on the first show() and reused after that. It is package-private, so other classes
     * in this package can reach it.
     */
    Handler handler = null;

    public AutoDismissDialog(Context context){
        super(context, R.style.customDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_dismiss);
        confirmButton = (Button) findViewById(R.id.dialogConfirm);
        confirmButton.setOnClickListener(new DismissOnClickListener(this));
        setOnDismissListener(new HandlerCleanupListener(this));
    }

    @Override
    public void show() {
        super.show();
        // The no-argument Handler binds to the calling thread's Looper, so the first show() must
        // run on a thread that has one, normally the main thread.
        if (handler == null) {
            handler = new Handler();
        }
        // Each call posts another runnable, so two show() calls within 1200 ms leave two runnables
        // pending.
        handler.postDelayed(new DismissRunnable(this), 1200L);
    }

}
