/*
 * Full-screen doodle editor that layers paint and stickers over a base image, with six tool pages
 * in a ViewPager2 linked to a TabLayout. The tool pages write to a DoodleViewModel obtained
 * through this dialog, and the dialog observes that model to push pencil colour, pencil size,
 * eraser size and background into its views. Intermediate saves capture the drawing area into the
 * bitmap stack in editHistory, and undoCount chooses which stack entry is shown as the base image.
 * The final save captures the drawing area again, hands the bitmap to the OnCaptureListener and
 * dismisses.
 */
package com.prilania.editor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jnote.dkydk.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.prilania.editor.databinding.DialogDoodleBinding;
import com.prilania.editor.utils.DimenUtil;
import com.prilania.editor.widget.dialog.fra.BackgroundFragment;
import com.prilania.editor.widget.dialog.fra.EraserSizeFragment;
import com.prilania.editor.widget.dialog.fra.ImageStickerFragment;
import com.prilania.editor.widget.dialog.fra.PencilColorFragment;
import com.prilania.editor.widget.dialog.fra.PencilSizeFragment;
import com.prilania.editor.widget.dialog.fra.TextStickerFragment;

import java.util.ArrayList;
import java.util.List;

public class DoodleDialog extends DialogFragment implements ViewModelStoreOwner,
        TabLayout.OnTabSelectedListener {
    private DialogDoodleBinding binding;
    private Context context;
    /**
     * 涂鸦接口监听
     */
    private OnCaptureListener listener;
    /**
     * Snapshots, oldest first: entry 0 is the starting image from initBaseImage, and each
     * intermediate save appends one. The same list instance is changed in place and then set again
     * so that observers refresh.
     */
    private MutableLiveData<List<Bitmap>> editHistory = new MutableLiveData<>(new ArrayList<>());

    /**
     * Icons for tabs 1 to 5, looked up as position - 1; tab 0 shows a colour swatch instead.
     */
    private Integer[] tabIcons = new Integer[]{
            R.mipmap.aa_bj_bi,
            R.mipmap.aa_bj_xp,
            R.mipmap.aa_bj_tp,
            R.mipmap.aa_bj_wb,
            R.mipmap.aa_bj_bj};

    /**
     * Tool pages in tab order, so index i here is tab i in handleTabSelect and in the tab
     * mediator.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * 撤销次数，由于是从上层到底层，所以 0 表示未点击撤销，下层未显示
     */
    private MutableLiveData<Integer> undoCount = new MutableLiveData<>(0);
    /**
     * 传入涂鸦图的源路径
     */
    private String srcFilePath;
    /** Dialog的数据仓库 */
    private ViewModelStore viewModelStore;
    private DoodleViewModel viewModel;

    public DoodleDialog(DoodleDialog.OnCaptureListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty path makes initBaseImage start from the white background resource.
     */
    public DoodleDialog(String srcFilePath, DoodleDialog.OnCaptureListener listener) {
        this(listener);
        this.srcFilePath = srcFilePath;
    }

    private void addImageSticker(Integer res) {
        Bitmap sticker = BitmapFactory.decodeResource(getResources(),res);
        binding.imageStickerView.addSticker(sticker);
    }

    /**
     * Must run after initViewPager, because the pencil colour observer recolours the custom view
     * of tab 0, and that view exists only once the mediator has configured the tabs.
     */
    private void bindEvent() {
        binding.icUndo.setOnClickListener(v -> {
            // There is no bound check here. undoCount stays within 0..size-1 because
            // updateIconState hides icUndo at size-1 and icRedo at 0 and shows the disabled icons
            // in their place; no listener is set on those here.
            undoCount.setValue(undoCount.getValue() + 1);
        });
        binding.icRedo.setOnClickListener(v -> {
            undoCount.setValue(undoCount.getValue() - 1);
        });
        // 中间保存
        binding.icYes.setOnClickListener(v -> saveMiddleResult());
        // 最终保存
        binding.icSave.setOnClickListener(v -> saveEndResult());

        // 涂改历史记录
        editHistory.observe(this, result -> {
            updateIconState();
        });
        // 撤销次数
        undoCount.observe(this, result -> {
            updateIconState();
            // 撤销 或者 恢复，更新底图
            updateBaseImageByUndoCount();
        });
        // 画笔颜色
        viewModel.pencilColor.observe(this, result -> {
            binding.tabLayout.getTabAt(0).getCustomView().setBackgroundColor(result);
            binding.paintView.setPencilColor(result);
        });
        // 画笔尺寸
        viewModel.pencilSize.observe(this, result -> {
            binding.paintView.setPencilSize(result);
        });

        viewModel.eraserSize.observe(this, result -> {
            binding.paintView.setEraserSize(result);
        });
        // 背景
        viewModel.background.observe(this, result -> {
            Drawable drawable = ContextCompat.getDrawable(context, result);
            binding.baseImage.setImageDrawable(drawable);
        });

        binding.tabLayout.addOnTabSelectedListener(this);
    }
    private Bitmap capture() {
        // Renders drawArea and its children into a new ARGB_8888 bitmap of the same size. drawArea
        // must already be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(binding.drawArea.getWidth(), binding.drawArea.getHeight(), Bitmap.Config.ARGB_8888);
        // 反馈效果手绘+画布
        Canvas canvas = new Canvas(bitmap);
        binding.drawArea.draw(canvas);
        return bitmap;
    }

    private void handleTabSelect(TabLayout.Tab tab) {
        ViewGroup.LayoutParams layoutParams = binding.viewPager.getLayoutParams();
        // Every selection first resets the tool strip to 40dp, so only tab 5 (background) ends up
        // 90dp tall.
        layoutParams.height = DimenUtil.dp2px(context,40.0F);
        switch (tab.getPosition()) {
            case 0:
            case 1:
                // The pencil colour and pencil size tabs turn the eraser off and the eraser tab
                // turns it on. The sticker tabs 3 and 4 leave the last mode in place.
                binding.paintView.setEraserEnable(false);
                break;
            case 2:
                binding.paintView.setEraserEnable(true);
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                layoutParams.height = DimenUtil.dp2px(context,90.0F);
                break;
        }
        binding.viewPager.setLayoutParams(layoutParams);
    }

    private void initBaseImage() {
        Bitmap bitmap;
        if (!StringUtils.isEmpty(srcFilePath)) {
            bitmap = BitmapFactory.decodeFile(srcFilePath);
        } else {
            // 白色背景
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.white_background);
        }
        // Seeds the history with exactly one entry, so with undoCount at 0 the undo and redo icons
        // both start in their disabled form.
        List<Bitmap> list = editHistory.getValue();
        list.add(bitmap);
        editHistory.setValue(list);
        binding.baseImage.setImageBitmap(bitmap);
    }

    private void initData() {
        viewModelStore = new ViewModelStore();
        // ViewModelProvider is given this dialog as owner. Each tool page passes the same dialog
        // to ViewModelProvider, so all of them share this one model instance.
        viewModel = new ViewModelProvider(this).get(DoodleViewModel.class);
        fragmentList.add(new PencilColorFragment(this));
        fragmentList.add(new PencilSizeFragment(this));
        fragmentList.add(new EraserSizeFragment(this));
        // Sticker picks come back to addImageSticker, which decodes the resource and adds it to
        // imageStickerView.
        fragmentList.add(new ImageStickerFragment(res -> addImageSticker(res)));
        // Receives the text sticker view directly, so binding must already be inflated; running
        // from onViewCreated ensures that.
        fragmentList.add(new TextStickerFragment(binding.textStickerView));
        fragmentList.add(new BackgroundFragment(this));
    }

    private void initView() {
        initBaseImage();
        initViewPager();
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                // 返回完整页面
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                // ViewPager2 总count
                return fragmentList.size();
            }
        });
        // 关闭手势滑动
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(1);// 缓存预加载的fragment数量

        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    RoundedImageView imageView = new RoundedImageView(context);
                    // The swatch is 40 by 40 raw pixels, not dp, and has rounded corners.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(40, 40));
                    imageView.setCornerRadius(40.0F);
                    // Unboxes pencilColor's current value, so the view model must hold a colour
                    // before the tabs are configured.
                    imageView.setBackgroundColor(viewModel.pencilColor.getValue());
                    imageView.mutateBackground(true);
                    tab.setCustomView(imageView);
                } else {
                    // Positions 1 to 5 map to tabIcons 0 to 4.
                    tab.setIcon(tabIcons[position - 1]);
                }
            }
        }).attach();
    }
    private void saveEndResult() {
        Bitmap bitmap = capture();
        // With a null listener the dialog still dismisses and the capture is dropped.
        if (listener != null) {
            listener.onCapture(bitmap);
        }
        dismiss();
    }
    /**
     * 中间保存
     */
    private void saveMiddleResult() {
        // Appends the composite as the newest snapshot and shows it as the base image. Snapshots
        // undone before it are dropped and the undo count starts again from 0. The paint and
        // sticker layers are then cleared so their content is not drawn twice.
        Bitmap bitmap = capture();
        List<Bitmap> list = editHistory.getValue();
        // Example: with 4 snapshots and undoCount 2, indices 2 and 3 are removed and the new
        // capture becomes index 2, leaving 3 entries.
        list.subList(list.size() - undoCount.getValue(), list.size()).clear();
        list.add(bitmap);
        editHistory.setValue(list);
        undoCount.setValue(0);
        ToastUtils.showShort("暂存成功");
        binding.baseImage.setImageBitmap(bitmap);
        binding.paintView.resetCanvas();
        binding.imageStickerView.clearStickers();
        binding.textStickerView.clear();
    }

    /**
     * 根据撤销次数更新底图
     */
    private void updateBaseImageByUndoCount() {
        List<Bitmap> bitmaps = editHistory.getValue();
        // Counts back from the newest entry. With 3 snapshots and undoCount 1, index 1 is shown;
        // undoCount 0 shows the newest.
        Bitmap bitmap = bitmaps.get(bitmaps.size() - 1 - undoCount.getValue());
        binding.baseImage.setImageBitmap(bitmap);
    }

    private void updateIconState() {
        int size = editHistory.getValue().size();
        int undo = undoCount.getValue();
        // With 3 snapshots, undo is enabled at undoCount 0 and 1 and disabled at 2; redo is
        // enabled at 1 and 2 and disabled at 0.
        binding.icUndo.setVisibility(undo < size - 1 ? View.VISIBLE : View.GONE);
        binding.icUndoDisable.setVisibility(undo == size - 1 ? View.VISIBLE : View.GONE);
        binding.icRedo.setVisibility(undo > 0 ? View.VISIBLE : View.GONE);
        binding.icRedoDisable.setVisibility(undo == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Kept as context for the later calls in handleTabSelect, initViewPager and the background
        // observer.
        context = getActivity();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        // Removes the decor padding and sets the window to match its parent in both directions on
        // a white background.
        decorView.setPadding(0,0,0,0);
        decorView.setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDoodleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Clears the store created in initData.
        viewModelStore.clear();
        super.onDetach();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        handleTabSelect(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        handleTabSelect(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData builds the view model and page list that initView uses, and
        // bindEvent needs the tabs that initView creates.
        initData();
        initView();
        bindEvent();
    }

    public interface OnCaptureListener {
        /**
         * 保存涂鸦结果
         * @param doodle 涂鸦Bmp
         */
        void onCapture(Bitmap doodle);
    }
}
