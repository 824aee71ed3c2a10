/*
 * Prefix kinds for a text line; TextPrefix renders them and decides which ones keep counting.
 */
package com.prilania.editor.entitys;

/**
 * 行首的列表符号
 */
public enum PrefixType {
    NONE, LETTER, NUMBER, DOT, RECT
}
