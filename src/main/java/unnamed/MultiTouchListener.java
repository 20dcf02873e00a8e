package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view it is set on with one finger; with two it also scales and turns it. Each move
 * shifts the view by the move of the fingers' middle point, scales it by the change of their
 * distance and turns it by the change of their angle.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public float lastX;
    public float lastY;
    public float lastSpan;
    public float lastAngle;

    public boolean onTouch(View view, MotionEvent event) {
        // The points are read in the parent's frame, which the view's own move, scale and turn
        // leave unchanged.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        int action = parentEvent.getActionMasked();
        // A finger going up is left out, so the next move starts from the fingers still down.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? parentEvent.getActionIndex() : -1;
        float[] xs = new float[2];
        float[] ys = new float[2];
        float x = 0;
        float y = 0;
        int count = 0;
        for (int i = 0; i < parentEvent.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            if (count < 2) {
                xs[count] = parentEvent.getX(i);
                ys[count] = parentEvent.getY(i);
            }
            x += parentEvent.getX(i);
            y += parentEvent.getY(i);
            count++;
        }
        parentEvent.recycle();
        x /= count;
        y /= count;
        float span = 0;
        float angle = 0;
        if (count > 1) {
            span = (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
            angle = (float) Math.toDegrees(Math.atan2(ys[1] - ys[0], xs[1] - xs[0]));
        }
        if (action == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            if (count > 1 && lastSpan > 0) {
                float scale = view.getScaleX() * span / lastSpan;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        return true;
    }
}
