/*
 * Splits an underscore-joined flag string into a boolean and a suffix and adds a chat message
 * built from them to the live activity.
 */
package com.meltelin.douhui;

class ParseRoomInfoTask implements Runnable {
    final LiveBaseActivity activity;

    ParseRoomInfoTask(LiveBaseActivity activity, String flag, String curId, String userName) {
        this.activity = activity;
        this.flagAndSuffix = flag;
        this.roomId = curId;
        this.userName = userName;
    }
    @Override
    public void run() {
        // For "1_hi" the flag is true and the suffix is "hi"; for "0" the flag is false and the
        // suffix is empty. Parts after the second are ignored.
        String r[] = flagAndSuffix.split("_");
        String suffix;
        boolean flag = "1".equals(r[0])? true:false;
        if (r.length > 1) {
            suffix = r[1];
        }
        else {
            suffix = "";
        }
        activity.addChatMessage(flag, roomId, userName, suffix);
    }
    private final String flagAndSuffix;
    private final String roomId;
    private final String userName;
}
