package com.prilania.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import com.jnote.dkydk.R;

/**
 * Binding of layout activity_launcher, written as the data binding compiler would generate it.
 */
public abstract class ActivityLauncherBinding extends NoVariablesBinding {
    public final FrameLayout container;

    protected ActivityLauncherBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        container = root.findViewById(R.id.container);
    }
}
