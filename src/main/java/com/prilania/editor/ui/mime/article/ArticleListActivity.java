/*
 * Lists every article of one ArticleType: initView reads the type from the intent, shows its label
 * and hands the RecyclerView to showArticles, which CategoryListActivity also calls. showArticles
 * loads the type's JSON asset, binds it with HorizontalArticleAdapter and opens
 * ArticleDetailActivity with the tapped article.
 */
package com.prilania.editor.ui.mime.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jnote.dkydk.R;
import com.prilania.editor.databinding.ActivityArticleListBinding;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.ui.adapter.HorizontalArticleAdapter;
import com.prilania.editor.utils.JSONUtil;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

/**
 * 类描述：每日美文或最新文章的完整列表（EXTRA_ARTICLE_TYPE）
 */
public class ArticleListActivity extends BaseActivity<ActivityArticleListBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_article_list);
    }

    @Override
    public void initView() {
        ArticleType type = (ArticleType) getIntent().getSerializableExtra("EXTRA_ARTICLE_TYPE");
        binding.tvTitle.setText(type.label);
        showArticles(binding.recycler, type);
    }

    /**
     * 列出该类别的全部文章，点击打开详情
     */
    static void showArticles(RecyclerView recycler, ArticleType type) {
        // Read synchronously from assets on the calling thread; a read failure arrives as a
        // RuntimeException from JSONUtil.loadList.
        List<Article> articles = JSONUtil.loadList(recycler.getContext(), type.assetName, Article.class);
        HorizontalArticleAdapter adapter = new HorizontalArticleAdapter(recycler.getContext(), articles, R.layout.item_horizontal_article);
        adapter.setOnItemClickLitener((view, position, item) -> {
            Intent intent = new Intent(recycler.getContext(), ArticleDetailActivity.class);
            // The click callback passes the item untyped, so it is cast back to Article before
            // going into the intent.
            intent.putExtra("EXTRA_ARTICLE", (Article) item);
            recycler.getContext().startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        // Decorations accumulate, so calling showArticles twice on the same RecyclerView would add
        // the spacing twice.
        recycler.addItemDecoration(new ItemDecorationPading(10));
        recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View view) {
    }
}
