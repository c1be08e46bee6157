/*
 * Menu dialog anchored to the bottom of the screen at full width. onCreate attaches click handling
 * to whichever of a fixed list of ids exist in the layout, plus the cancel views. onClick
 * dismisses the dialog first and then reports the tapped view's id to an optional listener.
 * setListener and setCancelVisible return this for chaining. The cancel flag is read once in
 * onCreate, so it must be set before the dialog is first shown.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltelin.douhui.R;

/**
 * Bottom sheet with the entries its layout holds (comment, company, share) and cancel; the tapped
 * view's id is passed to the listener.
 */
public class BottomMenuDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional. When it is null, taps only dismiss the dialog.
     */
    private com.menu.listener.OnMenuItemClickListener listener = null;

    /**
     * Read once in onCreate: true wires the cancel view, and false hides it with GONE.
     */
    private boolean cancelable = true;

    public BottomMenuDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
    }

    public BottomMenuDialog setListener(com.menu.listener.OnMenuItemClickListener l) {
        listener = l;
        return this;
    }

    public BottomMenuDialog setCancelVisible(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every wired view ends up here, the cancel views included, so cancelling also reports an
        // onMenuItemClick with the cancel view's id.
        dismiss();
        if (listener != null) {
            listener.onMenuItemClick(v.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Make the dialog in the bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Dialog_Bottom_Animation);
        // Clearing the decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        setContentView(R.layout.dialog_bottom);
        setCanceledOnTouchOutside(true);
        // The entries this sheet's layout holds: the course screens' comment, company and share items.
        for (int id : new int[] {R.id.photo, R.id.camera, R.id.comment_written, R.id.rl_comment, R.id.rl_company, R.id.rl_share}) {
            // findViewById returns null for an id that is not in this layout, so this check lets
            // one id list serve layouts that lack some of the entries.
            if (findViewById(id) != null) {
                findViewById(id).setOnClickListener(this);
            }
        }
        if (cancelable) {
            findViewById(R.id.cancel).setOnClickListener(this);
        } else {
            findViewById(R.id.cancel).setVisibility(View.GONE);
        }
        // cancel_button is wired whatever the cancelable flag says, unlike the cancel view above.
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }
}
