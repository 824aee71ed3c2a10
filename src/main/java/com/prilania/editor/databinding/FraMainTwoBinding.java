package com.prilania.editor.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jnote.dkydk.R;

/**
 * Binding of layout fra_main_two, written as the data binding compiler would generate it.
 */
public abstract class FraMainTwoBinding extends ViewDataBinding {
    public final RecyclerView recycler;

    protected FraMainTwoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recycler = root.findViewById(R.id.recycler);
    }
}
