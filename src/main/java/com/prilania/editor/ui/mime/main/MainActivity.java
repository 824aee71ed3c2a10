/*
 * Hosts the four main tabs in a ViewPager2, each paired with a radio button at the same index.
 * Checking a button moves the pager to its page, and selecting a page checks its button. To stop
 * the two updates from feeding each other, the button listener is detached while the pager drives
 * it. Swiping is turned off, so the buttons are the normal way to change tabs.
 */
package com.prilania.editor.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jnote.dkydk.R;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.prilania.editor.databinding.ActivityMainBinding;
import com.prilania.editor.ui.mime.main.fra.MyMainFragment;
import com.prilania.editor.ui.mime.main.fra.OneMainFragment;
import com.prilania.editor.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.editor.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：MainActivity
 * 类描述：主页面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> implements BaseView {
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    /**
     * Index i must match page i in mFragmentList and the setCurrentItem numbers in
     * onCheckedChangeListener.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    /**
     * Order sets the page positions 0 to 3 used by the pager and the radio button switch.
     */
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {

        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter madapter = new MainPager2Adapter(mContext, mFragmentList);
        // A limit of 3 with four pages keeps every tab's fragment alive while another tab is
        // shown.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(madapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // position indexes radiobuttons directly, so a page with no matching button would
                // throw IndexOutOfBoundsException.
                RadioButton item = radiobuttons.get(position);
                // Detached so that setChecked does not call back into the listener and set the
                // current item again.
                item.setOnCheckedChangeListener(null);
                item.setChecked(true);
                item.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        //默认取消滑动
        binding.mainPage.setUserInputEnabled(false);
        // All four buttons share one listener, which maps the button id to a page.
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
        AdManager.getInstance().showMainPageAd(this);

    }

    /**
     * Declared as a field so onPageSelected can reattach the same instance after a programmatic
     * check.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Only the newly checked button acts; events with b false, from a button being
            // unchecked, are ignored.
            if (b) {
                // Ids other than the four tab buttons leave the pager unchanged.
                switch (compoundButton.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                }
            }
        }
    };

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    /**
     * 获取网络状态变化
     *
     * @param isConnected 网络状态
     */
    @Override
    public void networkstateChange(boolean isConnected) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
