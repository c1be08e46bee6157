/*
 * Receives NumberPickerDialog's result: the preset or typed number on confirm, or -1 on cancel.
 */
package com.meltelin.douhui.dialog;

/**
 * 选取数值后的回调接口
 */
public interface ValueSelectListener {

    void onValueSelected(int value);
}
