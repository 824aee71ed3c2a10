/*
 * Shows one category's articles: the ArticleType comes from the intent under EXTRA_ARTICLE_TYPE
 * and its label heads the screen, while loading, spacing and the click-through to
 * ArticleDetailActivity all come from ArticleListActivity.showArticles.
 */
package com.prilania.editor.ui.mime.article;

import android.os.Bundle;
import android.view.View;

import com.jnote.dkydk.R;
import com.prilania.editor.databinding.ActivityCategoryListBinding;
import com.prilania.editor.entitys.ArticleType;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

/**
 * 类描述：一个分类的文章（EXTRA_ARTICLE_TYPE），标题为分类名称
 */
public class CategoryListActivity extends BaseActivity<ActivityCategoryListBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_category_list);
    }

    @Override
    public void initView() {
        ArticleType type = (ArticleType) getIntent().getSerializableExtra("EXTRA_ARTICLE_TYPE");
        binding.tvTitle.setText(type.label);
        // showArticles is package-private, which works because both activities share this package.
        ArticleListActivity.showArticles(binding.recycler, type);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }
}
