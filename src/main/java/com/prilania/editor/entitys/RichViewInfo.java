/*
 * Serializable snapshot of one editor view: NoteEditActivity.saveView fills the text fields for
 * TYPE_TEXT and the path fields otherwise, and restoreView rebuilds the view chosen by viewType.
 */
package com.prilania.editor.entitys;

import java.io.Serializable;

/**
 * 笔记中一个视图的保存内容：文字行、图片、录音或文件，viewType 说明是哪一种
 */
public class RichViewInfo implements Serializable {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_FILE = 3;

    public int viewType;
    // 文字行
    public String content;
    public int textStyle;
    public int textFlags;
    public int textGravity;
    /**
     * Stored in sp; saveView divides the pixel size by scaledDensity.
     */
    public float textSize;
    public String textColor;
    public TextPrefix textPrefix;
    public EditState editState;
    // 图片、录音和文件
    public String filePath;
    public String comment;
    public long duration;
    public FileType fileType;
}
