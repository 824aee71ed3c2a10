package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_article_detail, written as the data binding compiler would generate it.
 */
public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding {
    public ActivityArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
