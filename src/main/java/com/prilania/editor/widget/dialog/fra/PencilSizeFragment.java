/*
 * Pencil size tool page. It shows six preset sizes from 10 to 20 in a single grid row and writes
 * the tapped size into the shared pencilSize LiveData. DoodleDialog observes that LiveData to set
 * the paint view's pencil size, and the adapter is also handed it.
 */
package com.prilania.editor.widget.dialog.fra;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.prilania.editor.databinding.FraPickerBinding;
import com.prilania.editor.entitys.IconValue;
import com.prilania.editor.ui.adapter.IconValueAdapter;
import com.prilania.editor.widget.dialog.DoodleDialog;
import com.prilania.editor.widget.dialog.DoodleViewModel;

import java.util.ArrayList;
import java.util.List;

public class PencilSizeFragment extends BaseFragment<FraPickerBinding, BasePresenter> {

    /**
     * Static, so it is shared by every instance, and list position equals adapter position. The
     * icons are not in numeric order: bs6 carries 14, placed between bs2 and bs3.
     */
    private static List<IconValue> iconValueList;

    static {
        iconValueList = new ArrayList<>();
        iconValueList.add(new IconValue(R.mipmap.aa_bj_bs1, 10));
        iconValueList.add(new IconValue(R.mipmap.aa_bj_bs2, 12));
        iconValueList.add(new IconValue(R.mipmap.aa_bj_bs6, 14));
        iconValueList.add(new IconValue(R.mipmap.aa_bj_bs3, 16));
        iconValueList.add(new IconValue(R.mipmap.aa_bj_bs4, 18));
        iconValueList.add(new IconValue(R.mipmap.aa_bj_bs5, 20));
    }

    private IconValueAdapter pencilSizeAdapter;

    private DoodleViewModel viewModel;

    private final DoodleDialog doodleDialog;

    public PencilSizeFragment(DoodleDialog doodleDialog) {
        this.doodleDialog = doodleDialog;
    }

    private void initData() {
        viewModel = new ViewModelProvider(doodleDialog).get(DoodleViewModel.class);
    }

    @Override
    public void bindEvent() {
        // Relies on initView having created the adapter and set viewModel.
        pencilSizeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos, Object bean) {
                // Example: tapping position 2 sets pencilSize to 14.
                viewModel.pencilSize.setValue(iconValueList.get(pos).value);
            }
        });
    }

    @Override
    public void initView() {
        initData();
        pencilSizeAdapter = new IconValueAdapter(mContext, iconValueList, R.layout.item_pencil_size);
        // The span count equals the list size, so all six presets sit in a single row.
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, iconValueList.size()));
        binding.recycler.setAdapter(pencilSizeAdapter);
        pencilSizeAdapter.setSelectedValue(viewModel.pencilSize);
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_picker;
    }
}
