package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_category_list, written as the data binding compiler would generate it.
 */
public class ActivityCategoryListBindingImpl extends ActivityCategoryListBinding {
    public ActivityCategoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
