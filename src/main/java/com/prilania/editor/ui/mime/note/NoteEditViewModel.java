/*
 * Holds the background resource id so it survives configuration changes and is read by save.
 */
package com.prilania.editor.ui.mime.note;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NoteEditViewModel extends ViewModel {
    /**
     * 笔记背景图的资源 id
     */
    public MutableLiveData<Integer> backgroundValue = new MutableLiveData<>();
}
