package unnamed;

import android.app.Activity;

/**
 * Asks the activity for run-time permissions; the answer reaches its onRequestPermissionsResult.
 */
public class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
