// Stand-in for XUpdate's download info (no registry serves it): download url and cache folder.
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
    private String downloadUrl;
    private String cacheDir;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public DownloadEntity setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }
}
