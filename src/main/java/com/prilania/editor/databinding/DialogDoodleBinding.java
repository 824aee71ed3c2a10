/*
 * Holds the doodle dialog's views: undo and redo icons each with a separate disabled variant,
 * confirm and save labels, a drawing area, a base image, a paint layer, image and text sticker
 * views, and a pager with its tab layout. inflate builds it through DataBindingUtil, which finds
 * the concrete DialogDoodleBindingImpl for this layout through the registered mapper; the
 * constructor only looks views up and binds no variables.
 */
package com.prilania.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.jnote.dkydk.R;
import com.prilania.editor.widget.view.PaintView;
import com.prilania.editor.widget.view.StickerView;
import com.prilania.editor.widget.view.TextStickerView;

/**
 * Binding of layout dialog_doodle, written as the data binding compiler would generate it.
 */
public abstract class DialogDoodleBinding extends NoVariablesBinding {
    public final ImageView icUndo;
    public final ImageView icUndoDisable;
    public final ImageView icRedo;
    public final ImageView icRedoDisable;
    public final TextView icYes;
    public final TextView icSave;
    public final FrameLayout drawArea;
    public final ImageView baseImage;
    public final PaintView paintView;
    public final StickerView imageStickerView;
    public final TextStickerView textStickerView;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    protected DialogDoodleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        icUndo = root.findViewById(R.id.ic_undo);
        icUndoDisable = root.findViewById(R.id.ic_undo_disable);
        icRedo = root.findViewById(R.id.ic_redo);
        icRedoDisable = root.findViewById(R.id.ic_redo_disable);
        icYes = root.findViewById(R.id.ic_yes);
        icSave = root.findViewById(R.id.ic_save);
        drawArea = root.findViewById(R.id.draw_area);
        baseImage = root.findViewById(R.id.base_image);
        paintView = root.findViewById(R.id.paint_view);
        imageStickerView = root.findViewById(R.id.image_sticker_view);
        textStickerView = root.findViewById(R.id.text_sticker_view);
        viewPager = root.findViewById(R.id.view_pager);
        tabLayout = root.findViewById(R.id.tab_layout);
    }

    /**
     * root and attachToRoot follow LayoutInflater: a non-null root supplies layout params, and
     * with attachToRoot true the inflated view is also added to it.
     */
    public static DialogDoodleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_doodle, root, attachToRoot);
    }
}
