/*
 * Checks FileUtil's static helpers under Robolectric: size and duration strings at unit
 * boundaries, a content Uri's display name with and without a provider row, and files created by
 * name in a public folder.
 */
package com.prilania.editor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void sizeUsesTheLargestWholeUnit() {
        assertEquals("512B", FileUtil.getFileSizeStr(512L));
        assertEquals("1.50KB", FileUtil.getFileSizeStr(1536L));
        // One byte short of a megabyte stays in KB, where two-decimal rounding shows 1024.00.
        assertEquals("1024.00KB", FileUtil.getFileSizeStr(FileUtil.MB - 1));
        assertEquals("1.00MB", FileUtil.getFileSizeStr(FileUtil.MB));
        assertEquals("2.50GB", FileUtil.getFileSizeStr(FileUtil.GB * 5 / 2));
    }

    @Test
    public void durationDropsOnlyAZeroHour() {
        // 65,000 ms is 1 min 5 s, so the zero hour is dropped; 3,665,000 ms is 1 h 1 min 5 s.
        assertEquals("01:05", FileUtil.getFileDurationStr(65_000L));
        assertEquals("01:01:05", FileUtil.getFileDurationStr(3_665_000L));
    }

    @Test
    public void pickedNamesComeFromTheProviderOrTheUri() {
        Context app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://media.picker/document/report.pdf");
        assertEquals("report.pdf", FileUtil.getFileNameByUri(app, uri));
        boolean[] closed = {false};
        // One-row cursor: moveToNext is true only while row goes from -1 to 0; getString ignores
        // the column asked for.
        shadowOf(app.getContentResolver()).setCursor(uri, new BaseCursor() {
            private int row = -1;

            @Override
            public boolean moveToNext() {
                return ++row < 1;
            }

            @Override
            public String getString(int column) {
                return "季度报告.pdf";
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        });
        // The provider's name beats the path segment, non-ASCII characters come through intact,
        // and the cursor is closed after reading.
        assertEquals("季度报告.pdf", FileUtil.getFileNameByUri(app, uri));
        assertTrue(closed[0]);
    }

    @Test
    public void namedFilesStayInTheirFolder() {
        File file = FileUtil.createFileByName(Environment.DIRECTORY_DOCUMENTS, "sample.txt");
        assertTrue(file.exists());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), file.getParentFile());
        // A name with ../ would leave the folder and is refused.
        assertThrows(IllegalArgumentException.class,
                () -> FileUtil.createFileByName(Environment.DIRECTORY_DOCUMENTS, "../escape.txt"));
    }
}
