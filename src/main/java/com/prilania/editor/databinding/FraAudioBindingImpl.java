package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fra_audio, written as the data binding compiler would generate it.
 */
public class FraAudioBindingImpl extends FraAudioBinding {
    public FraAudioBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
