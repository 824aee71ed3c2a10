/*
 * Each item is a drawable resource id set straight into the row's ImageView; there is no selection
 * state, so taps only reach a click listener set by the caller.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * 贴纸图片列表，每项是一个图片资源 id
 */
public class StickerAdapter extends BaseRecylerAdapter<Integer> {
    public StickerAdapter(Context context, List<Integer> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, Integer item) {
        ((ImageView) holder.getView(R.id.iv_sticker)).setImageResource(item);
    }
}
