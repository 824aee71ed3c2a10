/*
 * Four independent LiveData fields for the current line's text style, paint flags, gravity and
 * prefix kind; TextPropertyAdapter redraws on any of them.
 */
package com.prilania.editor.ui.mime.note;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prilania.editor.entitys.PrefixType;

/**
 * 当前行的文字属性。没有初始值：在绑定某一行之前不会通知观察者。
 */
public class TextPropertyViewModel extends ViewModel {
    public MutableLiveData<Integer> textStyleValue = new MutableLiveData<>();
    public MutableLiveData<Integer> textFlagsValue = new MutableLiveData<>();
    public MutableLiveData<Integer> gravityValue = new MutableLiveData<>();
    public MutableLiveData<PrefixType> prefixValue = new MutableLiveData<>();
}
