/*
 * Edits one note as a vertical stack of child views in richContainer, and the child order is the
 * order saved. initView starts a new note with one empty text line or rebuilds each stored
 * RichViewInfo through restoreView, and any text line that gains focus becomes the one the bottom
 * toolbar acts on. Toolbar callbacks append images, files and recordings at the end, while Enter
 * inserts a text line after the current one. save converts each child back through saveView and
 * inserts or updates the note through NoteDao before closing.
 */
package com.prilania.editor.ui.mime.note;

import android.Manifest;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.jnote.dkydk.R;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.dao.NoteDao;
import com.prilania.editor.databinding.ActivityNoteEditBinding;
import com.prilania.editor.entitys.AudioRecordListener;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.FileType;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.RichViewInfo;
import com.prilania.editor.entitys.WithEditStateView;
import com.prilania.editor.utils.FileUtil;
import com.prilania.editor.widget.view.BottomOperateView;
import com.prilania.editor.widget.view.RichAudioView;
import com.prilania.editor.widget.view.RichFileView;
import com.prilania.editor.widget.view.RichImageView;
import com.prilania.editor.widget.view.RichTextView;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：NoteEditActivity
 * 类描述：笔记编辑页面。标题下是一列视图：文字行、图片、录音和文件，保存时按顺序写入笔记。
 * 新笔记从一行文字开始；打开已有笔记（EXTRA_SRC_NOTE）时按保存的内容重建各个视图。
 */
