/*
 * A Sticker whose size is its drawable's intrinsic size. Drawing applies the inherited matrix and
 * then an optional horizontal mirror before it draws the drawable in its own box.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that draws a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void draw(Canvas canvas) {
        // Saving and restoring keep this sticker's matrix and flip out of the drawing of later
        // stickers.
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // The mirror is about the line x = width/2 in sticker space, so a 200-wide sticker
            // stays in its 0 to 200 box instead of moving to -200 to 0.
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
