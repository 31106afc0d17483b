// Stand-in for XUpdate's update info (no registry serves it): the fields of the update server's JSON answer.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private boolean force;
    /**
     * Starts null here, so getDownLoadEntity gives null until set, whereas XUpdate's constructor
     * creates a DownloadEntity and keeps the download URL in it.
     */
    private DownloadEntity downloadEntity;

    public int getVersionCode() {
        return versionCode;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public UpdateEntity setForce(boolean force) {
        this.force = force;
        return this;
    }

    public DownloadEntity getDownLoadEntity() {
        return downloadEntity;
    }

    public UpdateEntity setDownLoadEntity(DownloadEntity downloadEntity) {
        this.downloadEntity = downloadEntity;
        return this;
    }
}
