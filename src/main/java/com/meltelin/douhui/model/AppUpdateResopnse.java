/*
 * Holds the fields of an app update reply: the new version, where to get it, a description, the
 * file size and whether the update is forced. Every value is kept as a String, the size and update
 * type included.
 */
package com.meltelin.douhui.model;

public class AppUpdateResopnse {
    private String NewVersion;
    private String Url;
    private String Description;
    /**
     * 0: 不强制升级
     * 1: 强制升级
     */
    private String UpdateType;

    private String FileSize;

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    /**
     * Compare getUpdateType() to these codes with equals, because the field is a String and stays
     * null until it is set.
     */
    public static final String TYPE_COMMON = "0";
    public static final String TYPE_FORCE = "1";

    public String getDescription() {
        return Description;
    }

    public String getNewVersion() {
        return NewVersion;
    }

    public String getUpdateType() {
        return UpdateType;
    }

    public String getUrl() {
        return Url;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setNewVersion(String newVersion) {
        NewVersion = newVersion;
    }

    public void setUpdateType(String updateType) {
        UpdateType = updateType;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
