/*
 * Shows one image from a file with an optional comment field, and a hidden card of action icons
 * that a long press on the image reveals and a tap hides. Each icon runs its action and then hides
 * the card: toggling the comment field, opening a doodle dialog, viewing the image in another app,
 * or deleting the block after confirmation. The doodle dialog reports back through onCapture,
 * which writes the drawing over the image file and shows it. getComment and getImageFilePath read
 * out the current comment text and the path.
 */
package com.prilania.editor.widget.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.jnote.dkydk.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.prilania.editor.entitys.IconLabel;
import com.prilania.editor.widget.dialog.DoodleDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RichImageView extends LinearLayout implements DoodleDialog.OnCaptureListener {


    private final Context context;
    /**
     * The context must be a FragmentActivity, whose fragment manager shows the doodle dialog.
     */
    private final FragmentActivity activity;
    private View rootView;

    private RoundedImageView roundImageView;
    private CardView cardView;
    private FlexboxLayout flexBox;
    private EditText editText;
    private List<IconLabel> iconLabels = new ArrayList<>();
    private final String filePath, comment;

    public RichImageView(Context context, String filePath, String comment) {
        super(context);
        this.context = context;
        this.filePath = filePath;
        this.comment = comment;
        activity = (FragmentActivity) context;

        // inflateViews fills iconLabels, which initViews turns into icons, so this order is
        // required.
        inflateViews();
        initViews();
        initListeners();
    }


    private void openImage() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The content Uri of the app's FileProvider grants read access for this one intent.
        i.setDataAndType(FileProvider.getUriForFile(context, "com.jnote.dkydk", new File(filePath)), "image/*");
        ((Activity) context).startActivity(i);
    }

    private void onLabelClick(IconLabel iconLabel, View view) {
        // The action runs first; hiding the card afterwards also happens when the action opened a
        // dialog.
        iconLabel.onClickListener.onClick(view);
        cardView.setVisibility(GONE);
    }

    private void toggleEditText() {
        // Hiding leaves the text in place, so getComment still returns it.
        if (editText.getVisibility() == View.VISIBLE) {
            editText.setVisibility(GONE);
        } else {
            editText.setVisibility(View.VISIBLE);

        }
    }

    private boolean onImageLongClick(View view) {
        cardView.setVisibility(View.VISIBLE);
        return true;
    }

    private void initListeners() {
        roundImageView.setOnClickListener(this::onImageClick);

        roundImageView.setOnLongClickListener(this::onImageLongClick);
    }

    private void showDoodleDialog() {
        // This view is the capture listener, so the dialog's result arrives in onCapture.
        DoodleDialog doodleDialog = new DoodleDialog(filePath, this);
        doodleDialog.show(activity.getSupportFragmentManager(), "");
    }

    private void initViews() {
        // One ImageView per label, in the order they were added in inflateViews: comment, doodle,
        // view, delete.
        for (IconLabel label : iconLabels) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(ContextCompat.getDrawable(context, label.icon));
            imageView.setOnClickListener(v -> {
                onLabelClick(label, v);
            });
            flexBox.addView(imageView);
        }

        cardView.setVisibility(GONE);

        editText.setVisibility(GONE);

        // decodeFile returns null for a file it cannot decode, which leaves the image empty; the
        // file is decoded at full size.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        roundImageView.setImageBitmap(bitmap);

        // An empty comment leaves the field hidden until the comment icon shows it.
        if (!StringUtils.isEmpty(comment)) {
            editText.setVisibility(VISIBLE);
            editText.setText(comment);
        }
    }

    private void onDoodleClick(View view) {

        showDoodleDialog();
    }

    private void onImageClick(View view) {
        // A plain tap only hides the action card; it does not open the image.
        cardView.setVisibility(GONE);
    }

    private void onDeleteClick(View view) {
        confirmDelete();
    }

    private void inflateViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_rich_image, this);
        roundImageView = rootView.findViewById(R.id.round_image_view);
        cardView = rootView.findViewById(R.id.card_view);
        flexBox = rootView.findViewById(R.id.flex_box);
        editText = rootView.findViewById(R.id.edit_text);

        // Each label pairs a drawable with the handler its icon runs.
        iconLabels.add(new IconLabel(R.mipmap.ic_smile, this::onSmileClick));
        iconLabels.add(new IconLabel(R.mipmap.ic_doodle, this::onDoodleClick));
        iconLabels.add(new IconLabel(R.mipmap.ic_image, this::onImageIconClick));
        iconLabels.add(new IconLabel(R.mipmap.ic_delete, this::onDeleteClick));

    }

    private void onSmileClick(View view) {
        toggleEditText();
    }

    /**
     * The block must be attached to a ViewGroup parent.
     */
    private void removeSelf() {
        ((ViewGroup) getParent()).removeView(this);
    }

    private void onImageIconClick(View view) {
        openImage();
    }

    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认删除该图片吗？")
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

    public String getComment() {
        // Reads the field at call time, whether or not it is visible.
        return editText.getText().toString();
    }

    public String getImageFilePath() {
        return filePath;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        // Opening the stream truncates the file, so the old content is replaced, and an
        // IOException is rethrown unchecked.
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            // The doodle result overwrites the original image file as a JPEG at quality 100, the
            // stream is closed, and the preview is then updated to match.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            roundImageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }


    }
}
