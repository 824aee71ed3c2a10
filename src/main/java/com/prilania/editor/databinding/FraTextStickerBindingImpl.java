package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_text_sticker, written as the data binding compiler would generate it.
 */
public class FraTextStickerBindingImpl extends FraTextStickerBinding {
    public FraTextStickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
