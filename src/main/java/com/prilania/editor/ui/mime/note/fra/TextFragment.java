/*
 * Edits the look of a RichTextView that is supplied later through bindRichTextView. The seek bar
 * sets the text size when the user lets go, a LiveData colour shared with the colour picker drives
 * the text colour, and the background picker gets the image list and the stored choice from the
 * view model. The view model is scoped to the owning activity, so it is shared with that activity.
 * bindComposeView reads the current size and colour back from the text view, both when a view is
 * bound and on every resume.
 */
package com.prilania.editor.ui.mime.note.fra;

import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.FraTextBinding;
import com.prilania.editor.ui.mime.note.NoteEditActivity;
import com.prilania.editor.ui.mime.note.NoteEditViewModel;
import com.prilania.editor.widget.view.RichTextView;

public class TextFragment extends BaseFragment<FraTextBinding, BasePresenter> implements SeekBar.OnSeekBarChangeListener {

    private RichTextView richTextView;
    /**
     * Shared with the colour picker; any new value reaches the edit text through the observer set
     * up in bindEvent.
     */
    private MutableLiveData<Integer> textColor =new MutableLiveData<>();
    private final NoteEditViewModel viewModel ;
    private final NoteEditActivity noteEditActivity;
    /**
     * Resource ids in picker order; the plain white background is first.
     */
    private Integer[] backgroundArr = new Integer[]{R.mipmap.white_background,R.mipmap.background1,R.mipmap.background2,R.mipmap.background3,R.mipmap.background4};

    public TextFragment(NoteEditActivity activity){
        this.noteEditActivity = activity;
        viewModel = new ViewModelProvider(noteEditActivity).get(NoteEditViewModel.class);
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        // text size
        binding.seekBar.setOnSeekBarChangeListener(this);
        //text color
        textColor.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer color) {
                richTextView.getEditText().setTextColor(color);
            }
        });
        //bg
        binding.backgroundPicker.setBackgroundArr(backgroundArr);
        // Restores the background already stored in the activity's view model.
        binding.backgroundPicker.setSelectedBackground(viewModel.backgroundValue);

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_text;
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //TextSize change
        richTextView.getEditText().setTextSize(seekBar.getProgress());
    }

    public void bindRichTextView(RichTextView richTextView){
        this.richTextView = richTextView;
        // Before the fragment's view exists, binding is null; the text view is kept and onResume
        // binds it later.
        if(binding != null){
            if(binding.textComposeView != null)
                bindComposeView();
        }
    }

    private void  bindComposeView(){
        // 先初始化数据
        binding.textComposeView.bindTextView(richTextView);
        // Turns the pixel size back into sp; for example, 48 px at a scaledDensity of 3.0 gives
        // progress 16.
        binding.seekBar.setProgress((int) (richTextView.getEditText().getTextSize() / getResources().getDisplayMetrics().scaledDensity));
        // Seeds the shared colour from the text's default colour; the observer then applies that
        // same colour.
        textColor.setValue( richTextView.getEditText().getTextColors().getDefaultColor());

        binding.colorPicker.setSelectedColor(textColor);


    }

    @Override
    public void onResume() {
        super.onResume();
        bindComposeView();
    }
}
