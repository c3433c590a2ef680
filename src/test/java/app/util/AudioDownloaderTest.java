/*
 * Checks AudioDownloader.unzip against zip files built in a temporary folder. Each entry holds its
 * own name as bytes, so the content of an extracted file shows which entry it came from.
 */
package app.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AudioDownloaderTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Writes one entry per name, in the order given, and returns the zip's path.
     */
    public String zip(String... names) throws IOException {
        File file = temp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes());
            }
        }
        return file.getPath();
    }

    @Test
    public void unzipDropsTheTopFolder() throws IOException {
        File target = new File(temp.getRoot(), "audio/cate_7");
        // The leading "cate_7/" is removed from every entry, so files land directly in the target.
        // Deeper folders such as "sub" are kept and created below it.
        assertTrue(AudioDownloader.unzip(zip("cate_7/1.mp3", "cate_7/sub/2.mp3"), target.getPath()));
        assertEquals("cate_7/1.mp3", new String(Files.readAllBytes(new File(target, "1.mp3").toPath())));
        assertTrue(new File(target, "sub/2.mp3").isFile());
    }

    @Test
    public void unzipRefusesAnEntryLeavingTheTarget() throws IOException {
        File target = new File(temp.getRoot(), "audio/cate_7");
        // Once the top folder is dropped, the entry resolves two levels above the target, to the
        // temporary root. unzip returns false and no file appears there.
        assertFalse(AudioDownloader.unzip(zip("cate_7/../../evil.mp3"), target.getPath()));
        assertFalse(new File(temp.getRoot(), "evil.mp3").exists());
    }
}
