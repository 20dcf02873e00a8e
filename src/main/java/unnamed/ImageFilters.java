package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour filters for an ImageView: each sets one colour matrix on the view, replacing the filter
 * set before; the view's bitmap itself is never changed.
 */
public class ImageFilters {
    public static void clearFilter(ImageView view) {
        view.clearColorFilter();
    }

    /** Each pixel becomes its luminance in R, G and B alike. */
    public static void applyGrayscale(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        apply(view, matrix);
    }

    /** Grey, then tinted brown. */
    public static void applySepia(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix brown = new ColorMatrix();
        brown.setScale(1.0f, 0.85f, 0.65f, 1.0f);
        matrix.postConcat(brown);
        apply(view, matrix);
    }

    /** Each channel c becomes 255 - c. */
    public static void applyInvert(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    public static void applyWarm(ImageView view) {
        scale(view, 1.15f, 1.0f, 0.85f);
    }

    public static void applyCool(ImageView view) {
        scale(view, 0.85f, 1.0f, 1.15f);
    }

    /** Half the saturation, tinted yellow and faded a little. */
    public static void applyVintage(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.5f);
        matrix.postConcat(new ColorMatrix(new float[]{
                0.9f, 0, 0, 0, 30,
                0, 0.85f, 0, 0, 20,
                0, 0, 0.7f, 0, 10,
                0, 0, 0, 1, 0}));
        apply(view, matrix);
    }

    /** Less contrast: every channel moves 30% of the way to mid grey. */
    public static void applyFade(ImageView view) {
        contrast(view, 0.7f);
    }

    /** More contrast: every channel moves away from mid grey by half again. */
    public static void applyContrast(ImageView view) {
        contrast(view, 1.5f);
    }

    /** Every channel raised by 50. */
    public static void applyBright(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                1, 0, 0, 0, 50,
                0, 1, 0, 0, 50,
                0, 0, 1, 0, 50,
                0, 0, 0, 1, 0}));
    }

    public static void applyRed(ImageView view) {
        scale(view, 1.3f, 0.7f, 0.7f);
    }

    public static void applyGreen(ImageView view) {
        scale(view, 0.7f, 1.3f, 0.7f);
    }

    public static void applyBlue(ImageView view) {
        scale(view, 0.7f, 0.7f, 1.3f);
    }

    public static void applyYellow(ImageView view) {
        scale(view, 1.3f, 1.3f, 0.7f);
    }

    public static void applyCyan(ImageView view) {
        scale(view, 0.7f, 1.3f, 1.3f);
    }

    public static void applyMagenta(ImageView view) {
        scale(view, 1.3f, 0.7f, 1.3f);
    }

    public static void applyPurple(ImageView view) {
        scale(view, 1.1f, 0.6f, 1.3f);
    }

    public static void applyOrange(ImageView view) {
        scale(view, 1.3f, 1.0f, 0.6f);
    }

    public static void applyPink(ImageView view) {
        scale(view, 1.3f, 0.8f, 1.0f);
    }

    private static void scale(ImageView view, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1.0f);
        apply(view, matrix);
    }

    private static void contrast(ImageView view, float c) {
        float offset = 128 * (1 - c);
        apply(view, new ColorMatrix(new float[]{
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0}));
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
