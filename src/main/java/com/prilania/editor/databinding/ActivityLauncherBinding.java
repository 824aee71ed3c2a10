package com.prilania.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import com.jnote.dkydk.R;

/**
 * Binding of layout activity_launcher, written as the data binding compiler would generate it.
 */
public abstract class ActivityLauncherBinding extends ViewDataBinding {
    public final FrameLayout container;

    protected ActivityLauncherBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
    }
}
