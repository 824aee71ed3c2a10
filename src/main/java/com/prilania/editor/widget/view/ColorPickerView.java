/*
 * Shows the ten preset colors in a single-row grid, using the same view_picker layout as the
 * background picker. The adapter is built in the constructor, so setSelectedColor can be called
 * any time after construction. That call shares a LiveData selection with the adapter.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jnote.dkydk.R;
import com.prilania.editor.ui.adapter.ColorPickerAdapter;

import java.util.Arrays;

public class ColorPickerView extends LinearLayout {
    private final Context context;
    private RecyclerView recyclerView;
    private View colorPickerView;
    private ColorPickerAdapter adapter;
    /**
     * Public, static and mutable, so every instance shares it. Its length also sets the grid's
     * column count.
     */
    public static Integer[] presetColors = new Integer[]{Color.parseColor("#f5354b"), Color.parseColor("#f6c134"), Color.parseColor("#f8ef34"), Color.parseColor("#afea2f"), Color.parseColor("#6ad32b"), Color.parseColor("#48ccc1"), Color.parseColor("#5498fc"), Color.parseColor("#6166f8"), Color.parseColor("#ee3da4"), Color.parseColor("#000000")};

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initViews();
        setupAdapter();
        setupListeners();

    }
    private void initViews(){
        colorPickerView = LayoutInflater.from(context).inflate(R.layout.view_picker, this);
        recyclerView = colorPickerView.findViewById(R.id.color_picker_recycler);
    }
    private void setupAdapter() {
        adapter = new ColorPickerAdapter(context, Arrays.asList(presetColors), R.layout.item_color_picker);
        // The span count equals the number of colors, so all ten sit side by side in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, presetColors.length));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {

    }
    public void setSelectedColor(MutableLiveData<Integer> selectedColor){
        adapter.setSelectedColor(selectedColor);
    }

}