public class NoteEditActivity extends BaseActivity<ActivityNoteEditBinding, BasePresenter>
        implements BottomOperateView.OperateListener, AudioRecordListener {

    /**
     * Null while a new note is being written; save creates it, sets addedDate once and keeps the
     * id returned by insert.
     */
    private Note note;
    private NoteEditViewModel viewModel;
    /**
     * The audio view made by the latest onStartRecord; the later record callbacks forward to it,
     * so they expect a recording to have been started.
     */
    private RichAudioView recordingView;
    private boolean editing = false;
    /**
     * Set just before the camera opens and read when it returns, because TakePicture reports only
     * success, not where the image went.
     */
    private File photoFile;
    /**
     * Kept between launching the picker and its result, since GetContent returns only a Uri.
     */
    private FileType linkFileType;

    /**
     * The picture was written into photoFile, which was handed to the camera as a content Uri; a
     * cancelled shot adds nothing.
     */
    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> {
        if (taken) {
            appendView(new RichImageView(this, photoFile.getAbsolutePath(), ""));
        }
    });
    /**
     * The target file is created and the camera started only after permission is granted; a denial
     * does nothing.
     */
    private final ActivityResultLauncher<String> cameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        if (granted) {
            photoFile = FileUtil.createImageFile();
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            takePicture.launch(FileProvider.getUriForFile(this, "com.jnote.dkydk", photoFile));
        }
    });
    private final ActivityResultLauncher<String> pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        // A null Uri means the picker was cancelled; the content Uri is resolved to a file path
        // before the image view is made.
        if (uri != null) {
            appendView(new RichImageView(this, FileUtil.getFilePathByUri(this, uri), ""));
        }
    });
    private final ActivityResultLauncher<String> pickFile = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            // Uses the type remembered in linkFileType when the picker was launched.
            appendView(new RichFileView(this, FileUtil.getFilePathByUri(this, uri), linkFileType));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_note_edit);
    }

    @Override
    public void initView() {
        // ViewModelProvider returns the same NoteEditViewModel after a configuration change, and
        // the observer applies each background change to the scroll view.
        viewModel = new ViewModelProvider(this).get(NoteEditViewModel.class);
        viewModel.backgroundValue.observe(this, res -> binding.scrollView.setBackgroundResource(res));
        binding.bottomOperateView.setListener(this);
        note = (Note) getIntent().getSerializableExtra("EXTRA_SRC_NOTE");
        RichTextView firstLine = null;
        if (note == null) {
            // A new note starts with one text line that has no previous line to take a prefix
            // from.
            firstLine = watchFocus(new RichTextView(this, (RichTextView) null, this::onEnter));
            appendView(firstLine);
        } else {
            binding.etTitle.setText(note.title);
            // Skipped when the note has no background, so the scroll view keeps its layout
            // default.
            if (note.background != null) {
                viewModel.backgroundValue.setValue(note.background);
            }
            for (RichViewInfo info : note.content) {
                View view = restoreView(info);
                appendView(view);
                // Only the first restored text line is remembered; a note with none leaves
                // firstLine null for the toolbar.
                if (firstLine == null && view instanceof RichTextView) {
                    firstLine = (RichTextView) view;
                }
            }
        }
        // Later focus changes rebind the toolbar through watchFocus.
        binding.bottomOperateView.bindRichTextView(firstLine);
    }

    @Override
    public void bindEvent() {
        binding.tvSave.setOnClickListener(v -> save());
        binding.tvEdit.setOnClickListener(v -> toggleEditing());
    }

    @Override
    public void onClickCallback(View view) {
    }

    private void appendView(View view) {
        binding.richContainer.addView(view);
    }

    /**
     * 获得焦点的文字行交给底部操作栏，样式面板和清单按钮作用于这一行
     */
    private RichTextView watchFocus(RichTextView view) {
        // Only gaining focus rebinds; losing focus leaves the toolbar on this line until another
        // line takes focus.
        view.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.bottomOperateView.bindRichTextView(view);
            }
        });
        return view;
    }

    /**
     * 行尾回车：在这一行之后插入新的一行，延续列表符号
     */
    private void onEnter(RichTextView previous) {
        RichTextView next = watchFocus(new RichTextView(this, previous, this::onEnter));
        // Inserting at previous's index plus one keeps later views below the new line, e.g. Enter
        // on the second child puts the new line third.
        binding.richContainer.addView(next, binding.richContainer.indexOfChild(previous) + 1);
    }

    /**
     * 编辑状态下录音和文件显示删除按钮
     */
    private void toggleEditing() {
        editing = !editing;
        binding.tvEdit.setText(editing ? "完成" : "编辑");
        for (int i = 0; i < binding.richContainer.getChildCount(); i++) {
            View child = binding.richContainer.getChildAt(i);
            // Text lines are skipped, so their own EditState, which is saved and restored with the
            // note, is untouched.
            if (child instanceof WithEditStateView && !(child instanceof RichTextView)) {
                ((WithEditStateView) child).setEditState(editing ? EditState.EDITABLE : EditState.NORMAL);
            }
        }
    }

    private View restoreView(RichViewInfo info) {
        // TYPE_TEXT and any unknown viewType both fall to the text-line branch.
        switch (info.viewType) {
            case RichViewInfo.TYPE_IMAGE:
                return new RichImageView(this, info.filePath, info.comment);
            case RichViewInfo.TYPE_AUDIO:
                return new RichAudioView(this, info.filePath, info.duration);
            case RichViewInfo.TYPE_FILE:
                return new RichFileView(this, info.filePath, info.fileType);
            default:
                RichTextView line = watchFocus(new RichTextView(this, info, this::onEnter));
                line.setEditState(info.editState);
                return line;
        }
    }

    private RichViewInfo saveView(View view) {
        RichViewInfo info = new RichViewInfo();
        // Any view that is not text, image or audio is cast to RichFileView, so a new view class
        // needs its own branch above the else.
        if (view instanceof RichTextView) {
            RichTextView line = (RichTextView) view;
            EditText editText = line.getEditText();
            info.viewType = RichViewInfo.TYPE_TEXT;
            info.content = editText.getText().toString();
            // A null typeface is stored as NORMAL; otherwise getStyle gives the bold and italic
            // bits.
            info.textStyle = editText.getTypeface() == null ? Typeface.NORMAL : editText.getTypeface().getStyle();
            info.textFlags = editText.getPaint().getFlags();
            info.textGravity = line.getGravity();
            // Converts pixels to sp, e.g. 48 px at scaledDensity 3 is stored as 16.
            info.textSize = editText.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
            // Drops alpha and prints six hex digits, e.g. 0xFF336699 is stored as #336699.
            info.textColor = String.format("#%06X", 0xFFFFFF & editText.getCurrentTextColor());
            info.textPrefix = line.getTextPrefix();
            info.editState = line.getEditState();
        } else if (view instanceof RichImageView) {
            info.viewType = RichViewInfo.TYPE_IMAGE;
            info.filePath = ((RichImageView) view).getImageFilePath();
            info.comment = ((RichImageView) view).getComment();
        } else if (view instanceof RichAudioView) {
            info.viewType = RichViewInfo.TYPE_AUDIO;
            info.filePath = ((RichAudioView) view).getAudioFile().getAbsolutePath();
            info.duration = ((RichAudioView) view).getDuration();
        } else {
            info.viewType = RichViewInfo.TYPE_FILE;
            info.filePath = ((RichFileView) view).getFilePath();
            info.fileType = ((RichFileView) view).getFileType();
        }
        return info;
    }

    /**
     * 标题不能为空。新笔记插入，已有笔记更新。
     */
    private void save() {
        String title = binding.etTitle.getText().toString().trim();
        // The title is trimmed first, so one made only of spaces is rejected too.
        if (title.isEmpty()) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        List<RichViewInfo> content = new ArrayList<>();
        for (int i = 0; i < binding.richContainer.getChildCount(); i++) {
            View child = binding.richContainer.getChildAt(i);
            // A clip still recording has no file yet and is left out.
            if (!(child instanceof RichAudioView) || ((RichAudioView) child).getAudioFile() != null) {
                content.add(saveView(child));
            }
        }
        // One timestamp serves both dates, so a new note's added and modified times are equal.
        long now = System.currentTimeMillis();
        NoteDao noteDao = DatabaseManager.getInstance(this).getNoteDao();
        // Taken before note is assigned below, since after that note is never null.
        boolean isNew = note == null;
        if (isNew) {
            note = new Note();
            note.addedDate = now;
        }
        note.title = title;
        note.background = viewModel.backgroundValue.getValue();
        note.modifiedDate = now;
        note.content = content;
        if (isNew) {
            // The returned id is stored on the note object.
            note.id = noteDao.insert(note);
        } else {
            noteDao.update(note);
        }
        ToastUtils.showShort("保存成功");
        finish();
    }

    @Override
    public void onChooseImageFormAlbum() {
        pickImage.launch("image/*");
    }

    @Override
    public void onTakePhoto() {
        cameraPermission.launch(Manifest.permission.CAMERA);
    }

    @Override
    public void onDoodleSaved(File file) {
        appendView(new RichImageView(this, file.getAbsolutePath(), ""));
    }

    @Override
    public void onChooseLinkFile(FileType fileType) {
        linkFileType = fileType;
        // fileType.type is passed as the MIME filter for the system picker.
        pickFile.launch(fileType.type);
    }

    @Override
    public void onStartRecord() {
        // Each recording gets a new view appended at the end before recording begins.
        recordingView = new RichAudioView(this);
        appendView(recordingView);
        recordingView.onStartRecord();
    }

    @Override
    public void onRecordDataChange(short[] data, int size) {
        recordingView.onRecordDataChange(data, size);
    }

    @Override
    public void onRecordFinished(File file) {
        recordingView.onRecordFinished(file);
    }
}
