/*
 * Pencil colour tool page. It gets the DoodleViewModel shared through the dialog and hands its
 * pencilColor LiveData to a colour picker view. DoodleDialog observes that LiveData to recolour
 * the pen and the swatch on tab 0.
 */
package com.prilania.editor.widget.dialog.fra;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.FraPencilColorBinding;
import com.prilania.editor.widget.dialog.DoodleDialog;
import com.prilania.editor.widget.dialog.DoodleViewModel;

public class PencilColorFragment extends BaseFragment<FraPencilColorBinding, BasePresenter>{

    private DoodleViewModel viewModel;

    private final DoodleDialog doodleDialog;

    public PencilColorFragment(DoodleDialog doodleDialog) {
        this.doodleDialog = doodleDialog;
    }

    private void initData() {
        // Using the dialog as owner yields the dialog's own model instance, not one scoped to this
        // page.
        viewModel = new ViewModelProvider(doodleDialog).get(DoodleViewModel.class);
    }

    @Override
    public void initView() {
        initData();
        binding.colorPickerView.setSelectedColor(viewModel.pencilColor);
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_pencil_color;
    }

    @Override
    public void bindEvent() {

    }
}
