/*
 * Image sticker tool page. It lists nine sticker resources in a horizontal RecyclerView and passes
 * the resource id of a tapped item to the Consumer given at construction. DoodleDialog supplies a
 * Consumer that decodes that resource and adds it to its sticker view.
 */
package com.prilania.editor.widget.dialog.fra;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.databinding.FraImageStickerBinding;
import com.prilania.editor.ui.adapter.StickerAdapter;

import java.util.Arrays;
import java.util.function.Consumer;

public class ImageStickerFragment extends BaseFragment<FraImageStickerBinding, BasePresenter> {

    private StickerAdapter stickerAdapter;

    private final Consumer<Integer> onStickerSelected;

    /**
     * Order matches adapter positions, so position 8 yields R.mipmap.sticker11.
     */
    private Integer[] stickerResArr = new Integer[] {
            R.mipmap.sticker1, R.mipmap.sticker2, R.mipmap.sticker3,
            R.mipmap.sticker4, R.mipmap.sticker5, R.mipmap.sticker6,
            R.mipmap.sticker7, R.mipmap.sticker8, R.mipmap.sticker11 };

    public ImageStickerFragment(Consumer<Integer> onStickerSelected) {
        this.onStickerSelected = onStickerSelected;
    }

    @Override
    public void bindEvent() {
        // Depends on initView having created stickerAdapter first.
        stickerAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos, Object bean) {
                // java.util.function.Consumer exists only from API 24, so on older devices a tap
                // does nothing.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    onStickerSelected.accept(stickerResArr[pos]);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Arrays.asList gives a list backed by stickerResArr, so adapter positions line up with
        // the array indices.
        stickerAdapter = new StickerAdapter(mContext, Arrays.asList(stickerResArr), R.layout.item_sticker);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setAdapter(stickerAdapter);
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_image_sticker;
    }
}
