package com.prilania.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.databinding.ViewDataBinding;
import com.jnote.dkydk.R;

/**
 * Binding of layout fra_main_my, written as the data binding compiler would generate it. The
 * variable onClickListener is bound to the clicks of the four ll_mine_* items.
 */
public abstract class FraMainMyBinding extends ViewDataBinding {
    public final Switch stGxh;
    public final LinearLayout llMineMessage;
    public final LinearLayout llMineAboutUs;
    public final LinearLayout llMineTiaokuan;
    public final LinearLayout llMineYinsi;

    protected View.OnClickListener mOnClickListener;

    protected FraMainMyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        stGxh = root.findViewById(R.id.st_gxh);
        llMineMessage = root.findViewById(R.id.ll_mine_message);
        llMineAboutUs = root.findViewById(R.id.ll_mine_about_us);
        llMineTiaokuan = root.findViewById(R.id.ll_mine_tiaokuan);
        llMineYinsi = root.findViewById(R.id.ll_mine_yinsi);
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
}
