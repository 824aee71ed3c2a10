package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_pencil_color, written as the data binding compiler would generate it.
 */
public class FraPencilColorBindingImpl extends FraPencilColorBinding {
    public FraPencilColorBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
