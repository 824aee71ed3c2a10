package com.prilania.editor.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.jnote.dkydk.R;

/**
 * Binding of layout fra_main_two, written as the data binding compiler would generate it.
 */
public abstract class FraMainTwoBinding extends NoVariablesBinding {
    public final RecyclerView recycler;

    protected FraMainTwoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        recycler = root.findViewById(R.id.recycler);
    }
}
