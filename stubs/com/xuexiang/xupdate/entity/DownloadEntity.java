// Stand-in for XUpdate's download info (no registry serves it); the update flow hands it on unread.
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
}
