package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_picker, written as the data binding compiler would generate it.
 */
public class FraPickerBindingImpl extends FraPickerBinding {
    public FraPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
