/*
 * Each item's icon resource fills the row's image and its label fills the text; with no selection
 * state, any tap handling comes from a listener set by the caller.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jnote.dkydk.R;
import com.prilania.editor.entitys.IconLabel;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * 图标在上、文字在下
 */
public class IconLabelAdapter extends BaseRecylerAdapter<IconLabel> {
    public IconLabelAdapter(Context context, List<IconLabel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, IconLabel item) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(item.icon);
        ((TextView) holder.getView(R.id.tv_label)).setText(item.label);
    }
}
