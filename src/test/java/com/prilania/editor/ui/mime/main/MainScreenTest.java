/*
 * Checks MainActivity under Robolectric: bottom buttons switch the pager, the home lists open
 * their list and detail screens, the category grid opens only behind EntryGuard, the mine tab
 * opens feedback, about, terms and privacy, and every article asset has content. Helpers click a
 * view or list item, idle the main looper and return the intent that click started; start then
 * checks the intent's target class and builds that activity from it.
 */
package com.prilania.editor.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jnote.dkydk.R;
import com.prilania.editor.TestSupport;
import com.prilania.editor.common.App;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.ui.mime.article.ArticleDetailActivity;
import com.prilania.editor.ui.mime.article.ArticleListActivity;
import com.prilania.editor.ui.mime.article.CategoryListActivity;
import com.prilania.editor.ui.mime.main.fra.TwoMainFragment;
import com.prilania.editor.utils.JSONUtil;
import com.viterbi.basecore.EntryGuard;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void open() {
        // Tables are emptied before MainActivity is built, so each test starts without stored
        // data.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
    }

    @After
    public void resetGuard() {
        // EntryGuard is a shared instance, so the pass-through flag a test sets is cleared after
        // every test and cannot leak into the next one.
        EntryGuard.getInstance().letThroughForTest(false);
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private Intent tap(Activity activity, RecyclerView recycler, int position) {
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
        // getNextStartedActivity takes the oldest started intent off the queue, or gives null when
        // the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        TestSupport.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bottomButtonsSwitchPages() {
        ViewPager2 pager = main.findViewById(R.id.main_page);
        // The buttons map to pages 1, 2, 3 and 0, so (i + 1) % 4 is the expected page; e.g. i = 3
        // clicks rb_one and must return to page 0.
        int[] buttons = {R.id.rb_two, R.id.rb_three, R.id.rb_my, R.id.rb_one};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            TestSupport.idle();
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
    }

    @Test
    public void homeListsArticlesAndOpensListsAndDetails() {
        RecyclerView daily = main.findViewById(R.id.daily_article);
        RecyclerView latest = main.findViewById(R.id.latest_article);
        assertEquals(10, daily.getAdapter().getItemCount());
        assertEquals(10, latest.getAdapter().getItemCount());
        for (ArticleType type : new ArticleType[]{ArticleType.DAILY, ArticleType.LATEST}) {
            Intent intent = click(type == ArticleType.DAILY ? R.id.cell_daily : R.id.cell_latest);
            // The cell's intent carries the ArticleType, and the list screen's title and row count
            // must match that type's label and its JSON asset.
            assertEquals(type, intent.getSerializableExtra("EXTRA_ARTICLE_TYPE"));
            ArticleListActivity list = start(ArticleListActivity.class, intent);
            assertEquals(type.label, ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView recycler = list.findViewById(R.id.recycler);
            assertEquals(JSONUtil.loadList(list, type.assetName, Article.class).size(), recycler.getAdapter().getItemCount());
            assertDetailOf(list, recycler, 3);
        }
        // The home lists must open the same detail screen as the full lists.
        assertDetailOf(main, daily, 1);
        assertDetailOf(main, latest, 2);
    }

    private void assertDetailOf(Activity from, RecyclerView recycler, int position) {
        // The row is read before the tap so its title and content can be compared with the detail
        // screen, which uses the same view ids.
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, tap(from, recycler, position));
        for (int id : new int[]{R.id.tv_title, R.id.tv_content}) {
            assertEquals(((TextView) item.findViewById(id)).getText().toString(),
                    ((TextView) detail.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void categoryGridOpensCategoriesOnlyPastTheEntryGuard() {
        // Tab two is opened first so that TwoMainFragment exists and its grid can be found.
        main.findViewById(R.id.rb_two).performClick();
        TestSupport.idle();
        Fragment two = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TwoMainFragment).findFirst().get();
        RecyclerView grid = two.requireView().findViewById(R.id.recycler);
        assertEquals(8, grid.getAdapter().getItemCount());
        // Until the guard lets entries through, tapping a category starts no activity.
        assertNull(tap(main, grid, 1));
        EntryGuard.getInstance().letThroughForTest(true);
        for (int i = 0; i < 8; i++) {
            // Grid position i shows the ArticleType two places further on in values(), so the
            // first two constants never appear in the grid.
            ArticleType type = ArticleType.values()[i + 2];
            TextView label = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_label);
            assertEquals(type.label, label.getText().toString());
            assertEquals(type, tap(main, grid, i).getSerializableExtra("EXTRA_ARTICLE_TYPE"));
        }
        // Position 1 is the poetry category, which must list exactly the articles of
        // article_shige.json.
        Intent intent = tap(main, grid, 1);
        CategoryListActivity list = start(CategoryListActivity.class, intent);
        assertEquals("诗歌", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(JSONUtil.loadList(list, "article_shige.json", Article.class).size(), ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void myTabOpensFeedbackAboutTermsAndPrivacy() {
        main.findViewById(R.id.rb_my).performClick();
        FeedbackActivity feedback = start(FeedbackActivity.class, click(R.id.ll_mine_message));
        View form = feedback.findViewById(android.R.id.content);
        // Submitting an empty form only shows a toast and keeps the screen open; the first view
        // with empty text is then the feedback input.
        TestSupport.clickText(form, "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) TestSupport.withText(form, "")).setText("很好用");
        TestSupport.clickText(form, "提交");
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        AboutActivity about = start(AboutActivity.class, click(R.id.ll_mine_about_us));
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the about screen's content shows the app name and the version on two
        // lines.
        assertEquals(about.getString(R.string.app_name) + "\n版本 1.0", text.getText().toString());

        // Terms and privacy open the same page class, told apart by the type extra and by which
        // key holds the URL.
        Intent terms = click(R.id.ll_mine_tiaokuan);
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("agreement", terms.getStringExtra("type"));
        assertEquals(App.termsUrl, terms.getStringExtra("app_terms"));
        Intent privacy = click(R.id.ll_mine_yinsi);
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals(App.privacyUrl, privacy.getStringExtra("app_privacy"));
    }

    @Test
    public void everyArticleAssetHasTitlesAndTexts() {
        // Each ArticleType's asset must load at least one article, none with an empty title or
        // text; the type name labels any failure.
        for (ArticleType type : ArticleType.values()) {
            List<Article> articles = JSONUtil.loadList(main, type.assetName, Article.class);
            assertFalse(type.name(), articles.isEmpty());
            for (Article article : articles) {
                assertFalse(type.name(), article.title.isEmpty() || article.content.isEmpty());
            }
        }
    }
}
