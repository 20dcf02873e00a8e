package unnamed;

import android.content.Context;

/**
 * Context look-ups that the screens share: a permission's grant state and a colour resource.
 */
public class ContextColors {

    /**
     * The context's grant result for the permission: 0 (PERMISSION_GRANTED) or -1 (denied).
     */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
