package unnamed;

import android.app.Activity;

/**
 * The common base of the app's screens. They use only members of android.app.Activity.
 */
public class BaseActivity extends Activity {
}
