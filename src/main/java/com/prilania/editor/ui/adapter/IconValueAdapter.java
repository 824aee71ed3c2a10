/*
 * Icon choices tied to one shared MutableLiveData<Integer>: each change redraws all rows, and a
 * row gets the selected color only when its item's value equals the current one.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.jnote.dkydk.R;
import com.prilania.editor.entitys.IconValue;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * 图标列表，数值等于当前选中值的一项加底色
 */
public class IconValueAdapter extends BaseRecylerAdapter<IconValue> {
    private MutableLiveData<Integer> selectedValue;

    public IconValueAdapter(Context context, List<IconValue> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setSelectedValue(MutableLiveData<Integer> selectedValue) {
        this.selectedValue = selectedValue;
        // The context must be a LifecycleOwner, and this must be called before any row is bound,
        // since onBindItem reads selectedValue directly.
        selectedValue.observe((LifecycleOwner) context, value -> notifyDataSetChanged());
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, IconValue item) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(item.icon);
        boolean selected = selectedValue.getValue() == item.value;
        holder.itemView.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.selected) : Color.TRANSPARENT);
    }
}
