/*
 * Color swatches tied to one MutableLiveData: a click stores the item's color, every change
 * redraws all items, and markSelected compares each item with the current value.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * 颜色色块：点击设置所选颜色，当前颜色带边框
 */
public class ColorPickerAdapter extends BaseRecylerAdapter<Integer> {
    private MutableLiveData<Integer> selectedColor;
    private final Observer<Integer> refresh = value -> notifyDataSetChanged();

    public ColorPickerAdapter(Context context, List<Integer> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setSelectedColor(MutableLiveData<Integer> selectedColor) {
        this.selectedColor = selectedColor;
        // The context must be a LifecycleOwner such as an activity; observation stops when that
        // owner is destroyed.
        selectedColor.observe((LifecycleOwner) context, refresh);
        // Setting the value from a click triggers refresh, which repaints both the old and the new
        // selection.
        setOnItemClickLitener((view, position, item) -> selectedColor.setValue((Integer) item));
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, Integer item) {
        holder.getView(R.id.color_view).setBackgroundColor(item);
        markSelected(holder, item);
    }

    protected void markSelected(ViewHolder holder, Integer item) {
        // Before setSelectedColor is called, or while the value is null, no item matches and every
        // background stays transparent.
        boolean current = selectedColor != null && item.equals(selectedColor.getValue());
        holder.itemView.setBackgroundResource(current ? R.color.accent : android.R.color.transparent);
    }
}
