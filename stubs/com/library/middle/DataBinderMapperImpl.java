package com.library.middle;

/**
 * Stand-in for the maker's middle library (com.library.middle): its binding mapper, which, like
 * the base library's, holds no layouts of its own.
 */
public class DataBinderMapperImpl extends com.viterbi.common.DataBinderMapperImpl {
}
