/*
 * Receives the texts chosen in WheelSelectDialog. Slots the mode does not use are null.
 */
package com.meltelin.douhui.dialog;

public abstract interface WheelSelectCallback {
    public abstract void onSelected(int requestType, String first,
                                    String second, String third, String fourth, String fifth);
}
