/*
 * Builds the notes tab from two article lists loaded through JSONUtil and cut to the first
 * COUNT_LIMIT entries each. The daily list scrolls sideways and the latest list scrolls down. The
 * two header cells open ArticleListActivity for their ArticleType. Tapping an item shows an
 * interstitial ad, then opens ArticleDetailActivity with that article. bindEvent uses both
 * adapters, so it needs initView to have run first.
 */
package com.prilania.editor.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jnote.dkydk.R;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.databinding.FraMainOneBinding;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.ui.adapter.HorizontalArticleAdapter;
import com.prilania.editor.ui.adapter.VerticalArticleAdapter;
import com.prilania.editor.ui.mime.article.ArticleDetailActivity;
import com.prilania.editor.ui.mime.article.ArticleListActivity;
import com.prilania.editor.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：OneMainFragment
 * 类描述：笔记
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {

    /**
     * Upper bound and exact size of each displayed list: getSomeArticle returns exactly this many
     * items.
     */
    private final int COUNT_LIMIT = 10;

    /**
     * Replaced in initData by a sublist, so the empty list created here is never shown.
     */
    private List<Article> dailyArticleList = new ArrayList<>();
    private List<Article> latestArticleList = new ArrayList<>();

    private VerticalArticleAdapter verticalAdapter;
    private HorizontalArticleAdapter horizontalAdapter;


    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void initView() {

        // Must come before the adapters are built, since they receive these list references;
        // reassigning the lists later would leave the adapters on the old ones.
        initData();

        // The daily row scrolls horizontally, even though its adapter is the vertical-item one.
        binding.dailyArticle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        verticalAdapter = new VerticalArticleAdapter(mContext, dailyArticleList, R.layout.item_vertical_article);
        binding.dailyArticle.setAdapter(verticalAdapter);
        binding.dailyArticle.addItemDecoration(new ItemDecorationPading(10));

        // The default LinearLayoutManager orientation is vertical.
        binding.latestArticle.setLayoutManager(new LinearLayoutManager(mContext));
        horizontalAdapter = new HorizontalArticleAdapter(mContext, latestArticleList, R.layout.item_horizontal_article);
        binding.latestArticle.setAdapter(horizontalAdapter);
        binding.latestArticle.addItemDecoration(new ItemDecorationPading(10));


        // The banner ad is placed in binding.container5.
        AdManager.getInstance().showBannerAd(getActivity(),binding.container5);
    }

    @Override
    public void bindEvent() {

        binding.cellDaily.setOnClickListener(v -> toListPage(ArticleType.DAILY));
        binding.cellLatest.setOnClickListener(v -> toListPage(ArticleType.LATEST));

        // position indexes dailyArticleList, the same list the adapter was given, so the tapped
        // row and the opened article match.
        verticalAdapter.setOnItemClickLitener((view, position, title) -> {
            toDetailPage(dailyArticleList.get(position));
        });

        horizontalAdapter.setOnItemClickLitener((view, position, title) -> {
            toDetailPage(latestArticleList.get(position));
        });
    }

    @Override
    public void onClickCallback(View v) {

    }

    /**
     * The loaded list needs at least COUNT_LIMIT entries; with fewer, subList throws
     * IndexOutOfBoundsException.
     */
    private List<Article> getSomeArticle(String path) {
        List<Article> list = JSONUtil.loadList(mContext, path, Article.class);
        // With 25 loaded articles this returns indices 0 to 9 as a view backed by the loaded list.
        return list.subList(0, COUNT_LIMIT);
    }

    private void initData() {
        dailyArticleList = getSomeArticle("article_daily.json");
        latestArticleList = getSomeArticle("article_latest.json");
    }

    public void toListPage(ArticleType articleType) {
        Intent intent = new Intent(getActivity(), ArticleListActivity.class);
        // ArticleType goes in as an enum extra, which is Serializable.
        intent.putExtra("EXTRA_ARTICLE_TYPE", articleType);
        startActivity(intent);
    }

    private void toDetailPage(Article article) {

        // The detail page opens only after the interstitial reports it has finished.
        AdManager.getInstance().showInterstitialAd(getActivity(), new AdManager.OnAdFinishListener() {
            @Override
            public void onAdFinish() {
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                // putExtra needs Article to be Serializable or Parcelable for this call to
                // compile.
                intent.putExtra("EXTRA_ARTICLE", article);
                startActivity(intent);

            }
        });
    }

}
