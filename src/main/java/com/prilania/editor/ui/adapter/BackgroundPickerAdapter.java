/*
 * Same selection behavior as ColorPickerAdapter, but each item is a drawable resource id shown in
 * an ImageView rather than a color, and clicks store that id in the shared LiveData.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.jnote.dkydk.R;

import java.util.List;

/**
 * 背景图：与颜色选择相同，点击设置所选背景，当前背景带边框
 */
public class BackgroundPickerAdapter extends ColorPickerAdapter {
    public BackgroundPickerAdapter(Context context, List<Integer> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Only forwards to setSelectedColor; call it before items are bound.
     */
    public void setSelectedBackground(MutableLiveData<Integer> selectedBackground) {
        setSelectedColor(selectedBackground);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, Integer item) {
        ((ImageView) holder.getView(R.id.iv_background)).setImageResource(item);
        markSelected(holder, item);
    }
}
