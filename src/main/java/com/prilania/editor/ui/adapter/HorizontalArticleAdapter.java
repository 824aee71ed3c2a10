/*
 * Binds each Article's title and content text into a row; ArticleListActivity uses it with a
 * LinearLayoutManager and opens the detail screen when a row is tapped.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jnote.dkydk.R;
import com.prilania.editor.entitys.Article;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * 横向的文章卡片：标题和正文开头
 */
public class HorizontalArticleAdapter extends BaseRecylerAdapter<Article> {
    public HorizontalArticleAdapter(Context context, List<Article> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, Article item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.title);
        ((TextView) holder.getView(R.id.tv_content)).setText(item.content);
    }
}
