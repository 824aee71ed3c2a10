/*
 * Holds the doodle panel's settings as observable values shared between its views: pencil colour
 * starting black, pencil and eraser sizes starting at 10, and a background.
 */
package com.prilania.editor.widget.dialog;

import android.graphics.Color;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 涂鸦面板共享的数据。背景没有初始值，否则对话框一打开就会盖住底图。
 */
public class DoodleViewModel extends ViewModel {
    public MutableLiveData<Integer> pencilColor = new MutableLiveData<>(Color.BLACK);
    public MutableLiveData<Integer> pencilSize = new MutableLiveData<>(10);
    public MutableLiveData<Integer> eraserSize = new MutableLiveData<>(10);
    public MutableLiveData<Integer> background = new MutableLiveData<>();
}
