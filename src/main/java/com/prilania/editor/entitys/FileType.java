/*
 * Three file categories; NORMAL's wildcard matches any MIME type, the others only audio or video.
 */
package com.prilania.editor.entitys;

/**
 * 链接文件的类别，type 为选择和打开文件时使用的 MIME 类型
 */
public enum FileType {
    NORMAL("*/*"), AUDIO("audio/*"), VIDEO("video/*");

    public final String type;

    FileType(String type) {
        this.type = type;
    }
}
