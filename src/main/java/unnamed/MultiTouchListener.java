package unnamed;

import android.view.MotionEvent;
import android.view.View;

// SKELETON: compiles only; its issue fills it.
public class MultiTouchListener implements View.OnTouchListener {
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
