package com.prilania.editor.databinding;

import android.view.View;
import android.widget.EditText;
import com.jnote.dkydk.R;

/**
 * Binding of layout fra_text_sticker, written as the data binding compiler would generate it.
 */
public abstract class FraTextStickerBinding extends NoVariablesBinding {
    public final EditText editText;

    protected FraTextStickerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        editText = root.findViewById(R.id.edit_text);
    }
}
