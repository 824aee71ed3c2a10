package com.lxj.xpopup.interfaces;

/**
 * Stand-in for the popup library (com.lxj.xpopup): the choice made in a list popup.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
