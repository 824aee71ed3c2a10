package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_image_sticker, written as the data binding compiler would generate it.
 */
public class FraImageStickerBindingImpl extends FraImageStickerBinding {
    public FraImageStickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
