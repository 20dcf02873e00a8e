package unnamed;

import android.graphics.Bitmap;

// SKELETON: compiles only; its issue fills it.
public class BlurProcessor {
    public BlurProcessor(Bitmap bitmap) {
    }

    public void setRadius(int radius) {
    }

    public Bitmap getBitmap() {
        return null;
    }
}
