/*
 * Shows the stored notes as a list that can be searched, sorted, bulk-selected and deleted, and
 * opens the note editor to add or edit a note. Three LiveData values hold the shared state:
 * filteredList is what the list and its count show, selectedNotes is the current selection, and
 * editing switches between browse and select mode. The observers registered in bindEvent redraw
 * the header, the counts and the select-all box whenever any of these changes. allNotes keeps the
 * full set loaded from the DAO on each resume, so that clearing a search can bring it back.
 * initView must create noteAdapter before bindEvent attaches its item click handler.
 */
package com.prilania.editor.ui.mime.main.fra;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.jnote.dkydk.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.dao.NoteDao;
import com.prilania.editor.databinding.FraMainThreeBinding;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.ui.adapter.NoteAdapter;
import com.prilania.editor.ui.mime.note.NoteEditActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {


    /**
     * Full note set from the last DAO load; search results and sorted lists are built from the
     * shown list, and this one is used to restore the unfiltered view.
     */
    private List<Note> allNotes = new ArrayList<>();
    /**
     * Starts as an empty list and is only ever set to non-null lists, so the getValue().size()
     * calls below need no null check.
     */
    private MutableLiveData<List<Note>> filteredList = new MutableLiveData<>(new ArrayList<>());
    private NoteAdapter noteAdapter;
    private MutableLiveData<Boolean> editing = new MutableLiveData<>(false);
    /**
     * The adapter receives this same LiveData instance, so the adapter and this fragment both read
     * and replace one selection.
     */
    private MutableLiveData<List<Note>> selectedNotes = new MutableLiveData<>(new ArrayList<>());

    private NoteDao noteDao;
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    private void handleDelete() {
        // With nothing selected the delete button does nothing and no dialog opens.
        if (selectedNotes.getValue().size() > 0 ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确认删除这"+selectedNotes.getValue().size()+"篇笔记吗？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            List<Note> resultList = filteredList.getValue();
                            // The notes leave allNotes too, so they stay gone once a search is cleared.
                            resultList.removeAll(selectedNotes.getValue());
                            allNotes.removeAll(selectedNotes.getValue());
                            filteredList.setValue(resultList);
                            // The notes are deleted from storage while selectedNotes still holds
                            // them; the editing change below clears the selection through its
                            // observer, so this call must come first.
                            noteDao.deleteNotes(selectedNotes.getValue());
                            ToastUtils.showShort("删除成功");
                            editing.setValue(false);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void initData() {
        // Runs from onResume, so returning from the editor reloads the notes and drops any active
        // search or sort.
        noteDao = DatabaseManager.getInstance(mContext).getNoteDao();
        allNotes = noteDao.getAll();
        filteredList.setValue(allNotes);
    }

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        noteAdapter = new NoteAdapter(mContext, filteredList, selectedNotes, editing, R.layout.item_note);
        binding.recycler.setAdapter(noteAdapter);

    }

    @Override
    public void bindEvent() {

        // 编辑
        binding.aaBjGd.setOnClickListener(v->{
            // Toggles the mode; leaving edit mode also empties the selection through the editing
            // observer.
            editing.setValue(!editing.getValue());
        });
        binding.icDelete.setOnClickListener(v->{
            handleDelete();
        });
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //// 用户手动勾选/取消全选  的时候，对  选中值进行处理
                if (buttonView.isPressed()) {  //点击
                    if (isChecked){
                        // Copies the shown list, so select-all covers only the notes visible under
                        // the current search.
                        selectedNotes.setValue(new ArrayList<Note>(filteredList.getValue()));
                    } else {
                        selectedNotes.setValue(new ArrayList<Note>());
                    }
                }
            }
        });
        editing.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    binding.title.setVisibility(View.GONE);
                    binding.countText.setVisibility(View.VISIBLE);
                    binding.bottomArea.setVisibility(View.VISIBLE);
                } else {
                    selectedNotes.setValue(new ArrayList<Note>());
                    binding.title.setVisibility(View.VISIBLE);
                    binding.countText.setVisibility(View.GONE);
                    binding.bottomArea.setVisibility(View.GONE);
                }
            }
        });
        filteredList.observe(this, new Observer<List<Note>>() {
            @Override
            public void onChanged(List<Note> notes) {
                binding.count.setText(filteredList.getValue().size() + "篇笔记");
            }
        });
        selectedNotes.observe(this, new Observer<List<Note>>() {
            @Override
            public void onChanged(List<Note> notes) {
                // The box is checked only when every shown note is selected and the list is not
                // empty: 3 shown and 3 selected checks it, while 0 shown and 0 selected leaves it
                // unchecked.
                binding.checkBox.setChecked(filteredList.getValue().size() != 0 && filteredList.getValue().size() == selectedNotes.getValue().size());
                binding.countText.setText("已选择" + selectedNotes.getValue().size() + "项");
            }
        });
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action other than a search with text, including a search on an empty
                // field, restores the full list.
                if (binding.editText.getText().length() > 0 && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                } else {
                    filteredList.setValue(allNotes);
                }
                return true;
            }
        });
        binding.icSort.setOnClickListener(v->{
            showSortOptions();
        });
        binding.icAdd.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), NoteEditActivity.class));
        });
        noteAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                Intent intent = new Intent(getActivity(), NoteEditActivity.class);
                // Position indexes filteredList, the list the adapter was given, so the note
                // passed to the editor is the one at that row.
                intent.putExtra("EXTRA_SRC_NOTE", filteredList.getValue().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
    }


    private void renderResult() {
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void search() {
        List<Note> results = null;
        // Filters the list currently shown rather than allNotes, so a second search narrows the
        // first result until the full list is restored; the String.contains match on the title is
        // case-sensitive.
        List<Note> sourceData = filteredList.getValue();
        String searchText = binding.editText.getText().toString();
        // 检查 SDK版本是否大于等于24（Android N）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //  使用 Java 8 的新特性 Stream 进行过滤
            results = sourceData.stream()
                    .filter(note -> note.title.contains(searchText))
                    .collect(Collectors.toList());
            filteredList.setValue(results);
        }

    }

    private void showSortOptions() {
        new XPopup.Builder(mContext)
                .asCenterList("按时间排序", new String[]{"编辑时间", "创建时间"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0:
                                sortByModifyData();
                                break;
                            case 1:
                                sortByAddData();
                                break;
                        }
                    }
                })
                .show();
    }

    private void sortByAddData() {
        List<Note> linesList = filteredList.getValue();
        List<Note> resultList;
        // 检查 SDK 版本是否大于等于 24 (Android N)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //  使用 Java 8 的新特性 Stream 对列表进行升序排序
            resultList = linesList.stream()
                    .sorted(Comparator.comparing(note -> note.addedDate))
                    .collect(Collectors.toList());

            // 将排序后的列表赋值给 LiveData 对象
            filteredList.setValue(resultList);
        }
    }

    private void sortByModifyData() {
        List<Note> linesList = filteredList.getValue();
        List<Note> resultList;

        // 检查 SDK 版本是否大于等于 24 (Android N)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //  使用 Java 8 的新特性 Stream 对列表进行升序排序
            resultList = linesList.stream()
                    .sorted(Comparator.comparing(note -> note.modifiedDate))
                    .collect(Collectors.toList());

            // 将排序后的列表赋值给 LiveData 对象
            filteredList.setValue(resultList);
        }
    }
}
