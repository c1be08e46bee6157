/*
 * Loading dialog that cannot be cancelled. Its view is inflated in the constructor, so setMessage
 * works before the dialog is first shown; onCreate only installs that view and turns off
 * cancelling.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltelin.douhui.R;

/**
 * 自定义的loading dialog
 */
public class LoadingDialog extends Dialog {

    private View contentView;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.customDialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating here, with no parent, rather than in onCreate makes messageView available from
        // construction onward.
        contentView = layoutInflater.inflate(R.layout.loading_dialog, null);
        messageView = (TextView) contentView.findViewById(R.id.loading_dlg_msg);
    }

    public void setMessage(String message) {
        // A null or empty message hides the view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // false stops the back key and outside touches from cancelling, so the dialog closes only
        // when code calls dismiss().
        setCancelable(false);
    }
}
