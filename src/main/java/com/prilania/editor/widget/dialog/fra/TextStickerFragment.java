/*
 * Text sticker tool page. It copies the contents of its EditText into the TextStickerView owned by
 * DoodleDialog, which is passed in directly rather than through the view model.
 */
package com.prilania.editor.widget.dialog.fra;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.FraTextStickerBinding;
import com.prilania.editor.widget.view.TextStickerView;

public class TextStickerFragment extends BaseFragment<FraTextStickerBinding, BasePresenter>
        implements TextWatcher {

    private final TextStickerView textStickerView;

    public TextStickerFragment(TextStickerView textStickerView) {
        this.textStickerView = textStickerView;
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit. It resets the colour to black and replaces the whole sticker
        // text, so an empty field sets empty text.
        textStickerView.setTextColor(Color.BLACK);
        textStickerView.setText(s.toString());
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_text_sticker;
    }

    @Override
    public void bindEvent() {
        binding.editText.addTextChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the sticker view this page's EditText each time the page resumes.
        textStickerView.setEditText(binding.editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
