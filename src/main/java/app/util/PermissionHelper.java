/*
 * Checks a fixed set of runtime permissions for an activity and asks for the missing ones.
 * checkPermissions fills missingPermissions, requestPermissions asks for exactly that list, and
 * allGranted reads the request's result arrays, so the calls are meant to run in that order.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper {
    public Activity activity;
    public String[] permissions;
    public List<String> missingPermissions = new ArrayList<>();

    public PermissionHelper(Activity activity, String... permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public boolean checkPermissions() {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Runtime permission checks exist only from API 23, so older devices report
                // everything granted and missingPermissions stays unchanged.
                return true;
            } else {
                // Each call starts afresh, so a permission granted since an earlier call is no
                // longer counted; requestPermissions asks for exactly this list.
                missingPermissions.clear();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(permission);
                    }
                }
                return missingPermissions.isEmpty();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public void requestPermissions(final int requestCodePermissions) {
        try {
            // If checkPermissions has not run, or found nothing missing, the list is empty and an
            // empty array is sent.
            final String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
            ActivityCompat.requestPermissions(activity, permissions, requestCodePermissions);
        } catch (Exception e) {
        }
    }

    public boolean allGranted(String[] permissions, int[] grantResults) {
        // Null or empty arrays count as not granted.
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            return false;
        }
        Map<String, Integer> ops = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; ++i) {
            // For duplicates, a stored denial can be replaced by a later result while a stored
            // grant is kept, so A denied then A granted counts as granted, as does A granted then
            // A denied.
            if (!ops.containsKey(permissions[i]) || (ops.containsKey(permissions[i]) && ops.get(permissions[i]) == PackageManager.PERMISSION_DENIED)) {
                ops.put(permissions[i], grantResults[i]);
            }
        }
        for (Map.Entry<String, Integer> entry : ops.entrySet()) {
            if (entry.getValue() != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
