/*
 * Shows a horizontal list of background choices in the view_picker layout. The adapter is only
 * built once the caller supplies the color array. setBackgroundArr must therefore be called before
 * setSelectedBackground, because the adapter field stays null until then. The selection LiveData
 * is passed straight to the adapter.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jnote.dkydk.R;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.ui.adapter.BackgroundPickerAdapter;

import java.util.Arrays;

public class BackgroundPickerView extends LinearLayout {
    private final Context context;
    private RecyclerView recyclerView;
    private View rootView;
    /**
     * Set only through setBackgroundArr and wrapped by Arrays.asList, so the adapter's list reads
     * through to this array.
     */
    private Integer[] backgroundColors;
    private BackgroundPickerAdapter adapter;

    public BackgroundPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setupDecoration();
        setupListeners();
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout to it, so rootView is this view
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_picker, this);
        recyclerView = rootView.findViewById(R.id.color_picker_recycler);
    }
    private void setupDecoration() {}
    private void setupAdapter() {
        adapter = new BackgroundPickerAdapter(context, Arrays.asList(backgroundColors), R.layout.item_background_picker);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ItemDecorationPading(5));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {}

    public void setBackgroundArr(Integer[] arr){
        this.backgroundColors = arr;
        setupAdapter();
    }
    public void setSelectedBackground(MutableLiveData<Integer> liveData){
        adapter.setSelectedBackground(liveData);
    }
}
