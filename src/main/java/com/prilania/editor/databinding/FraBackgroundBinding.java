package com.prilania.editor.databinding;

import android.view.View;
import com.jnote.dkydk.R;
import com.prilania.editor.widget.view.BackgroundPickerView;

/**
 * Binding of layout fra_background, written as the data binding compiler would generate it.
 */
public abstract class FraBackgroundBinding extends NoVariablesBinding {
    public final BackgroundPickerView backgroundPicker;

    protected FraBackgroundBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backgroundPicker = root.findViewById(R.id.background_picker);
    }
}
