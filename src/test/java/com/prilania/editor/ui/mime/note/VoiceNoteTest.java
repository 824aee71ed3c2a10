/*
 * Robolectric tests for voice clips in the note editor: recording a WAV from the mic tab, playback
 * and pause, a missing file, deleting in edit mode, saving and reopening, and refused permissions.
 * The microphone is a ShadowAudioRecord source that feeds two buffers of a known ramp and then
 * blocks on a latch, so each test decides when recording can finish. Recording runs on a separate
 * thread, so tests poll with waitUntil and tearDown joins that thread. Playback uses
 * ShadowMediaPlayer with media info or an exception registered per path, and a create listener
 * captures the player so its state can be checked.
 */
package com.prilania.editor.ui.mime.note;

import static com.prilania.editor.TestSupport.idle;
import static com.prilania.editor.TestSupport.waitUntil;
import static com.prilania.editor.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jnote.dkydk.R;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.RichViewInfo;
import com.prilania.editor.widget.view.RichAudioView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import tech.oom.idealrecorder.IdealRecorder;

@RunWith(RobolectricTestRunner.class)
public class VoiceNoteTest {
    /**
     * The permission request is compared element by element with this array, so the order matters.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();
    private final File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    /**
     * Released by the test to unblock the mic read. It is replaced with a fresh latch when one
     * test records twice.
     */
    private CountDownLatch micOff = new CountDownLatch(1);
    /**
     * Samples handed out so far. It gives each sample its value and, after recording, the expected
     * data size.
     */
    private final AtomicInteger sent = new AtomicInteger();
    private ActivityController<NoteEditActivity> editor;
    private NoteEditActivity activity;
    private ViewGroup container;

    @Before
    public void setUp() {
        DatabaseManager.getInstance(app).clearAllTables();
        music.mkdirs();
        // The microphone gives two buffers of samples n * 7, then blocks until the test lets it go.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Once two full buffers are out, further reads block until micOff is released,
                // then report 0 samples.
                if (sent.get() >= 2 * size) {
                    try {
                        micOff.await();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    // Sample n has the value n * 7 as a short, so the WAV data can be checked
                    // sample by sample.
                    data[offset + i] = (short) (sent.getAndIncrement() * 7);
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        // The recorder is a shared singleton, so a recording left running must be stopped before
        // the next test.
        IdealRecorder.getInstance().stop();
        micOff.countDown();
        // the recorder's thread ends and its last callbacks run in this test, not in the next
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Recorder")) {
                thread.join();
            }
        }
        idle();
    }

    @Test
    public void micTabAsksForPermissionsAndRecordsAWav() throws Exception {
        open(null);
        tapMic();
        // Confirming the dialog the mic tab shows leads to the permission request.
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMS), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(PERMS);
        // new int[3] is all zeros, and 0 is PERMISSION_GRANTED, so all three are granted.
        activity.onRequestPermissionsResult(request.requestCode, PERMS, new int[3]);
        RichAudioView clip = stopAfterOneSecond();
        // The wave view must have drawn some vertical line taller than 2 pixels from the recorded
        // samples.
        assertTrue(waveHeight(clip) > 2);
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(clip.getAudioFile().toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Two bytes per 16-bit sample. The file is a 44-byte header followed by the samples.
        int dataSize = sent.get() * 2;
        assertEquals(44 + dataSize, wav.capacity());
        assertEquals("RIFF", new String(wav.array(), 0, 4));
        // The RIFF size is the file length less 8: 44 + data − 8 = 36 + data.
        assertEquals(36 + dataSize, wav.getInt(4));
        assertEquals("WAVEfmt ", new String(wav.array(), 8, 8));
        // Offset 22 holds the channel count, 1 for mono, and offset 24 the sample rate.
        assertEquals(1, wav.getShort(22));
        assertEquals(22050, wav.getInt(24));
        assertEquals("data", new String(wav.array(), 36, 4));
        assertEquals(dataSize, wav.getInt(40));
        for (int n = 0; n < sent.get(); n++) {
            assertEquals((short) (n * 7), wav.getShort(44 + 2 * n));
        }
    }

