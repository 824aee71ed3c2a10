package com.prilania.editor.databinding;

import android.view.View;
import android.widget.TextView;
import com.jnote.dkydk.R;

/**
 * Binding of layout activity_article_detail, written as the data binding compiler would generate it.
 */
public abstract class ActivityArticleDetailBinding extends NoVariablesBinding {
    public final TextView tvTitle;
    public final TextView tvContent;

    protected ActivityArticleDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
    }
}
