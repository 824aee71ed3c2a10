/*
 * Background tool page. It offers five background resources in a picker and gives the picker the
 * shared background LiveData. DoodleDialog observes that LiveData and uses its value as a drawable
 * resource for the base image.
 */
package com.prilania.editor.widget.dialog.fra;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.FraBackgroundBinding;
import com.prilania.editor.widget.dialog.DoodleDialog;
import com.prilania.editor.widget.dialog.DoodleViewModel;

public class BackgroundFragment extends BaseFragment<FraBackgroundBinding, BasePresenter>{

    private DoodleViewModel viewModel;

    private final DoodleDialog doodleDialog;

    private Integer[] backgroundArr = new Integer[] {
            R.mipmap.white_background,
            R.mipmap.doodle_bg_1,
            R.mipmap.doodle_bg_2,
            R.mipmap.doodle_bg_3,
            R.mipmap.doodle_bg_4};

    public BackgroundFragment(DoodleDialog doodleDialog) {
        this.doodleDialog = doodleDialog;
    }

    private void initData() {
        // Passing the dialog as owner returns the same DoodleViewModel instance that the dialog
        // uses.
        viewModel = new ViewModelProvider(doodleDialog).get(DoodleViewModel.class);
    }

    @Override
    public void initView() {
        initData();
        binding.backgroundPicker.setBackgroundArr(backgroundArr);
        // The picker is given the LiveData itself rather than its current value.
        binding.backgroundPicker.setSelectedBackground(viewModel.background);
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_background;
    }

    @Override
    public void bindEvent() {

    }
}
