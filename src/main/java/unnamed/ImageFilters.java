package unnamed;

import android.widget.ImageView;

// SKELETON: compiles only; its issue fills it.
public class ImageFilters {
    public static void clearFilter(ImageView view) {
    }

    public static void applyGrayscale(ImageView view) {
    }

    public static void applySepia(ImageView view) {
    }

    public static void applyInvert(ImageView view) {
    }

    public static void applyWarm(ImageView view) {
    }

    public static void applyCool(ImageView view) {
    }

    public static void applyVintage(ImageView view) {
    }

    public static void applyFade(ImageView view) {
    }

    public static void applyContrast(ImageView view) {
    }

    public static void applyBright(ImageView view) {
    }

    public static void applyRed(ImageView view) {
    }

    public static void applyGreen(ImageView view) {
    }

    public static void applyBlue(ImageView view) {
    }

    public static void applyYellow(ImageView view) {
    }

    public static void applyCyan(ImageView view) {
    }

    public static void applyMagenta(ImageView view) {
    }

    public static void applyPurple(ImageView view) {
    }

    public static void applyOrange(ImageView view) {
    }

    public static void applyPink(ImageView view) {
    }
}
