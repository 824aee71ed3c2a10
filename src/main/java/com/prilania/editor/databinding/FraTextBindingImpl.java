package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_text, written as the data binding compiler would generate it.
 */
public class FraTextBindingImpl extends FraTextBinding {
    public FraTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
