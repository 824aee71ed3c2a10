package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_eraser_size, written as the data binding compiler would generate it.
 */
public class FraEraserSizeBindingImpl extends FraEraserSizeBinding {
    public FraEraserSizeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
