package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout dialog_doodle, written as the data binding compiler would generate it.
 */
public class DialogDoodleBindingImpl extends DialogDoodleBinding {
    public DialogDoodleBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
