package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's base library (com.viterbi.common): the consent dialog shown at first
 * launch, with links to the privacy policy and the user agreement.
 */
public class PermissionsDialog extends Dialog {
    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }

    private final Callback callback;

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用户协议与隐私政策");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView message = new TextView(getContext());
        message.setText("请您阅读并同意《隐私政策》和《用户协议》后开始使用。");
        layout.addView(message);
        layout.addView(button("《隐私政策》", callback::onYinsi, false));
        layout.addView(button("《用户协议》", callback::onXieyi, false));
        layout.addView(button("同意", callback::onYes, true));
        layout.addView(button("不同意", callback::onNo, true));
        setContentView(layout);
    }

    private Button button(String text, Runnable action, boolean closes) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (closes) {
                dismiss();
            }
            action.run();
        });
        return button;
    }
}
