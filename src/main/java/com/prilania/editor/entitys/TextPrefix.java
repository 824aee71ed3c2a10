/*
 * Keeps a line's prefix kind with its counter text, renders the marker shown before the line and
 * derives the marker for the following line.
 */
package com.prilania.editor.entitys;

import java.io.Serializable;

/**
 * 行首符号：类型和序号。编号和字母列表的下一行接着计数，圆点和方块保持不变。
 */
public class TextPrefix implements Serializable {
    public PrefixType prefixType;
    private String value;

    public TextPrefix(PrefixType prefixType, String value) {
        this.prefixType = prefixType;
        this.value = value;
    }

    /**
     * The value is printed only for NUMBER and LETTER, e.g. value "3" gives "3. "; NONE yields an
     * empty string.
     */
    public String getPrefixStr() {
        switch (prefixType) {
            case NUMBER:
            case LETTER:
                return value + ". ";
            case DOT:
                return "• ";
            case RECT:
                return "■ ";
            default:
                return "";
        }
    }

    /**
     * 换成另一种符号，编号从 1、字母从 a 重新开始
     */
    public void updatePrefixType(PrefixType type) {
        if (type == prefixType) {
            return;
        }
        prefixType = type;
        value = type == PrefixType.NUMBER ? "1" : type == PrefixType.LETTER ? "a" : "";
    }

    public static TextPrefix getNextTextPrefix(TextPrefix previous) {
        switch (previous.prefixType) {
            case NUMBER:
                // Parses the value as a decimal int and adds one, so "9" becomes "10".
                return new TextPrefix(PrefixType.NUMBER, String.valueOf(Integer.parseInt(previous.value) + 1));
            case LETTER:
                char letter = previous.value.charAt(0);
                // Only the first character counts; 'z' wraps back to 'a'.
                return new TextPrefix(PrefixType.LETTER, String.valueOf(letter == 'z' ? 'a' : (char) (letter + 1)));
            default:
                // Other kinds get a fresh copy with the same type and value.
                return new TextPrefix(previous.prefixType, previous.value);
        }
    }
}
