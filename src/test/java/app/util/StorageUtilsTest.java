/*
 * Checks StorageUtils.getStorageDirectory. It should return a folder with the given name that
 * exists and can be written to when the requested room is free. It should return null when that
 * room cannot be met or no context is given.
 */
package app.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void picksAWritableFolderWithRoomElseNone() {
        Context context = RuntimeEnvironment.getApplication();
        // 5242880 bytes is 5 MiB of free room asked for.
        File dir = StorageUtils.getStorageDirectory(context, ".cudu.conversation_pro", 5242880, true);
        assertEquals(".cudu.conversation_pro", dir.getName());
        assertTrue(dir.isDirectory() && dir.canWrite());
        // The audio folder lies inside this directory.
        assertTrue(AudioDownloader.getAudioDir(context).startsWith(dir.getAbsolutePath()));

        // Long.MAX_VALUE bytes can never be free, so no folder qualifies.
        assertNull(StorageUtils.getStorageDirectory(context, "x", Long.MAX_VALUE, true));
        assertNull(StorageUtils.getStorageDirectory(null, "x", 0, true));
    }
}
