package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's base library (com.viterbi.common): a feedback form. There is no
 * feedback server, so sending only thanks the user and closes; empty text is refused.
 */
public class FeedbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText content = new EditText(this);
        content.setHint("请输入您的意见或建议");
        content.setMinLines(5);
        layout.addView(content);
        Button send = new Button(this);
        send.setText("提交");
        send.setOnClickListener(v -> {
            if (content.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        layout.addView(send);
        setContentView(layout);
    }
}
