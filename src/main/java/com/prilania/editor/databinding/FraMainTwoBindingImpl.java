package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_main_two, written as the data binding compiler would generate it.
 */
public class FraMainTwoBindingImpl extends FraMainTwoBinding {
    public FraMainTwoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
