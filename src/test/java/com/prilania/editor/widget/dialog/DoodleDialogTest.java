/*
 * Drives the doodle dialog end to end inside a real NoteEditActivity, with native graphics so that
 * drawing makes real pixels. Each test opens the dialog from the editor's bottom bar, taps its tab
 * panels, feeds touch events to the draw area and reads back the rendered area, the sticker
 * geometry, the history icons or the JPEG that saving appends to the note. The helpers share the
 * activity, dialog, root and area fields, which attach refreshes whenever the dialog is opened
 * again.
 */
package com.prilania.editor.widget.dialog;

import static com.prilania.editor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jnote.dkydk.R;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.prilania.editor.ui.mime.note.NoteEditActivity;
import com.prilania.editor.utils.FileUtil;
import com.prilania.editor.widget.dialog.fra.BackgroundFragment;
import com.prilania.editor.widget.dialog.fra.EraserSizeFragment;
import com.prilania.editor.widget.dialog.fra.ImageStickerFragment;
import com.prilania.editor.widget.dialog.fra.PencilColorFragment;
import com.prilania.editor.widget.dialog.fra.PencilSizeFragment;
import com.prilania.editor.widget.dialog.fra.TextStickerFragment;
import com.prilania.editor.widget.view.RichImageView;
import com.prilania.editor.widget.view.StickerHelper;
import com.prilania.editor.widget.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DoodleDialogTest {
    private NoteEditActivity activity;
    private DoodleDialog dialog;
    private View root, area;

    @Before
    public void openFromTheEditor() {
        // setup() takes the activity through creation to a resumed, visible state before its views
        // are searched.
        activity = Robolectric.buildActivity(NoteEditActivity.class).setup().get();
        // Tab 3 of the editor's bottom bar is expected to open the doodle dialog that attach then
        // looks up.
        View bottom = activity.findViewById(R.id.bottom_operate_view);
        ((TabLayout) bottom.findViewById(R.id.tab_layout)).getTabAt(3).select();
        attach();
    }

    /**
     * Picks the DoodleDialog from the activity's fragments (the last one listed, if several) and
     * caches its views. The area must already have a nonzero size, since shot builds a bitmap of
     * that size.
     */
    private void attach() {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoodleDialog) dialog = (DoodleDialog) f;
        }
        root = dialog.getView();
        area = root.findViewById(R.id.draw_area);
        assertTrue(area.getWidth() > 0 && area.getHeight() > 0);
    }

    /**
     * Selects the dialog's tab at that index and returns the view of the first child fragment of
     * the given type, failing the test if that panel is missing.
     */
    private View panel(int tab, Class<?> type) {
        ((TabLayout) root.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle();
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no panel " + type);
    }

    /**
     * The item at pos must already have a view holder; otherwise the lookup gives null and the tap
     * throws.
     */
    private void clickItem(View panel, int id, int pos) {
        ((RecyclerView) panel.findViewById(id)).findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    private void touch(int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        area.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Down, a move to the midpoint, a move to the end, then up, so the path has two segments
     * rather than a single jump.
     */
    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    /**
     * Renders the area and everything in it into a fresh ARGB_8888 bitmap of its size, so pixel
     * checks see the stacked layers as drawn.
     */
    private Bitmap shot() {
        Bitmap b = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(b));
        return b;
    }

    /**
     * Unwraps a RoundedDrawable to its source bitmap; any other non-BitmapDrawable throws
     * ClassCastException. Tests compare the identity of this bitmap.
     */
    private Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof RoundedDrawable ? ((RoundedDrawable) drawable).getSourceBitmap() : ((BitmapDrawable) drawable).getBitmap();
    }

    /** Saves the doodle into the note and decodes the JPEG that it appended. */
    private Bitmap saved() {
        ViewGroup rich = activity.findViewById(R.id.rich_container);
        click(R.id.ic_save);
        return BitmapFactory.decodeFile(((RichImageView) rich.getChildAt(rich.getChildCount() - 1)).getImageFilePath());
    }

    /** Equal colours, give or take what JPEG changes. */
    private static void near(int expected, int actual) {
        // Shifts 0, 8 and 16 pick blue, green and red; alpha is not compared. Each channel may
        // differ by up to 12, so 0xF5 against 0xEB passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 12.0);
        }
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Visible history icons as 1/0: undo, undo disabled, redo, redo disabled. */
    private String icons() {
        // For example, "1001" means only undo is available and "0110" means only redo is
        // available.
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.ic_undo, R.id.ic_undo_disable, R.id.ic_redo, R.id.ic_redo_disable}) {
            s.append(root.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return s.toString();
    }

    @Test
    public void strokesTakeTheChosenColourAndSizeAndTheEraserClearsThem() {
        // Picks pencil colour item 0, expected to be #f5354b, and size item 5; blank is sampled
        // before any stroke.
        clickItem(panel(0, PencilColorFragment.class), R.id.color_picker_recycler, 0);
        clickItem(panel(1, PencilSizeFragment.class), R.id.recycler, 5);
        int red = Color.parseColor("#f5354b"), blank = shot().getPixel(160, 100);
        drag(40, 100, 280, 100);
        Bitmap drawn = shot();
        // The stroke along y=100 reaches 8 px from its line but not 13 px, so size item 5 gives a
        // half-width between those two.
        assertEquals(red, drawn.getPixel(160, 100));
        assertEquals(red, drawn.getPixel(160, 108));
        assertEquals(blank, drawn.getPixel(160, 113));
        // a new layout pass keeps the stroke
        root.findViewById(R.id.paint_view).requestLayout();
        idle();
        assertEquals(red, shot().getPixel(160, 100));
        // a finished stroke keeps its colour when another one is picked
        clickItem(panel(0, PencilColorFragment.class), R.id.color_picker_recycler, 1);
        assertEquals(red, shot().getPixel(160, 100));
        // Opening the eraser tab switches the tool; the same drag then clears y=100 but leaves
        // y=108 red, so the eraser is narrower than the stroke.
        panel(2, EraserSizeFragment.class);
        drag(40, 100, 280, 100);
        Bitmap erased = shot();
        assertEquals(blank, erased.getPixel(160, 100));
        assertEquals(red, erased.getPixel(160, 108));
        // and the eraser's stroke stays erased once the pencil is back, in the saved image too
        panel(0, PencilColorFragment.class);
        Bitmap saved = saved();
        near(blank, saved.getPixel(160, 100));
        near(red, saved.getPixel(160, 108));
    }

    @Test
    public void stickersAreAddedDraggedTurnedScaledAndDeleted() {
        // Tapping image item 0 adds one sticker to the view's bank; its helper holds the bitmap,
        // rectangle, matrix and handle rectangles checked below.
        clickItem(panel(3, ImageStickerFragment.class), R.id.recycler, 0);
        StickerView view = root.findViewById(R.id.image_sticker_view);
        assertEquals(1, view.getBank().size());
        StickerHelper s = view.getBank().values().iterator().next();
        int colour = s.bitmap.getPixel(s.bitmap.getWidth() / 2, s.bitmap.getHeight() / 2);
        RectF start = new RectF(s.stickerRect);
        // Dragging from the sticker's centre moves its rectangle by exactly the finger's offset,
        // and the screen then shows the bitmap's own centre colour there.
        drag(start.centerX(), start.centerY(), start.centerX() + 20, start.centerY() + 10);
        start.offset(20, 10);
        assertEquals(start, s.stickerRect);
        assertEquals(colour, shot().getPixel((int) start.centerX(), (int) start.centerY()));

        float cx = start.centerX(), cy = start.centerY();
        float hx = s.rotateHandleOrigin.centerX(), hy = s.rotateHandleOrigin.centerY();
        // Moving the rotate handle 40 px right turns and scales about the centre: rotation is the
        // change in the finger's angle from the centre, and width grows by the ratio of new to old
        // handle distance.
        touch(MotionEvent.ACTION_DOWN, hx, hy);
        touch(MotionEvent.ACTION_MOVE, hx + 40, hy);
        double finger = Math.atan2(hy - cy, hx + 40 - cx);
        assertEquals(Math.toDegrees(finger - Math.atan2(hy - cy, hx - cx)), s.rotation, 0.5);
        assertEquals(finger, Math.atan2(s.rotateHandleOrigin.centerY() - cy, s.rotateHandleOrigin.centerX() - cx), 0.01);
        assertEquals(start.width() * Math.hypot(hx + 40 - cx, hy - cy) / Math.hypot(hx - cx, hy - cy), s.stickerRect.width(), 0.5);
        assertEquals(cx, s.stickerRect.centerX(), 0.01);
        float[] mid = {s.bitmap.getWidth() / 2f, s.bitmap.getHeight() / 2f};
        s.matrix.mapPoints(mid);
        assertEquals(cx, mid[0], 0.5);
        assertEquals(cy, mid[1], 0.5);
        // dragged straight outwards, the handle stays on the turned corner and the turn stays
        for (int step = 1; step <= 8; step++) {
            // Each step moves one pixel further along the ray from the centre through the finger,
            // so the angle stays the same while the distance grows.
            float fx = (float) (hx + 40 + step * Math.cos(finger)), fy = (float) (hy + step * Math.sin(finger));
            touch(MotionEvent.ACTION_MOVE, fx, fy);
            assertEquals(finger, Math.atan2(s.rotateHandleOrigin.centerY() - cy, s.rotateHandleOrigin.centerX() - cx), 0.01);
        }
        assertEquals(Math.toDegrees(finger - Math.atan2(hy - cy, hx - cx)), s.rotation, 0.5);
        // dragging the handle onto the centre would shrink it below 15%: refused
        RectF scaled = new RectF(s.stickerRect);
        float turned = s.rotation;
        touch(MotionEvent.ACTION_MOVE, cx, cy);
        touch(MotionEvent.ACTION_UP, cx, cy);
        assertEquals(scaled, s.stickerRect);
        assertEquals(turned, s.rotation, 0);

        // A tap on the delete handle removes the sticker, and the area behind it shows white
        // again.
        touch(MotionEvent.ACTION_DOWN, s.deleteHandleOrigin.centerX(), s.deleteHandleOrigin.centerY());
        touch(MotionEvent.ACTION_UP, s.deleteHandleOrigin.centerX(), s.deleteHandleOrigin.centerY());
        assertTrue(view.getBank().isEmpty());
        assertEquals(Color.WHITE, shot().getPixel((int) cx, (int) cy));
    }

    @Test
    public void typedTextShows() {
        // Text typed in the text panel is drawn at once; the middle row must hold more than 10
        // pure-black pixels.
        View page = panel(4, TextStickerFragment.class);
        ((EditText) page.findViewById(R.id.edit_text)).setText("HELLO");
        idle();
        Bitmap b = shot();
        int dark = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, b.getHeight() / 2) == Color.BLACK) dark++;
        }
        assertTrue(dark > 10);
    }

    @Test
    public void aChosenBackgroundShowsUnderTheDrawing() {
        // Background item 1 is doodle_bg_1: the area's pixel at (160,100) must equal that
        // resource's centre pixel.
        clickItem(panel(5, BackgroundFragment.class), R.id.color_picker_recycler, 1);
        Bitmap bg = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.doodle_bg_1);
        assertEquals(bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2), shot().getPixel(160, 100));
    }

    @Test
    public void savedStepsAreUndoneAndRedone() {
        ImageView base = root.findViewById(R.id.base_image);
        Bitmap first = shown(base);
        assertEquals("0101", icons());
        drag(40, 100, 280, 100);
        // ic_yes commits the stroke: the base image gets a new bitmap with the default black
        // stroke in it.
        click(R.id.ic_yes);
        Bitmap second = shown(base);
        assertNotSame(first, second);
        assertEquals(Color.BLACK, second.getPixel(160, 100));
        assertEquals("1001", icons());
        click(R.id.ic_undo);
        // Undo restores the very first bitmap object, and the area is white at the stroke, so the
        // live stroke was cleared on commit.
        assertSame(first, shown(base));
        assertEquals(Color.WHITE, shot().getPixel(160, 100));
        assertEquals("0110", icons());
        click(R.id.ic_redo);
        assertSame(second, shown(base));
        assertEquals("1001", icons());
        // a step saved after an undo drops the undone one: undo goes back to what it was drawn on
        click(R.id.ic_undo);
        click(R.id.ic_yes);
        assertEquals("1001", icons());
        click(R.id.ic_undo);
        assertSame(first, shown(base));
        assertEquals("0110", icons());
    }

    @Test
    public void finalSaveAppendsAJpegToTheNoteAndCloses() throws Exception {
        ViewGroup rich = activity.findViewById(R.id.rich_container);
        int n = rich.getChildCount();
        Bitmap saved = saved();
        assertFalse(dialog.isAdded());
        assertEquals(n + 1, rich.getChildCount());
        byte[] bytes = Files.readAllBytes(new File(((RichImageView) rich.getChildAt(n)).getImageFilePath()).toPath());
        // 0xFFD8 is the JPEG start-of-image marker.
        assertEquals(0xFFD8, ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
        // The image has the draw area's full size, not the base image's.
        assertEquals(area.getWidth(), saved.getWidth());
        assertEquals(area.getHeight(), saved.getHeight());
        // white beside the base image, as on the screen
        near(Color.WHITE, saved.getPixel(1, saved.getHeight() / 2));
        near(Color.WHITE, saved.getPixel(saved.getWidth() - 2, saved.getHeight() / 2));
    }

    @Test
    public void doodleOnAnImageReplacesItsFileAndPreview() throws Exception {
        // Closes the dialog that setup opened, then writes a 100x80 blue JPEG and lets the editor
        // add it as a note image.
        dialog.dismiss();
        File file = FileUtil.createImageFile();
        Bitmap src = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        activity.onDoodleSaved(file);
        ViewGroup rich = activity.findViewById(R.id.rich_container);
        RichImageView image = (RichImageView) rich.getChildAt(rich.getChildCount() - 1);
        ImageView preview = image.findViewById(R.id.round_image_view);
        // Long-pressing the preview and tapping the second item of its flex_box reopens the doodle
        // dialog on that image.
        preview.performLongClick();
        ((ViewGroup) image.findViewById(R.id.flex_box)).getChildAt(1).performClick();
        attach();
        Bitmap start = shown(root.findViewById(R.id.base_image));
        assertEquals(100, start.getWidth());
        assertTrue(Color.blue(start.getPixel(50, 40)) > 200);
        click(R.id.ic_save);
        assertFalse(dialog.isAdded());
        // Saving writes over the same file at the draw area's width, and the preview then shows
        // the new bitmap.
        assertEquals(area.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
        assertEquals(area.getWidth(), shown(preview).getWidth());
    }
}
