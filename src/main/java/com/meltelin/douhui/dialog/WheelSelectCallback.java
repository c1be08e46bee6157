package com.meltelin.douhui.dialog;

/**
 * Receives the texts chosen in a WheelSelectDialog; unused arguments are null, depending on the
 * mode.
 */
public abstract interface WheelSelectCallback {
    public abstract void onSelected(int requestType, String arg1,
                                    String arg2, String arg3, String arg4, String arg5);
}
