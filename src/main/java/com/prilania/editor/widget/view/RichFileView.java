/*
 * Shows one attached file as a row with a cover image, name, date and size, built in the
 * constructor from a path and a FileType. Tapping the cover opens the file in another app through
 * a FileProvider content Uri with the type's MIME string. In the editable state a delete icon asks
 * for confirmation before the view removes itself from its parent. The cover is a fixed icon for
 * plain and audio files and a frame of the video for video files.
 */
package com.prilania.editor.widget.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.jnote.dkydk.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.FileType;
import com.prilania.editor.entitys.WithEditStateView;
import com.prilania.editor.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class RichFileView extends ConstraintLayout implements WithEditStateView {

    private final Context context;
    private final String filePath;
    private View view;
    private RoundedImageView fileCover;
    private TextView tvFileName;
    private TextView tvAddedDate;
    private TextView tvFileSize;
    private ImageView deleteIcon;
    private EditState editState;
    private final FileType fileType;

    /**
     * Inflation comes first because initView and bindEvent use the views found in initData.
     */
    public RichFileView(Context context, String filePath, FileType fileType) {
        super(context);
        this.context = context;
        this.filePath = filePath;
        this.fileType = fileType;

        initData();
        initView();
        bindEvent();
    }

    private void bindEvent() {
        fileCover.setOnClickListener(v -> {
            preview();
        });
        deleteIcon.setOnClickListener(v -> {
            handleDelete();
        });
    }

    private void handleDelete() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认删除该文件吗？")
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                removeSelf();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 用户取消删除
                                dialog.dismiss();
                            }
                        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    private void initData() {
        // Inflating into this layout attaches the inflated children to it, so the lookups below
        // search those children.
        view = LayoutInflater.from(context).inflate(R.layout.view_rich_link_file, this);
        fileCover = view.findViewById(R.id.file_cover);
        tvFileName = view.findViewById(R.id.file_name);
        tvAddedDate = view.findViewById(R.id.added_date);
        tvFileSize = view.findViewById(R.id.file_size);
        deleteIcon = view.findViewById(R.id.ic_delete);


    }

    private void initView() {
        setEditState(EditState.NORMAL);
        setFileInfo();
    }

    private void preview() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the receiving app open the content Uri without file access of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared by the app, and the path must lie in
        // that provider's configured directories, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(context, "com.jnote.dkydk", new File(filePath));
        intent.setDataAndType(fileUri, fileType.type);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Needs the view to be attached to a ViewGroup parent.
     */
    private void removeSelf() {
        ((ViewGroup) getParent()).removeView(this);
    }

    private void setFileCover() {
        Bitmap bitmap = null;

        // A type not handled below leaves bitmap null, and setImageBitmap(null) clears the cover.
        switch (fileType) {
            case NORMAL:
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_file);
                break;
            case AUDIO:
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_music_file);
                break;
            case VIDEO:
                // The video cover is a frame chosen by the retriever, which is then released.
                // getFrameAtTime can return null, and setDataSource throws if the path cannot be
                // read.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(filePath);
                bitmap = retriever.getFrameAtTime();
                try {
                    // release declares IOException here; it is rethrown unchecked, so a failure
                    // ends construction.
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                break;
        }

        fileCover.setImageBitmap(bitmap);

    }

    private void setFileInfo() {
        setFileCover();
        File file = new File(filePath);
        tvFileName.setText(file.getName());
        // The date shown is the day the view is built, not a date read from the file, formatted as
        // year, month and day with zero-padded month and day.
        tvAddedDate.setText(DateFormat.format("yyyy.MM.dd", new Date()));
        // File.length gives 0 for a file that does not exist, so a missing file shows the size
        // string for zero bytes.
        tvFileSize.setText(FileUtil.getFileSizeStr(file.length()));

    }

    @Override
    public EditState getEditState() {
        return editState;
    }

    @Override
    public void setEditState(EditState editState) {
        this.editState = editState;

        // Other states leave the delete icon unchanged; the constructor starts in NORMAL, so the
        // icon begins hidden.
        if (editState == EditState.EDITABLE) {
            deleteIcon.setVisibility(VISIBLE);
        }
        if (editState == EditState.NORMAL) {
            deleteIcon.setVisibility(GONE);
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public FileType getFileType() {
        return fileType;
    }
}
