/*
 * Checks three static helpers of AssetFileUtils on data built in memory. splitQuoted is run on one
 * comma-separated line. openFirstZipEntry is chained with copyStream and readAll on zip bytes
 * written by the test, and a zip with no entries is tried as well.
 */
package app.conversation.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AssetFileUtilsTest {

    @Test
    public void quotedSeparatorDoesNotSplitAndEmptyPiecesAreDropped() {
        // The quoted "b,c" stays one piece and keeps its quotes. Spaces around each piece are
        // trimmed, so " \"b,c\"" and "d " lose them, and the empty piece between the two commas is
        // left out: four raw pieces become three.
        assertEquals(Arrays.asList("a", "\"b,c\"", "d"), AssetFileUtils.splitQuoted("a, \"b,c\",,d ", ','));
    }

    @Test
    public void opensFirstZipEntryThenCopiesAndReadsIt() throws IOException {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("cudu_con_pro.db"));
            zip.write("first".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("other"));
            zip.write("second".getBytes(StandardCharsets.UTF_8));
        }
        // Only "first" is expected after the copy, so the returned stream ends at the end of the
        // first entry rather than running on into "other".
        InputStream entry = AssetFileUtils.openFirstZipEntry(new ByteArrayInputStream(zipBytes.toByteArray()));
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        AssetFileUtils.copyStream(entry, copy);
        assertEquals("first", AssetFileUtils.readAll(new ByteArrayInputStream(copy.toByteArray())));

        ByteArrayOutputStream empty = new ByteArrayOutputStream();
        new ZipOutputStream(empty).close();
        // A zip closed with no entries gives null instead of a stream, so a caller has to check
        // for null before copying.
        assertNull(AssetFileUtils.openFirstZipEntry(new ByteArrayInputStream(empty.toByteArray())));
    }
}
