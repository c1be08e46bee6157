/*
 * Callback that receives a single piece of text through onText.
 */
package com.meltelin.douhui;

public interface TextCallback {
    public void onText(String text);
}
