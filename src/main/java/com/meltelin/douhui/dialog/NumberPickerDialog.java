/*
 * Dialog for choosing a point value from three presets or a typed number. Its state is shared with
 * listener classes and an adapter in this package. selectedIndex marks the checked preset row, or
 * is -1 while the custom field is active. savedSelection remembers the preset to restore when
 * custom mode is turned off. The check icon's selected state is the custom-mode flag, set by
 * selectCustomValue and cleared by clearCustomInput. onCreate assigns the views, the inflater and
 * the adapter that all the listeners use.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.R;

public class NumberPickerDialog extends Dialog {

    LayoutInflater inflater;
    PresetOptionAdapter adapter;
    /**
     * Indexed by list position. PresetOptionAdapter reports a fixed count of 3, so this array
     * needs at least three entries.
     */
    int[] presetValues = {5, 10, 15};
    /**
     * The dialog opens with the first preset (5) checked and saved.
     */
    int selectedIndex = 0, savedSelection = 0;

    private TextView confirmView, cancelView;
    private ListView optionList;

    EditText customInput;
    ImageView checkIcon;

    /**
     * Used without a null check by both cancel and confirm, so it must not be null.
     */
    ValueSelectListener listener;

    public NumberPickerDialog(Context context, ValueSelectListener listener) {
        super(context, R.style.customDialog);
        this.listener = listener;
    }

    /**
     * Does nothing unless custom mode is on, so callers such as a row click can call it without
     * checking the mode first.
     */
    final void clearCustomInput() {
        if (checkIcon.isSelected()) {
            hideKeyboard(customInput);
            customInput.setText("");
            checkIcon.setSelected(false);
            checkIcon.setImageResource(R.drawable.check_normal);
        }
    }

    /**
     * Value 10 puts "10" in the field. Focus moves to the field so the seeded value can be edited.
     */
    void selectCustomValue(int value) {
        checkIcon.setSelected(true);
        checkIcon.setImageResource(R.drawable.check_selected);
        customInput.setText(String.valueOf(value));
        customInput.requestFocus();
    }

    /**
     * Returns true when a hide request was sent. No request is sent when the window's
     * softInputMode equals SOFT_INPUT_STATE_HIDDEN.
     */
    boolean hideKeyboard(EditText input){
        android.view.WindowManager.LayoutParams params = this.getWindow().getAttributes();
        if (params.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Outside touches do not close the dialog. The back key can still cancel it, and then the
        // listener is not called.
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.integral_input_dialog);
        // Applying the attributes after setContentView gives the window the MATCH_PARENT width and
        // WRAP_CONTENT height set above.
        window.setAttributes(lp);

        inflater = getLayoutInflater();

        optionList = (ListView) findViewById(R.id.option_list);
        customInput = (EditText) findViewById(R.id.customIntegralInput);
        checkIcon = (ImageView) findViewById(R.id.integralCheckIcon);
        cancelView = (TextView) findViewById(R.id.cancelConfirm);
        confirmView = (TextView) findViewById(R.id.confirmConfirm);

        confirmView.setOnClickListener(new ConfirmClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
        customInput.setOnTouchListener(new CustomTouchListener(this));
        checkIcon.setOnClickListener(new CheckClickListener(this));
        optionList.setOnItemClickListener(new OptionItemClickListener(this));

        // Created last, once the inflater and the fields that getView reads are assigned.
        adapter = new PresetOptionAdapter(this);
        optionList.setAdapter(adapter);
    }
}
