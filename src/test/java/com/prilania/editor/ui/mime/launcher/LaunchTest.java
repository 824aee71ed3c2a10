/*
 * Drives LauncherActivity through the consent dialog under Robolectric: agreeing stores consent
 * and opens MainActivity, after which a new launch skips the dialog; refusing finishes without
 * starting anything and asks again next time; the two links in the dialog open the policy pages
 * with their URLs. Shown dialogs are counted across the whole test, so a relaunch waits for a
 * higher count.
 */
package com.prilania.editor.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilania.editor.TestSupport;
import com.prilania.editor.common.App;
import com.prilania.editor.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private LauncherActivity launcher;
    private long start;

    @Before
    public void launch() {
        // Taken before the activity is built, so awaitDialog measures the delay from this launch.
        start = System.currentTimeMillis();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private Dialog awaitDialog(int shown) {
        TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().size() == shown, 5000);
        // The dialog must not appear earlier than 1900 ms after start.
        assertTrue(System.currentTimeMillis() - start >= 1900);
        return ShadowDialog.getLatestDialog();
    }

    private boolean agreed() {
        // Reads the consent flag the launcher stores once the user agrees.
        return SharedPreferencesUtil.getArgeePrivacy(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstLaunchAsksConsentThenLaterLaunchesGoStraightToMain() {
        Dialog dialog = awaitDialog(1);
        TestSupport.clickText(dialog.getWindow().getDecorView(), "同意");
        Intent started = shadowOf(launcher).getNextStartedActivity();
        System.out.println("reached: " + started.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(launcher.isFinishing() && agreed() && !dialog.isShowing());

        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With consent stored, the second launcher finishes by itself; the dialog count staying at
        // 1 shows it never asked again.
        TestSupport.waitUntil(again::isFinishing, 5000);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeingEndsTheAppAndAsksAgainNextTime() {
        TestSupport.clickText(awaitDialog(1).getWindow().getDecorView(), "不同意");
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(agreed());
        // Relaunching resets start and launcher; the consent dialog is now the second one shown in
        // this test.
        launch();
        assertTrue(awaitDialog(2).isShowing());
    }

    @Test
    public void dialogLinksOpenPrivacyAndTermsPages() {
        Dialog dialog = awaitDialog(1);
        // Each row holds the link text, the expected type extra, the extra key holding the URL,
        // the URL, and the page title.
        String[][] links = {{"《隐私政策》", "privacy", "app_privacy", App.privacyUrl, "隐私政策"},
                {"《用户协议》", "agreement", "app_terms", App.termsUrl, "用户协议"}};
        for (String[] link : links) {
            TestSupport.clickText(dialog.getWindow().getDecorView(), link[0]);
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            assertEquals(UserPrivacyOrAgreementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(link[1], intent.getStringExtra("type"));
            assertEquals(link[3], intent.getStringExtra(link[2]));
            UserPrivacyOrAgreementActivity page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, intent).setup().get();
            TextView title = TestSupport.withText(page.findViewById(android.R.id.content), link[4]);
            // The page's WebView is the second child of the title's parent and must have loaded
            // the URL passed in the intent.
            WebView web = (WebView) ((ViewGroup) title.getParent()).getChildAt(1);
            assertEquals(link[3], shadowOf(web).getLastLoadedUrl());
        }
        // Opening the links neither closes the dialog nor finishes the launcher.
        assertTrue(dialog.isShowing() && !launcher.isFinishing());
    }
}
