/*
 * Shows a three-column grid of eight article category tiles, each of which opens the category list
 * for its ArticleType. initView builds the tile list through initData and hands it to the adapter.
 * bindEvent then sends each item click to the listener stored on the tile at that position. A tile
 * opens the list page only after EntryGuard calls back with onProceed.
 */
package com.prilania.editor.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jnote.dkydk.R;
import com.viterbi.basecore.EntryGuard;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.databinding.FraMainTwoBinding;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.entitys.IconLabel;
import com.prilania.editor.ui.adapter.IconLabelAdapter;
import com.prilania.editor.ui.mime.article.CategoryListActivity;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {


    private List<IconLabel> iconLabels = new ArrayList<>();
    private IconLabelAdapter iconLabelAdapter;
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    /**
     * Appends to iconLabels without clearing it, so each call adds another eight tiles; the order
     * here is the grid order that the click handler relies on.
     */
    private void initData() {
        iconLabels.add(new IconLabel(R.mipmap.cover_sanwen, ArticleType.SANWEN.label, (v) -> {
            toListPage(ArticleType.SANWEN);
        }));
        iconLabels.add(new IconLabel(R.mipmap.cover_shige, ArticleType.SHIGE.label, (v) -> {
            toListPage(ArticleType.SHIGE);
        }));
        iconLabels.add(new IconLabel(R.mipmap.cover_qinggan, ArticleType.QINGGAN.label, (v) -> {
            toListPage(ArticleType.QINGGAN);
        }));

        iconLabels.add(new IconLabel(R.mipmap.cover_duanju, ArticleType.DUANJU.label, (v) -> {
            toListPage(ArticleType.DUANJU);
        }));
        iconLabels.add(new IconLabel(R.mipmap.cover_gushi, ArticleType.GUSHI.label, (v) -> {
            toListPage(ArticleType.GUSHI);
        }));
        iconLabels.add(new IconLabel(R.mipmap.cover_riji, ArticleType.RIJI.label, (v) -> {
            toListPage(ArticleType.RIJI);
        }));
        iconLabels.add(new IconLabel(R.mipmap.cover_duanwen, ArticleType.DUANWEN.label, (v) -> {
            toListPage(ArticleType.DUANWEN);
        }));
        iconLabels.add(new IconLabel(R.mipmap.cover_jindian, ArticleType.JINGDIAN.label, (v) -> {
            toListPage(ArticleType.JINGDIAN);
        }));

    }

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void initView() {
        initData();
        // With three columns, the eight tiles fill rows of 3, 3 and 2.
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext,3));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        iconLabelAdapter = new IconLabelAdapter(mContext, iconLabels, R.layout.item_icon_label);
        binding.recycler.setAdapter(iconLabelAdapter);

    }

    @Override
    public void bindEvent() {
        iconLabelAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // The adapter was given this same iconLabels list, so position picks the tile that
                // was tapped, and its own lambda chooses the ArticleType.
                iconLabels.get(position).onClickListener.onClick(view);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
    }
    private void toListPage(ArticleType articleType) {
        // 通过检查后再打开分类列表页
        EntryGuard.getInstance().proceed(getActivity(), new EntryGuard.Callback() {
            @Override
            public void onProceed() {
                Intent intent = new Intent(getActivity(), CategoryListActivity.class);
                // The ArticleType enum value travels as an intent extra under this key, which
                // CategoryListActivity reads back.
                intent.putExtra("EXTRA_ARTICLE_TYPE", articleType);
                startActivity(intent);
            }
        });

    }

}
