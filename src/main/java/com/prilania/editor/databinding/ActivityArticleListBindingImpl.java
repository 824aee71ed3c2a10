package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_article_list, written as the data binding compiler would generate it.
 */
public class ActivityArticleListBindingImpl extends ActivityArticleListBinding {
    public ActivityArticleListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
