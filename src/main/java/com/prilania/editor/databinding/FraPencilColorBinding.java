package com.prilania.editor.databinding;

import android.view.View;
import com.jnote.dkydk.R;
import com.prilania.editor.widget.view.ColorPickerView;

/**
 * Binding of layout fra_pencil_color, written as the data binding compiler would generate it.
 */
public abstract class FraPencilColorBinding extends NoVariablesBinding {
    public final ColorPickerView colorPickerView;

    protected FraPencilColorBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        colorPickerView = root.findViewById(R.id.color_picker_view);
    }
}
