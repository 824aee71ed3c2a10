package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's base library (com.viterbi.common): shows the privacy policy or the
 * user agreement, whichever the "type" extra names, from the page in app_privacy or app_terms.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum PRIVACY {privacy, agreement}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(privacy ? "隐私政策" : "用户协议");
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        layout.addView(title);
        WebView page = new WebView(this);
        page.loadUrl(getIntent().getStringExtra(privacy ? "app_privacy" : "app_terms"));
        layout.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }
}
