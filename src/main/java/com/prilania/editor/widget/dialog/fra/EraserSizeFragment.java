/*
 * Eraser size tool page, with a SeekBar linked both ways to the shared eraserSize LiveData that
 * DoodleDialog observes. Progress maps to size as (progress + 14) / 5, and a new size is written
 * only when the user releases the thumb.
 */
package com.prilania.editor.widget.dialog.fra;

import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.FraEraserSizeBinding;
import com.prilania.editor.widget.dialog.DoodleDialog;
import com.prilania.editor.widget.dialog.DoodleViewModel;

public class EraserSizeFragment extends BaseFragment<FraEraserSizeBinding, BasePresenter>
        implements SeekBar.OnSeekBarChangeListener {

    private DoodleViewModel viewModel;

    private final DoodleDialog doodleDialog;

    public EraserSizeFragment(DoodleDialog doodleDialog) {
        this.doodleDialog = doodleDialog;
    }

    private void initData() {
        viewModel = new ViewModelProvider(doodleDialog).get(DoodleViewModel.class);
    }

    @Override
    public void bindEvent() {
        // Relies on initView having run first, because viewModel is set there. For example, size 8
        // sets progress 26.
        viewModel.eraserSize.observe(this, result -> {
            binding.seekBar.setProgress(result * 5 - 14);
        });

        binding.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void initView() {
        initData();

    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_eraser_size;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Integer division snaps the progress. Any value from 26 to 30 gives size 8, so releasing
        // at 27 sets size 8 and the observer then moves the thumb back to 26.
        int progress = (seekBar.getProgress() + 14) / 5;
        viewModel.eraserSize.setValue(progress);
    }
}
