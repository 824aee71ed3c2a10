package com.prilania.editor.databinding;

import android.view.View;
import com.jnote.dkydk.R;
import com.prilania.editor.widget.view.WaveView;

/**
 * Binding of layout fra_audio, written as the data binding compiler would generate it.
 */
public abstract class FraAudioBinding extends NoVariablesBinding {
    public final WaveView waveView;

    protected FraAudioBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        waveView = root.findViewById(R.id.wave_view);
    }
}
