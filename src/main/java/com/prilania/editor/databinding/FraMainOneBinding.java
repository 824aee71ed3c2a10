/*
 * Holds the first main tab's views: two CellViews, two article RecyclerViews and a FrameLayout,
 * each found by id once in the constructor and never reassigned.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.jnote.dkydk.R;
import com.prilania.editor.widget.view.CellView;

/**
 * Binding of layout fra_main_one, written as the data binding compiler would generate it.
 */
public abstract class FraMainOneBinding extends NoVariablesBinding {
    public final CellView cellDaily;
    public final RecyclerView dailyArticle;
    public final CellView cellLatest;
    public final RecyclerView latestArticle;
    public final FrameLayout container5;

    /**
     * findViewById's generic result is cast to each field's type, so a layout that changes a
     * view's class fails here with ClassCastException.
     */
    protected FraMainOneBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        cellDaily = root.findViewById(R.id.cell_daily);
        dailyArticle = root.findViewById(R.id.daily_article);
        cellLatest = root.findViewById(R.id.cell_latest);
        latestArticle = root.findViewById(R.id.latest_article);
        container5 = root.findViewById(R.id.container5);
    }
}
