/*
 * Robolectric tests that drive the note editor end to end. Each test opens the editor empty or
 * with a stored note, then edits its rich container through the child views, the tab bar, the
 * format panel's recycler items and list dialogs. It saves with the save button and checks the
 * database or a reopened editor. The `activity` and `container` fields are replaced on every open,
 * so later helper calls act on the newest editor. File pickers and the camera are answered by
 * dispatching a result, under the pending request code, through the activity result registry.
 */
package com.prilania.editor.ui.mime.note;

import static com.prilania.editor.TestSupport.idle;
import static com.prilania.editor.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jnote.dkydk.R;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.TextPrefix;
import com.prilania.editor.ui.mime.note.fra.TextFragment;
import com.prilania.editor.widget.view.ColorPickerView;
import com.prilania.editor.widget.view.RichFileView;
import com.prilania.editor.widget.view.RichImageView;
import com.prilania.editor.widget.view.RichTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NoteEditActivityTest {
    private Application app;
    /**
     * The editor under test. Every helper reads this field, so after a second open they act on the
     * new editor.
     */
    private NoteEditActivity activity;
    /**
     * Holds the note's lines, pictures and files in order, so child index i is the i-th content
     * item.
     */
    private ViewGroup container;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Public folders under the storage root as on a device; FileProvider caches roots across tests.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps this cache as a static map. Clearing it makes getUriForFile rebuild
        // its roots against the storage directory set just above.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Each test starts with an empty database, so stored().get(0) is always the note the test
        // just saved.
        DatabaseManager.getInstance(app).clearAllTables();
    }

    /**
     * A null note opens an empty editor with one text line. Otherwise the note goes in as
     * EXTRA_SRC_NOTE and its content is rebuilt as container children.
     */
    private void open(Note note) {
        Intent intent = new Intent(app, NoteEditActivity.class);
        if (note != null) {
            intent.putExtra("EXTRA_SRC_NOTE", note);
        }
        activity = Robolectric.buildActivity(NoteEditActivity.class, intent).setup().get();
        idle();
        container = activity.findViewById(R.id.rich_container);
    }

    /**
     * Passes only if the latest toast's view contains a view with this text. If no toast was
     * shown, getLatestToast returns null and the call fails.
     */
    private void toast(String text) {
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), text));
    }

    private List<Note> stored() {
        return DatabaseManager.getInstance(app).getNoteDao().getAll();
    }

    /**
     * Unchecked cast: the caller's target type picks the view class, so a mismatch fails with
     * ClassCastException at the assignment.
     */
    private <T extends View> T child(int i) {
        return (T) container.getChildAt(i);
    }

    private EditText text(int i) {
        return ((RichTextView) child(i)).getEditText();
    }

    /** Types at the cursor, as a keyboard does. */
    private void type(int i, String s) {
        // Inserting at the selection start keeps the existing text and the cursor's place, unlike
        // setText, so a following Enter splits where a user would.
        EditText e = text(i);
        e.getText().insert(e.getSelectionStart(), s);
    }

    /**
     * A hardware Enter key-down on line i. The tests expect the new line at index i + 1 right
     * after the idle.
     */
    private void enter(int i) {
        text(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /**
     * From these tests: tab 1 shows check boxes, 2 the picture menu, 4 the file menu and 5 the
     * format panel.
     */
    private void tab(int i) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(i).select();
        idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for an item not laid out, so the recycler must
     * already be showing.
     */
    private void item(View recycler, int i) {
        ((RecyclerView) recycler).findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    /**
     * Format panel items as used here: 0 bold, 1 italic, 2 underline, 3 left, 4 centre, 5 right, 6
     * indent by a tab, 7 remove a tab, 8 letters, 9 numbers, 10 dot, 11 square.
     */
    private void modifier(int i) {
        item(activity.findViewById(R.id.text_shape_recycler), i);
    }

    /**
     * Saving stores the note and finishes the activity, except when the title is blank.
     */
    private void save(String title) {
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        activity.findViewById(R.id.tv_save).performClick();
        idle();
    }

    private void menu(int tab, int i) {
        tab(tab);
        // Selecting the tab shows a list dialog, and item i of the latest dialog is clicked.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
        idle();
    }

    private void answer(Uri uri) {
        // getNextStartedActivityForResult also removes the request from the shadow's queue, so
        // each answer consumes one pending request.
        int code = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        // A null uri is what the camera returns. The editor then reads the output file it named in
        // the capture intent.
        activity.getActivityResultRegistry().dispatchResult(code, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private Uri source(String name, int size) {
        // A content URI for name in the public Music folder. No file is written. The resolver
        // hands out the registered stream of size zero bytes, which can be read once.
        Uri uri = FileProvider.getUriForFile(app, "com.jnote.dkydk", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name));
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[size]));
        return uri;
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void newNoteIsSavedAndReopensAsItWas() {
        open(null);
        type(0, "one");
        enter(0);
        type(1, "three");
        // a soft keyboard's Enter: an editor action with no key event
        text(0).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        type(1, "two");
        save("Plan");
        toast("保存成功");
        assertTrue(activity.isFinishing());
        List<Note> notes = stored();
        assertEquals(1, notes.size());

        // Reopens the single stored note, so the checks below read back exactly what was saved.
        open(notes.get(0));
        assertEquals("Plan", ((EditText) activity.findViewById(R.id.et_title)).getText().toString());
        assertEquals(3, container.getChildCount());
        assertEquals("one", text(0).getText().toString());
        assertEquals("two", text(1).getText().toString());
        assertEquals("three", text(2).getText().toString());
    }

    @Test
    public void numberedAndLetteredListsGoOnAfterEnter() {
        open(null);
        tab(5);
        // Numbers on the empty first line: it starts at "1. ", so after x and Enter the next line
        // continues with "2. ".
        modifier(9);
        type(0, "x");
        enter(0);
        assertEquals("2. ", text(1).getText().toString());
        modifier(8);
        assertEquals("a. ", text(1).getText().toString());
        type(1, "y");
        enter(1);
        assertEquals("b. ", text(2).getText().toString());
        // reopened, the format panel never shown: the new line's cursor still follows its prefix
        save("List");
        open(stored().get(0));
        text(2).setSelection(text(2).length());
        enter(2);
        type(3, "z");
        assertEquals("c. z", text(3).getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void alignmentAndSizeComeBackAndThePanelOutlivesOtherTabs() {
        open(null);
        type(0, "x");
        tab(5);
        modifier(4);
        save("Centred");
        open(stored().get(0));
        tab(5);
        // Switching to another tab and back must keep the panel and its state for the current
        // line.
        tab(1);
        tab(5);
        RichTextView line = child(0);
        assertEquals(Gravity.CENTER, (int) line.getGravity());
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // The seek bar shows size in sp: pixel size divided by scaledDensity, which is 2 under
        // xhdpi, so a 36 px line shows 18.
        assertEquals(Math.round(text(0).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity), seekBar.getProgress());
        modifier(0);
        assertEquals(Typeface.BOLD, text(0).getTypeface().getStyle());
    }

    @Test
    public void styleModifiersActOnTheCurrentLine() {
        open(null);
        type(0, "x");
        tab(5);
        RichTextView line = child(0);
        EditText e = line.getEditText();
        modifier(0);
        assertEquals(Typeface.BOLD, e.getTypeface().getStyle());
        modifier(1);
        assertEquals(Typeface.ITALIC, e.getTypeface().getStyle());
        modifier(2);
        assertTrue((e.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        modifier(4);
        assertEquals(Gravity.CENTER, (int) line.getGravity());
        modifier(5);
        assertEquals(Gravity.RIGHT, (int) line.getGravity());
        // Left comes last, after centre and right, so each alignment is seen to replace the one
        // before it.
        modifier(3);
        assertEquals(Gravity.LEFT, (int) line.getGravity());
        modifier(6);
        assertEquals("\tx", e.getText().toString());
        modifier(6);
        assertEquals("\t\tx", e.getText().toString());
        modifier(7);
        // Two outdents undo the two indents, leaving "x".
        modifier(7);
        assertEquals("x", e.getText().toString());
        String[] prefixed = {"a. x", "1. x", "• x", "■ x"};
        // Each prefix modifier replaces the previous prefix instead of stacking, so each step
        // shows a single prefix before x.
        for (int i = 0; i < 4; i++) {
            modifier(8 + i);
            assertEquals(prefixed[i], e.getText().toString());
        }

        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        seekBar.setProgress(30);
        ((TextFragment) activity.getSupportFragmentManager().findFragmentByTag("f5")).onStopTrackingTouch(seekBar);
        // Progress 30 is applied as 30 sp, converted to pixels with scaledDensity.
        assertEquals(30 * app.getResources().getDisplayMetrics().scaledDensity, e.getTextSize(), 0.01);
        // Item 2 of the text colour picker must apply preset colour 2. Item 1 of the background
        // picker must set background1 on the scroll view and in the saved note.
        item(activity.findViewById(R.id.color_picker).findViewById(R.id.color_picker_recycler), 2);
        assertEquals((int) ColorPickerView.presetColors[2], e.getCurrentTextColor());
        item(activity.findViewById(R.id.background_picker).findViewById(R.id.color_picker_recycler), 1);
        assertEquals(R.mipmap.background1, shadowOf(activity.findViewById(R.id.scroll_view).getBackground()).getCreatedFromResId());
        save("Styled");
        assertEquals(Integer.valueOf(R.mipmap.background1), stored().get(0).background);
    }

    @Test
    public void underlineOfAReopenedLineIsTakenOff() {
        open(null);
        type(0, "x");
        tab(5);
        modifier(2);
        save("Underlined");
        open(stored().get(0));
        tab(5);
        // The reopened line is already underlined, so the same modifier toggles the underline off
        // rather than adding it again.
        modifier(2);
        assertEquals(0, text(0).getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG);
    }

    @Test
    public void checkedLineIsGreyAndStruckThroughAlsoAfterReopening() {
        open(null);
        type(0, "milk");
        tab(1);
        RichTextView line = child(0);
        View box = line.findViewById(R.id.check_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Checking the box must grey the text and strike it through, and both must come back after
        // save and reopen.
        box.performClick();
        save("Shopping");

        open(stored().get(0));
        EditText e = text(0);
        assertEquals(View.VISIBLE, child(0).findViewById(R.id.check_box).getVisibility());
        assertEquals(ContextCompat.getColor(app, R.color.grey), e.getCurrentTextColor());
        assertTrue((e.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void cameraAndAlbumPicturesJoinTheNote() throws Exception {
        open(null);
        // Item 0 of the picture menu is the camera, which first asks for the camera permission.
        menu(2, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests, so the grant is delivered by hand. Only
        // then is the capture intent started.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture names its output through the URI's last segment under public Pictures. A 4×4
        // JPEG is written there so the editor can decode it.
        File shot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(null);
        menu(2, 1);
        answer(source("album.jpg", 10));
        // Child 0 is the starting text line, followed by the photo and then the album picture.
        assertEquals(3, container.getChildCount());
        RichImageView photo = child(1);
        assertEquals(shot.getAbsolutePath(), photo.getImageFilePath());
        assertNotNull(((ImageView) photo.findViewById(R.id.round_image_view)).getDrawable());
        RichImageView album = child(2);
        assertTrue(album.getImageFilePath().endsWith("album.jpg"));

        // A long click shows the picture's action card. Action 0 opens the comment field, action 2
        // views the picture and action 3 deletes after confirmation.
        photo.findViewById(R.id.round_image_view).performLongClick();
        ViewGroup actions = photo.findViewById(R.id.flex_box);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.card_view).getVisibility());
        actions.getChildAt(0).performClick();
        EditText comment = photo.findViewById(R.id.edit_text);
        assertEquals(View.VISIBLE, comment.getVisibility());
        comment.setText("sunset");
        photo.findViewById(R.id.round_image_view).performLongClick();
        actions.getChildAt(2).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The view intent carries a FileProvider content URI for the photo file, not a file URI.
        assertEquals(FileProvider.getUriForFile(app, "com.jnote.dkydk", shot), view.getData());
        album.findViewById(R.id.round_image_view).performLongClick();
        ((ViewGroup) album.findViewById(R.id.flex_box)).getChildAt(3).performClick();
        confirm();
        assertEquals(2, container.getChildCount());
        save("Trip");
        // Content index 1 is the photo, which kept its comment through the save.
        assertEquals("sunset", stored().get(0).content.get(1).comment);
    }

    @Test
    public void linkedFilesShowTheirDetailsOpenAndDelete() throws Exception {
        String[] names = {"doc.txt", "song.mp3", "clip.mp4"};
        String[] types = {"*/*", "audio/*", "video/*"};
        // The frame is registered at the path the video gets under public Documents, so a cover
        // can be taken from clip.mp4.
        String video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), names[2]).getAbsolutePath();
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        open(null);
        for (int i = 0; i < 3; i++) {
            menu(4, i);
            // 1536 bytes is shown as 1536 / 1024 = 1.50KB, with two decimals.
            answer(source(names[i], 1536));
            RichFileView file = child(i + 1);
            assertEquals(names[i], ((TextView) file.findViewById(R.id.file_name)).getText().toString());
            assertEquals(DateFormat.format("yyyy.MM.dd", new Date()).toString(), ((TextView) file.findViewById(R.id.added_date)).getText().toString());
            assertEquals("1.50KB", ((TextView) file.findViewById(R.id.file_size)).getText().toString());
            // Delete icons stay hidden outside edit mode.
            assertEquals(View.GONE, file.findViewById(R.id.ic_delete).getVisibility());
            assertNotNull(((ImageView) file.findViewById(R.id.file_cover)).getDrawable());
            file.findViewById(R.id.file_cover).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(types[i], view.getType());
            assertEquals(FileProvider.getUriForFile(app, "com.jnote.dkydk", new File(file.getFilePath())), view.getData());
        }
        // Edit mode reveals delete icons. Deleting child 2, the song, leaves the text line, the
        // document and the clip.
        activity.findViewById(R.id.tv_edit).performClick();
        View delete = container.getChildAt(2).findViewById(R.id.ic_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm();
        assertEquals(3, container.getChildCount());
        assertEquals("clip.mp4", new File(((RichFileView) child(2)).getFilePath()).getName());
    }

    @Test
    public void emptyTitleIsRefused() {
        open(null);
        type(0, "text");
        // A title of only spaces counts as empty: nothing is stored and the editor stays open.
        save(" ");
        toast("请输入标题");
        assertTrue(stored().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editorStaysInPortraitSoTurningThePhoneDoesNotRebuildIt() throws Exception {
        // Reads the orientation declared for the activity in the manifest.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, NoteEditActivity.class), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, info.screenOrientation);
    }

    @Test
    public void nextPrefixCountsOnOrRepeats() {
        // Numbers count on, so 9 gives 10. Letters step on and z wraps to a. Dot and square
        // repeat, and NONE gives an empty prefix.
        assertEquals("2. ", TextPrefix.getNextTextPrefix(new TextPrefix(PrefixType.NUMBER, "1")).getPrefixStr());
        assertEquals("10. ", TextPrefix.getNextTextPrefix(new TextPrefix(PrefixType.NUMBER, "9")).getPrefixStr());
        assertEquals("c. ", TextPrefix.getNextTextPrefix(new TextPrefix(PrefixType.LETTER, "b")).getPrefixStr());
        assertEquals("a. ", TextPrefix.getNextTextPrefix(new TextPrefix(PrefixType.LETTER, "z")).getPrefixStr());
        assertEquals("• ", TextPrefix.getNextTextPrefix(new TextPrefix(PrefixType.DOT, "")).getPrefixStr());
        assertEquals("■ ", TextPrefix.getNextTextPrefix(new TextPrefix(PrefixType.RECT, "")).getPrefixStr());
        assertEquals("", TextPrefix.getNextTextPrefix(new TextPrefix(PrefixType.NONE, "")).getPrefixStr());
    }
}
