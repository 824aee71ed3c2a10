package com.viterbi.common.base;

/**
 * Stand-in for the maker's base library (com.viterbi.common): the view side of a screen.
 */
public interface BaseView {
    void hideLoading();
}
