package com.prilania.editor.databinding;

import android.view.View;
import android.widget.SeekBar;
import com.jnote.dkydk.R;

/**
 * Binding of layout fra_eraser_size, written as the data binding compiler would generate it.
 */
public abstract class FraEraserSizeBinding extends NoVariablesBinding {
    public final SeekBar seekBar;

    protected FraEraserSizeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        seekBar = root.findViewById(R.id.seek_bar);
    }
}
