/*
 * Tests the notes tab of MainActivity against a real note store seeded with three notes: listing
 * and count, search, the two sort choices, edit mode with selection and deletion, opening the
 * editor, and how note content reads back from the store. Helpers read the titles and checkboxes
 * of the rows laid out in the list; the ones that click views or dialog buttons or run a search
 * through the IME action idle the main looper so posted work finishes before the assertions.
 */
package com.prilania.editor.ui.mime.main.fra;

import static com.prilania.editor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jnote.dkydk.R;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.dao.NoteDao;
import com.prilania.editor.entitys.EditState;
import com.prilania.editor.entitys.FileType;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.RichViewInfo;
import com.prilania.editor.entitys.TextPrefix;
import com.prilania.editor.ui.mime.main.MainActivity;
import com.prilania.editor.ui.mime.note.NoteEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ThreeMainFragmentTest {
    private NoteDao dao;
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() {
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        dao = db.getNoteDao();
        RichViewInfo info = new RichViewInfo();
        info.content = "第一行";
        info.textSize = 18f;
        info.textPrefix = new TextPrefix(PrefixType.NUMBER, "2");
        info.editState = EditState.EDITABLE;
        info.fileType = FileType.AUDIO;
        // Dates are chosen so the orders differ: added 3, 1, 2 and modified 1, 3, 2 for 苹果, 香蕉,
        // 苹果派; only 苹果 gets content, one numbered audio line.
        add("苹果", 3, 1, Collections.singletonList(info));
        add("香蕉", 1, 3, null);
        add("苹果派", 2, 2, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_three).performClick();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThreeMainFragment) {
                root = f.getView();
            }
        }
    }

    private void add(String title, long added, long modified, List<RichViewInfo> content) {
        Note note = new Note();
        note.title = title;
        note.addedDate = added;
        note.modifiedDate = modified;
        note.content = content;
        dao.insert(note);
    }

    private RecyclerView recycler() {
        return root.findViewById(R.id.recycler);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler().getChildCount(); i++) {
            titles.add(((TextView) recycler().getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private CheckBox rowBox(int i) {
        return recycler().getChildAt(i).findViewById(R.id.check_box);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses a button of the most recent AlertDialog, which in these tests is the delete
     * confirmation.
     */
    private void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private void search(String text) {
        EditText edit = root.findViewById(R.id.edit_text);
        edit.setText(text);
        // The text is submitted through the keyboard's search action, not only typed in.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void listsStoredNotesWithCount() {
        assertEquals("3篇笔记", text(R.id.count));
        // With no sort chosen, the rows appear in the order the notes were inserted.
        assertEquals(Arrays.asList("苹果", "香蕉", "苹果派"), titles());
    }

    @Test
    public void searchNarrowsAndEmptySearchRestores() {
        search("苹果");
        // Search keeps titles containing the text, so 苹果 also matches 苹果派, and the count follows
        // the filtered list.
        assertEquals(Arrays.asList("苹果", "苹果派"), titles());
        assertEquals("2篇笔记", text(R.id.count));
        search("");
        assertEquals(3, titles().size());
    }

    @Test
    public void sortsByEditOrCreationTime() {
        click(R.id.ic_sort);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        // Item 0 gives 苹果, 苹果派, 香蕉, which is ascending modified time (1, 2, 3) and equally
        // descending added time (3, 2, 1); item 1 gives the reverse order.
        assertEquals(Arrays.asList("苹果", "苹果派", "香蕉"), titles());
        click(R.id.ic_sort);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        assertEquals(Arrays.asList("香蕉", "苹果派", "苹果"), titles());
    }

    @Test
    public void editModeSelectsAndDeletes() {
        click(R.id.aa_bj_gd);
        assertEquals(View.VISIBLE, rowBox(0).getVisibility());
        // 新建 lies clear of the bottom area, so 删除 and 全选 can be tapped
        Rect add = new Rect(), bottom = new Rect();
        assertTrue(root.findViewById(R.id.ic_add).getGlobalVisibleRect(add));
        assertTrue(root.findViewById(R.id.bottom_area).getGlobalVisibleRect(bottom));
        assertFalse(add + " " + bottom, Rect.intersects(add, bottom));
        click(R.id.ic_delete);
        // Deleting with nothing selected opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        CheckBox all = root.findViewById(R.id.bottom_area).findViewById(R.id.check_box);
        // The select-all box is held pressed during the click, the way a finger tap would leave
        // it.
        all.setPressed(true);
        all.performClick();
        all.setPressed(false);
        idle();
        assertEquals("已选择3项", text(R.id.count_text));
        // Selecting all checks every row box, down to the third.
        assertTrue(rowBox(2).isChecked());
        all.setPressed(true);
        all.performClick();
        all.setPressed(false);
        idle();
        assertEquals("已选择0项", text(R.id.count_text));
        // Row 1 is 香蕉, so it is the note the later confirmed delete removes.
        rowBox(1).performClick();
        idle();
        assertEquals("已选择1项", text(R.id.count_text));
        click(R.id.ic_delete);
        // Cancelling the confirmation leaves both the list and the store unchanged.
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, titles().size());
        assertEquals(3, dao.getAll().size());
        click(R.id.ic_delete);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("苹果", "苹果派"), titles());
        assertEquals("2篇笔记", text(R.id.count));
        assertEquals(2, dao.getAll().size());
        assertFalse(dao.getAll().stream().anyMatch(n -> n.title.equals("香蕉")));
        // deleted from a search result, the note stays gone once the search is cleared
        search("派");
        // Edit mode is entered again for the filtered list, where 苹果派 is the only row.
        click(R.id.aa_bj_gd);
        rowBox(0).performClick();
        idle();
        click(R.id.ic_delete);
        button(AlertDialog.BUTTON_POSITIVE);
        search("");
        assertEquals(Collections.singletonList("苹果"), titles());
    }

    @Test
    public void addAndRowTapOpenTheEditor() {
        // A new note opens the editor with no source note.
        click(R.id.ic_add);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteEditActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("EXTRA_SRC_NOTE"));
        // Tapping a row passes that note to the editor as a serializable extra.
        recycler().getChildAt(1).performClick();
        idle();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("香蕉", ((Note) intent.getSerializableExtra("EXTRA_SRC_NOTE")).title);
    }

    @Test
    public void contentSurvivesTheStore() {
        // The first stored note's content must come back with every field intact, its number
        // prefix rendering as "2. ", and a note saved without content reads back as null.
        RichViewInfo info = dao.getAll().get(0).content.get(0);
        assertEquals("第一行", info.content);
        assertEquals(18f, info.textSize, 0f);
        assertEquals(PrefixType.NUMBER, info.textPrefix.prefixType);
        assertEquals("2. ", info.textPrefix.getPrefixStr());
        assertEquals(EditState.EDITABLE, info.editState);
        assertEquals(FileType.AUDIO, info.fileType);
        assertNull(dao.getAll().get(1).content);
    }
}
