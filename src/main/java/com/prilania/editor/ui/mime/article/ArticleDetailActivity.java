/*
 * Shows one Article from the launching intent, setting its title and full content once the
 * data-binding layout is in place; it has no click handling of its own.
 */
package com.prilania.editor.ui.mime.article;

import android.os.Bundle;
import android.view.View;

import com.jnote.dkydk.R;
import com.prilania.editor.databinding.ActivityArticleDetailBinding;
import com.prilania.editor.entitys.Article;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

/**
 * 类描述：文章详情（EXTRA_ARTICLE）
 */
public class ArticleDetailActivity extends BaseActivity<ActivityArticleDetailBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_article_detail);
    }

    @Override
    public void initView() {
        // Launchers must put the article under this key, as ArticleListActivity.showArticles does.
        Article article = (Article) getIntent().getSerializableExtra("EXTRA_ARTICLE");
        binding.tvTitle.setText(article.title);
        binding.tvContent.setText(article.content);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }
}
