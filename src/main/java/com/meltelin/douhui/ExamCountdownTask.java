/*
 * Ticks the exam countdown once a second. It shows the remaining time as mm:ss and opens the
 * submit dialog when time runs out.
 */
package com.meltelin.douhui;

/**
 * 计时器任务
 */
class ExamCountdownTask implements Runnable {
    final ExamDetailActivity activity;

    ExamCountdownTask(ExamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Remaining time is remainingSeconds minus elapsedSeconds; for example, 600 and 75 give
        // 525, shown as 08:45.
        String time = String.format("%02d:%02d", (activity.remainingSeconds - activity.elapsedSeconds) / 60, (activity.remainingSeconds - activity
          .elapsedSeconds) % 60);
        activity.timerView.setText(time);
        if (activity.elapsedSeconds < activity.remainingSeconds) {
            activity.elapsedSeconds++;
            // The task reposts itself only while handler is set, so clearing handler stops the
            // ticking.
            if (activity.handler != null) {
                activity.handler.postDelayed(activity.timerTask, 1000L);
            }
        } else {
            activity.showSubmitDialog(true);
        }
    }
}
