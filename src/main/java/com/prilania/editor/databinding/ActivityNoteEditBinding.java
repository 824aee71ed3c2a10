/*
 * Holds the note editor's views: the title field, edit and save labels, a scroll view, the rich
 * content container and the bottom operation bar, each found by id once in the constructor and
 * never reassigned.
 */
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jnote.dkydk.R;
import com.prilania.editor.widget.view.BottomOperateView;

/**
 * Binding of layout activity_note_edit, written as the data binding compiler would generate it.
 */
public abstract class ActivityNoteEditBinding extends NoVariablesBinding {
    public final EditText etTitle;
    public final TextView tvEdit;
    public final TextView tvSave;
    public final ScrollView scrollView;
    public final LinearLayout richContainer;
    public final BottomOperateView bottomOperateView;

    /**
     * findViewById's generic result is cast to each field's type, so changing a view's class in
     * the layout without changing the field here fails with ClassCastException at run time.
     */
    protected ActivityNoteEditBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        etTitle = root.findViewById(R.id.et_title);
        tvEdit = root.findViewById(R.id.tv_edit);
        tvSave = root.findViewById(R.id.tv_save);
        scrollView = root.findViewById(R.id.scroll_view);
        richContainer = root.findViewById(R.id.rich_container);
        bottomOperateView = root.findViewById(R.id.bottom_operate_view);
    }
}
