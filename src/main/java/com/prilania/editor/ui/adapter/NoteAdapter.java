/*
 * Note rows driven by three LiveData shared with the screen: shown replaces the adapter's data,
 * while selected and editing only trigger a full redraw. Each row's checkbox is visible only while
 * editing and is checked when the note is in the selected list.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.jnote.dkydk.R;
import com.prilania.editor.entitys.Note;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表：标题和修改时间。编辑状态下每行显示勾选框，勾选结果总是以新列表写入 selected。
 */
public class NoteAdapter extends BaseRecylerAdapter<Note> {
    private final MutableLiveData<List<Note>> selected;
    private final MutableLiveData<Boolean> editing;

    public NoteAdapter(Context context, MutableLiveData<List<Note>> shown, MutableLiveData<List<Note>> selected,
            MutableLiveData<Boolean> editing, int layoutId) {
        // The current value of shown becomes the first data list, so it should be set before the
        // adapter is built.
        super(context, shown.getValue(), layoutId);
        this.selected = selected;
        this.editing = editing;
        LifecycleOwner owner = (LifecycleOwner) context;
        shown.observe(owner, notes -> {
            mDatas = notes;
            notifyDataSetChanged();
        });
        selected.observe(owner, notes -> notifyDataSetChanged());
        editing.observe(owner, value -> notifyDataSetChanged());
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, Note item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.title);
        ((TextView) holder.getView(R.id.tv_time)).setText(DateFormat.format("yyyy.MM.dd HH:mm", item.modifiedDate));
        CheckBox checkBox = holder.getView(R.id.check_box);
        checkBox.setVisibility(editing.getValue() ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the old listener is cleared first; otherwise setChecked would run
        // the previous item's listener and change the selection.
        checkBox.setOnCheckedChangeListener(null);
        // Membership uses Note.equals, as does the remove below.
        checkBox.setChecked(selected.getValue().contains(item));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            List<Note> notes = new ArrayList<>(selected.getValue());
            if (checked) {
                notes.add(item);
            } else {
                notes.remove(item);
            }
            selected.setValue(notes);
        });
    }
}
