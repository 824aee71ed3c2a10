/*
 * Shows a single title row whose text comes from the cell_title attribute of the CellView
 * styleable.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jnote.dkydk.R;

public class CellView extends FlexboxLayout {
    private final Context context;
    private View cellView;
    private TextView titleView;
    private String title;
    private final TypedArray attributes;

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // inflateView reads the title before recycle, because a recycled TypedArray cannot be read
        // again. If the attribute is absent, getString returns null and the title shows empty.
        attributes = context.obtainStyledAttributes(attrs, com.prilania.editor.R.styleable.CellView);
        inflateView();
        attributes.recycle();
        setTitleText();
    }

    private void inflateView() {
        cellView = LayoutInflater.from(context).inflate(R.layout.view_cell, this);
        titleView = cellView.findViewById(R.id.tv_title);
        title = attributes.getString(R.styleable.CellView_cell_title);
    }

    private void setTitleText() {
        titleView.setText(title);
    }
}
