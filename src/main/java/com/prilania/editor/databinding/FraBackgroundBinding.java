package com.prilania.editor.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.jnote.dkydk.R;
import com.prilania.editor.widget.view.BackgroundPickerView;

/**
 * Binding of layout fra_background, written as the data binding compiler would generate it.
 */
public abstract class FraBackgroundBinding extends ViewDataBinding {
    public final BackgroundPickerView backgroundPicker;

    protected FraBackgroundBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backgroundPicker = root.findViewById(R.id.background_picker);
    }
}
