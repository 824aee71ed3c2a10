/*
 * Runs the "mine" tab, a menu whose item clicks reach onClickCallback through the binding's click
 * listener. Depending on the view id, a click opens feedback, about, or the user agreement or
 * privacy page. The agreement and privacy pages get their company name, app name and URL as intent
 * extras.
 */
package com.prilania.editor.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.jnote.dkydk.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.editor.common.App;
import com.prilania.editor.databinding.FraMainMyBinding;

/**
 * 类名称：MyMainFragment
 * 类描述：我的
 */
public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void initView() {

        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
    }

    @Override
    public void bindEvent() {
        // Hands this fragment's onClickCallback to the binding, so clicks on the layout's items
        // reach the switch below.
        binding.setOnClickListener(this::onClickCallback);//点击监听事件
    }

    @Override
    public void onClickCallback(View v) {
        // Unmatched view ids fall through the switch and do nothing.
        switch (v.getId()) {//item点击事件处理
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_tiaokuan:
                // Same extras as the launcher's agreement link: the type name, the names shown on
                // the page and the terms URL.
                Intent intent3 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent3.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent3.putExtra("replayCompanyName", "示例工作室");//协议界面的公司名字
                intent3.putExtra("replayAppName", "Joplin笔记");
                intent3.putExtra("app_terms", App.termsUrl);
                startActivity(intent3);
                break;
            case R.id.ll_mine_yinsi:
                // Unlike the agreement page, the privacy page also receives the channel.
                Intent intent2 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent2.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent2.putExtra("replayCompanyName", "示例工作室");
                intent2.putExtra("replayAppName", "Joplin笔记");
                intent2.putExtra("channelType", App.channel);
                intent2.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent2);
                break;
        }

    }
}
