package com.prilania.editor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jnote.dkydk.R;

/**
 * Binding of layout activity_category_list, written as the data binding compiler would generate it.
 */
public abstract class ActivityCategoryListBinding extends NoVariablesBinding {
    public final TextView tvTitle;
    public final RecyclerView recycler;

    protected ActivityCategoryListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tv_title);
        recycler = root.findViewById(R.id.recycler);
    }
}
