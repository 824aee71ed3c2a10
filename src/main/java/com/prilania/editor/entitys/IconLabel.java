/*
 * Mutable holder of an icon id, optional text and a click action.
 */
package com.prilania.editor.entitys;

import android.view.View;

/**
 * 图标、文字和点击动作
 */
public class IconLabel {
    public int icon;
    public String label;
    public View.OnClickListener onClickListener;

    public IconLabel(int icon, String label, View.OnClickListener onClickListener) {
        this.icon = icon;
        this.label = label;
        this.onClickListener = onClickListener;
    }

    /**
     * Leaves label null, for items shown by icon alone.
     */
    public IconLabel(int icon, View.OnClickListener onClickListener) {
        this(icon, null, onClickListener);
    }
}
