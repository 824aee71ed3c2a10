package com.prilania.editor.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.jnote.dkydk.R;

/**
 * Binding of layout fra_picker, written as the data binding compiler would generate it.
 */
public abstract class FraPickerBinding extends NoVariablesBinding {
    public final RecyclerView recycler;

    protected FraPickerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        recycler = root.findViewById(R.id.recycler);
    }
}
