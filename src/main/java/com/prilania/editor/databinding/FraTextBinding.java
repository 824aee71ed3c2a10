/*
 * Holds the text tool's views: a TextComposeView, a SeekBar, a color picker and a background
 * picker, each found once by id.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.SeekBar;
import com.jnote.dkydk.R;
import com.prilania.editor.widget.view.BackgroundPickerView;
import com.prilania.editor.widget.view.ColorPickerView;
import com.prilania.editor.widget.view.TextComposeView;

/**
 * Binding of layout fra_text, written as the data binding compiler would generate it.
 */
public abstract class FraTextBinding extends NoVariablesBinding {
    public final TextComposeView textComposeView;
    public final SeekBar seekBar;
    public final ColorPickerView colorPicker;
    public final BackgroundPickerView backgroundPicker;

    /**
     * Lookups run after super, which has already moved the root's tag to this binding; each field
     * keeps the view found now for the binding's lifetime.
     */
    protected FraTextBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        textComposeView = root.findViewById(R.id.text_compose_view);
        seekBar = root.findViewById(R.id.seek_bar);
        colorPicker = root.findViewById(R.id.color_picker);
        backgroundPicker = root.findViewById(R.id.background_picker);
    }
}
