/*
 * Checks PermissionHelper on a Robolectric activity whose grants are set through the shadow
 * application. It also checks how allGranted judges the permission names and result codes it is
 * given.
 */
package app.util;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    static final String AUDIO = Manifest.permission.RECORD_AUDIO, STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void checksAndRequestsOnlyTheMissingPermissions() {
        // Storage is granted and audio is not, so checkPermissions fails and the request below
        // asks for audio alone.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        PermissionHelper helper = new PermissionHelper(activity, AUDIO, STORAGE);
        assertFalse(helper.checkPermissions());
        helper.requestPermissions(7);
        assertArrayEquals(new String[]{AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once audio is granted too, a new helper built for both permissions passes.
        shadowOf(activity.getApplication()).grantPermissions(AUDIO);
        assertTrue(new PermissionHelper(activity, AUDIO, STORAGE).checkPermissions());
        // The same helper, asked again once the user has granted it, no longer counts it missing.
        assertTrue(helper.checkPermissions());
    }

    @Test
    public void judgesResults() {
        // A null activity is enough for judging results.
        PermissionHelper helper = new PermissionHelper(null);
        // A name counts as granted if any of its results is 0, even when the same name was also
        // denied (-1). A denial of a different name fails the whole set, and an empty result is
        // not a grant.
        assertTrue(helper.allGranted(new String[]{AUDIO, AUDIO}, new int[]{-1, 0}));
        assertFalse(helper.allGranted(new String[]{AUDIO, STORAGE}, new int[]{0, -1}));
        assertFalse(helper.allGranted(new String[0], new int[0]));
    }
}