    @Test
    public void clipPlaysPausesAndPlaysOn() {
        String path = new File(music, "clip.wav").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        RichAudioView clip = openClip(path);
        View play = clip.findViewById(R.id.ic_play);
        View pause = clip.findViewById(R.id.ic_pause);
        play.performClick();
        // The clip lasts 3000 ms. After 1000 ms it is playing with the play icon hidden.
        idleFor(1000);
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals(View.GONE, play.getVisibility());
        pause.performClick();
        // Paused playback stays paused through 5000 ms, with only the play icon showing.
        idleFor(5000);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        play.performClick();
        // 1000 ms played before the pause plus 1900 ms is 2900 of 3000 ms, so the clip still
        // plays. 100 ms more reaches the end.
        idleFor(1900);
        assertEquals(View.VISIBLE, pause.getVisibility());
        idleFor(100);
        // At the end the player is released, not just stopped, and the play icon returns.
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void aMissingClipIsReportedAndPlaysOnceItIsThere() {
        String path = new File(music, "gone.wav").getPath();
        // Setting this path as the data source throws FileNotFoundException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new FileNotFoundException(path));
        View play = openClip(path).findViewById(R.id.ic_play);
        play.performClick();
        idle();
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "录音文件无法播放"));
        assertEquals(View.VISIBLE, play.getVisibility());
        // the file is back: the next tap plays it
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        play.performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    @Test
    public void editModeDeletesTheClipAfterConfirmation() {
        String path = new File(music, "clip.wav").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        RichAudioView clip = openClip(path);
        clip.findViewById(R.id.ic_play).performClick();
        View delete = clip.findViewById(R.id.ic_delete);
        // Delete stays hidden until edit mode, even while the clip plays.
        assertEquals(View.GONE, delete.getVisibility());
        activity.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Negative keeps the clip. A second tap shows the dialog again and positive removes it.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, container.getChildCount());
        delete.performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, container.getChildCount());
        // the clip that was playing lets its player go
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void recordedClipIsSavedAndReopenedWithItsDuration() {
        shadowOf(app).grantPermissions(PERMS);
        open(null);
        tapMic();
        RichAudioView clip = stopAfterOneSecond();
        // The duration text shown after recording, compared with the reopened clip's.
        String shown = text(clip);
        save();
        open(DatabaseManager.getInstance(app).getNoteDao().getAll().get(0));
        // Child 0 is the starting text line and the clip follows it.
        RichAudioView reopened = (RichAudioView) container.getChildAt(1);
        assertEquals(clip.getAudioFile(), reopened.getAudioFile());
        assertEquals(shown, text(reopened));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.ic_play).getVisibility());
        // A reopened clip shows the play icon, not the recording mic icon.
        assertEquals(View.GONE, reopened.findViewById(R.id.ic_micro_phone).getVisibility());
    }

    @Test
    public void savingWhileRecordingLeavesTheUnfinishedClipOut() {
        shadowOf(app).grantPermissions(PERMS);
        open(null);
        tapMic();
        // Waits only for the clip view while the mic read is still blocked, so the save happens
        // mid-recording.
        waitUntil(() -> container.getChildCount() == 2, 3000);
        save();
        // Only the starting text line is stored.
        assertEquals(1, DatabaseManager.getInstance(app).getNoteDao().getAll().get(0).content.size());
        // the system destroys the closed editor, which stops its recording; a new note records a clip of its own
        editor.destroy();
        assertFalse(IdealRecorder.getInstance().isRecording());
        RichAudioView unfinished = (RichAudioView) container.getChildAt(1);
        // Releasing the mic read lets the stopped recording write its file.
        micOff.countDown();
        waitUntil(() -> unfinished.getAudioFile() != null, 3000);
        // A fresh latch so the next recording's reads block again until the test stops it.
        micOff = new CountDownLatch(1);
        open(null);
        tapMic();
        RichAudioView clip = stopAfterOneSecond();
        assertNotEquals(unfinished.getAudioFile(), clip.getAudioFile());
    }

    @Test
    public void refusedPermissionsRecordNothing() {
        // Files in Music before the test. A refused recording must not add one.
        int files = music.list().length;
        open(null);
        tapMic();
        // Negative on the dialog: no permission request is made and no clip is added.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, container.getChildCount());
        open(null);
        tapMic();
        click(AlertDialog.BUTTON_POSITIVE);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // -1 is PERMISSION_DENIED for all three.
        activity.onRequestPermissionsResult(code, PERMS, new int[]{-1, -1, -1});
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(files, music.list().length);
    }

    private void open(Note note) {
        Intent intent = new Intent(app, NoteEditActivity.class).putExtra("EXTRA_SRC_NOTE", note);
        // The controller is kept so a test can destroy the editor itself.
        editor = Robolectric.buildActivity(NoteEditActivity.class, intent).setup();
        activity = editor.get();
        container = activity.findViewById(R.id.rich_container);
        idle();
    }

    /**
     * The note's only content is an audio item of duration 3 at path, so the clip is child 0 with
     * no text line before it.
     */
    private RichAudioView openClip(String path) {
        RichViewInfo info = new RichViewInfo();
        info.viewType = RichViewInfo.TYPE_AUDIO;
        info.filePath = path;
        info.duration = 3;
        Note note = new Note();
        note.content = new ArrayList<>(Arrays.asList(info));
        open(note);
        return (RichAudioView) container.getChildAt(0);
    }

    private void save() {
        ((TextView) activity.findViewById(R.id.et_title)).setText("录音");
        activity.findViewById(R.id.tv_save).performClick();
        idle();
    }

    private void tapMic() {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(0).view.performClick();
        idle();
    }

    /**
     * Waits for the clip view, then for its timer to show one second, then taps the mic to stop.
     * The mic read is blocked, so micOff is released after the tap to let the recorder thread
     * return and write the file.
     */
    private RichAudioView stopAfterOneSecond() {
        waitUntil(() -> container.getChildCount() == 2, 3000);
        RichAudioView clip = (RichAudioView) container.getChildAt(1);
        waitUntil(() -> "00:01".equals(text(clip)), 3000);
        tapMic();
        micOff.countDown();
        waitUntil(() -> clip.getAudioFile() != null, 3000);
        return clip;
    }

    private static String text(View clip) {
        return ((TextView) clip.findViewById(R.id.duration)).getText().toString();
    }

    private static float waveHeight(View clip) {
        // The Canvas override only records the largest y1 − y0 of the lines drawn, so the result
        // is the tallest line's height, or 0 if nothing is drawn.
        float[] max = {0};
        clip.findViewById(R.id.wave_view).draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                max[0] = Math.max(max[0], y1 - y0);
            }
        });
        return max[0];
    }

    private static void click(int button) {
        // Idles first so a dialog posted by the previous action exists before the latest dialog is
        // read.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static void idleFor(long ms) {
        // Runs pending work, then advances the main looper's clock by ms, running the tasks that
        // fall due in that time.
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
