/*
 * One icon button per TextPropertyModifier, redrawn in full whenever the shared
 * TextPropertyViewModel's style, flags, gravity or prefix value changes; the adapter never
 * computes checked, so whoever changes those values must also update each modifier's checked flag.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jnote.dkydk.R;
import com.prilania.editor.entitys.TextPropertyModifier;
import com.prilania.editor.ui.mime.note.TextPropertyViewModel;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * 文字样式按钮：选中的按钮带底色。任一属性变化时刷新。
 */
public class TextPropertyAdapter extends BaseRecylerAdapter<TextPropertyModifier> {
    public TextPropertyAdapter(Context context, List<TextPropertyModifier> list, int layoutId, TextPropertyViewModel viewModel) {
        super(context, list, layoutId);
        LifecycleOwner owner = (LifecycleOwner) context;
        // Observer<Object> fits all four LiveData types because observe accepts an observer of any
        // supertype of the value.
        Observer<Object> refresh = value -> notifyDataSetChanged();
        viewModel.textStyleValue.observe(owner, refresh);
        viewModel.textFlagsValue.observe(owner, refresh);
        viewModel.gravityValue.observe(owner, refresh);
        viewModel.prefixValue.observe(owner, refresh);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, TextPropertyModifier item) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(item.icon);
        holder.itemView.setBackgroundResource(item.checked ? R.color.selected : android.R.color.transparent);
    }
}
