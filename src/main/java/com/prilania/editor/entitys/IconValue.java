/*
 * Mutable pair of an icon id and the int it stands for.
 */
package com.prilania.editor.entitys;

/**
 * 图标和它代表的数值
 */
public class IconValue {
    public int icon;
    public int value;

    public IconValue(int icon, int value) {
        this.icon = icon;
        this.value = value;
    }
}
