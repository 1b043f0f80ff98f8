package permissions.dispatcher;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Stand-in for PermissionsDispatcher's PermissionUtils, whose class ships only in an AAR that
 * needs androidx.core. It holds the two checks that AgreeMentActivity calls.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when every result is granted. An empty array, as a cancelled request gives, is not.
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the activity should show a rationale for any of the permissions.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
