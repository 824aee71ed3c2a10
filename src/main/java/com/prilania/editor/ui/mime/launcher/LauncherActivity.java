/*
 * Runs the launch screen: a short countdown, then a privacy consent check, then ad setup, a splash
 * ad and the hand-off to MainActivity. The countdown is an RxJava interval whose subscription is
 * kept in countdown so that onDestroy can cancel it. When the countdown completes,
 * permissionsCheck either asks the presenter to proceed or first shows the consent dialog. When
 * the presenter calls toMain, AdManager is initialised with the channel, then the splash ad is
 * shown, and only when the ad finishes is MainActivity started and this activity closed.
 */
package com.prilania.editor.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jnote.dkydk.R;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.prilania.editor.common.App;
import com.prilania.editor.databinding.ActivityLauncherBinding;
import com.prilania.editor.ui.mime.main.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 类名称：LauncherActivity
 * 类描述：启动页界面
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    /**
     * Set synchronously in onSubscribe, so it is assigned as soon as onCreate subscribes.
     */
    private Disposable countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));
        // Ticks at 0s, 1s and 2s give 0, 1 and 2, which map to 2, 1 and 0; take(3) then completes,
        // so permissionsCheck runs about two seconds after start, on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // Turns the tick index into the seconds remaining, for example tick 1
                        // gives 1.
                        return (int) (2 - aLong);
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdown = d;
                    }

                    // The remaining seconds are ignored; only completion matters.
                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs only once all three ticks have been emitted, never after an error
                        // or disposal.
                        permissionsCheck();
                    }
                });
    }

    private void permissionsCheck() {//启动页面弹出隐私协议
        // With no stored consent, the dialog decides whether the launch continues.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {

            // Consent was given on an earlier launch, so the dialog is skipped.
            presenter.proceedAfterPrivacy();
        }
    }

    private void showPermissionsDialog(){
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // Third-party SDKs start only after the user accepts, and before the presenter
                // continues.
                VTBApplication.getInstance().initThirdSdk();
                presenter.proceedAfterPrivacy();
                // Stored last, so the next launch takes the proceedAfterPrivacy branch directly.
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this,true);
            }

            @Override
            public void onYinsi() {
                // Opens the privacy page without closing the dialog, so the user can still accept
                // or decline afterwards.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例工作室");
                intent.putExtra("replayAppName", "Joplin笔记");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                // The agreement page gets the terms URL and no channelType extra.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例工作室");
                intent.putExtra("replayAppName", "Joplin笔记");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
            }

            @Override
            public void onNo() {
                // Declining ends the app instead of continuing to the main screen.
                VTBApplication.getInstance().exit();
            }
        });
        // Skips showing the dialog on an activity that is already going away.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    private void start() {//跳主页面
        // The splash ad is drawn into binding.container, and navigation waits for its finish
        // callback.
        AdManager.getInstance().showSplashAd(this, binding.container, new AdManager.OnAdFinishListener() {
            @Override
            public void onAdFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Removes the launcher from the back stack, so Back from MainActivity does not
                // return here.
                finish();

            }
        });
    }

    @Override
    public void initView() {//初始化

    }

    @Override
    public void bindEvent() {//绑定事件
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    public void toMain() {
        // The splash ad is requested only after AdManager initialisation reports it has finished.
        AdManager.getInstance().init(this, App.channel, new AdManager.OnInitListener() {
            @Override
            public void onInitFinish() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // A launcher left before the countdown ends goes no further.
        countdown.dispose();
        super.onDestroy();
    }
}
