/*
 * Counts reading time: each run adds one to the fragment's readSeconds, then reposts itself one
 * second later while timerHandler exists.
 */
package com.meltelin.douhui.fragment;

class ReadTimeTicker implements Runnable {
    final CoursewareDetailContentFragment fragment;
    ReadTimeTicker(CoursewareDetailContentFragment f) {
        fragment = f;
    }
    @Override
    public void run() {
        fragment.readSeconds++;
        if (fragment.timerHandler != null) {
            fragment.timerHandler.postDelayed(fragment.runnable, 1000);
        }
    }
}
