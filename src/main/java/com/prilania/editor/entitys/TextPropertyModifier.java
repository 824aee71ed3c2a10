/*
 * Mutable holder read by TextPropertyAdapter: icon and checked decide how the button is drawn, so
 * checked must be changed before that adapter redraws for the highlight to follow, and the two
 * callbacks act on whichever RichTextView they are given.
 */
package com.prilania.editor.entitys;

import com.prilania.editor.widget.view.RichTextView;

import java.util.function.Consumer;

/**
 * 一个文字样式按钮：图标、是否选中、它代表的属性值，以及选中和取消时的动作
 */
public class TextPropertyModifier {
    public int icon;
    public boolean checked;
    public Object propertyValue;
    public Consumer<RichTextView> modifyTextProperty;
    public Consumer<RichTextView> cancelModify;

    public TextPropertyModifier(int icon, boolean checked, Object propertyValue,
            Consumer<RichTextView> modifyTextProperty, Consumer<RichTextView> cancelModify) {
        this.icon = icon;
        this.checked = checked;
        this.propertyValue = propertyValue;
        this.modifyTextProperty = modifyTextProperty;
        this.cancelModify = cancelModify;
    }
}
