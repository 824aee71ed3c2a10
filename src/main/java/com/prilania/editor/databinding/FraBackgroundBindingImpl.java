package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_background, written as the data binding compiler would generate it.
 */
public class FraBackgroundBindingImpl extends FraBackgroundBinding {
    public FraBackgroundBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
