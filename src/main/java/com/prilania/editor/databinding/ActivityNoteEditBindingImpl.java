package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_note_edit, written as the data binding compiler would generate it.
 */
public class ActivityNoteEditBindingImpl extends ActivityNoteEditBinding {
    public ActivityNoteEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
