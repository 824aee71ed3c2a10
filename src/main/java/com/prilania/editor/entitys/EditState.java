package com.prilania.editor.entitys;

/**
 * NORMAL: 普通; EDITABLE: 可编辑（显示勾选框或删除按钮）; FINISHED: 已勾选完成
 */
public enum EditState {
    NORMAL, EDITABLE, FINISHED
}
