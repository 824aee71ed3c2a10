/*
 * Holds the third main tab's views: title and count labels, aaBjGd, an edit field, sort, delete
 * and add actions, a list, a bottom area and a check box. All eleven are looked up by id in the
 * constructor; none is bound to a variable, so callers set text and listeners themselves.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jnote.dkydk.R;

/**
 * Binding of layout fra_main_three, written as the data binding compiler would generate it.
 */
public abstract class FraMainThreeBinding extends NoVariablesBinding {
    public final TextView title;
    public final TextView countText;
    public final TextView aaBjGd;
    public final EditText editText;
    public final TextView icSort;
    public final TextView count;
    public final RecyclerView recycler;
    public final LinearLayout bottomArea;
    public final CheckBox checkBox;
    public final TextView icDelete;
    public final TextView icAdd;

    /**
     * A field whose id is missing from fra_main_three stays null rather than failing here.
     */
    protected FraMainThreeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        countText = root.findViewById(R.id.count_text);
        aaBjGd = root.findViewById(R.id.aa_bj_gd);
        editText = root.findViewById(R.id.edit_text);
        icSort = root.findViewById(R.id.ic_sort);
        count = root.findViewById(R.id.count);
        recycler = root.findViewById(R.id.recycler);
        bottomArea = root.findViewById(R.id.bottom_area);
        checkBox = root.findViewById(R.id.check_box);
        icDelete = root.findViewById(R.id.ic_delete);
        icAdd = root.findViewById(R.id.ic_add);
    }
}
