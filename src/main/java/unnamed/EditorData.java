package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import java.util.ArrayList;

/**
 * State shared between the screens, and the resource tables of the editor's strips.
 */
public class EditorData {

    /**
     * A sticker on the editor canvas and the bitmap it was made from.
     */
    public static class StickerEntry {
        public Sticker sticker;
        public Bitmap bitmap;

        public StickerEntry(Sticker sticker, Bitmap bitmap) {
            this.sticker = sticker;
            this.bitmap = bitmap;
        }

        public Sticker getSticker() {
            return sticker;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public static Activity activity;

    /** Photo stickers; the shapes and letters strips replace them in place. */
    public static ArrayList<StickerEntry> primaryStickers = new ArrayList<>();
    /** Stickers cut by the frames strip. */
    public static ArrayList<StickerEntry> secondaryStickers = new ArrayList<>();
    public static boolean isSecondarySticker;
    /** 100 while the frames strip replaces a sticker; 0 otherwise. */
    public static int frameMode;

    /** The PIP mode asked by the editor (100 shapes, 200 frames) and the one the PIP saved. */
    public static int editMode;
    public static int savedMode;

    public static Bitmap capturedBitmap;
    public static String savedPath;
    public static String savedFilePath;

    public static int[] backgrounds = {R.drawable.ind_bg1, R.drawable.ind_bg2, R.drawable.ind_bg3,
            R.drawable.ind_bg4, R.drawable.ind_bg5};
    public static int[] backgroundThumbs = backgrounds;

    public static int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFFF9933, 0xFF138808,
            0xFF000080, 0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1, 0xFF1E88E5, 0xFF00ACC1,
            0xFF00897B, 0xFF43A047, 0xFF7CB342, 0xFFFDD835, 0xFFFFB300, 0xFFF4511E, 0xFF6D4C41,
            0xFF546E7A};

    /* The shapes strip: entry 0 is "none", each other entry a frame and its mask. */
    public static int[] shapeFrames = {R.drawable.ind_none, R.drawable.ind_frame_circle,
            R.drawable.ind_frame_square, R.drawable.ind_frame_triangle, R.drawable.ind_frame_star,
            R.drawable.ind_frame_diamond};
    public static int[] shapeMasks = {R.drawable.ind_none, R.drawable.ind_mask_circle,
            R.drawable.ind_mask_square, R.drawable.ind_mask_triangle, R.drawable.ind_mask_star,
            R.drawable.ind_mask_diamond};

    /* The letters strip (abc button). */
    public static int[] letterMasks = {R.drawable.ind_none, R.drawable.ind_letter_a,
            R.drawable.ind_letter_b, R.drawable.ind_letter_c, R.drawable.ind_letter_d,
            R.drawable.ind_letter_e};
    public static int[] letterFrames = {R.drawable.ind_none, R.drawable.ind_letter_frame_a,
            R.drawable.ind_letter_frame_b, R.drawable.ind_letter_frame_c,
            R.drawable.ind_letter_frame_d, R.drawable.ind_letter_frame_e};

    /* The frames strip (shape2 button) and the PIP frame strip of mode 200. */
    public static int[] frameThumbs = {R.drawable.ind_none, R.drawable.ind_fframe_oval,
            R.drawable.ind_fframe_pentagon, R.drawable.ind_fframe_cross,
            R.drawable.ind_fframe_rounded, R.drawable.ind_fframe_octagon};
    public static int[] frameMasks = {R.drawable.ind_fmask_hexagon, R.drawable.ind_fmask_oval,
            R.drawable.ind_fmask_pentagon, R.drawable.ind_fmask_cross,
            R.drawable.ind_fmask_rounded, R.drawable.ind_fmask_octagon};

    /* The PIP screen of mode 100, indexed by the chosen shape. */
    public static int[] pipMasks = shapeMasks;
    public static int[] pipFrames = shapeFrames;
    public static int[] stickerMasks = {R.drawable.ind_mask_heart, R.drawable.ind_mask_circle,
            R.drawable.ind_mask_square, R.drawable.ind_mask_triangle, R.drawable.ind_mask_star,
            R.drawable.ind_mask_diamond};
    public static int[] stickerFrames = {R.drawable.ind_frame_heart, R.drawable.ind_frame_circle,
            R.drawable.ind_frame_square, R.drawable.ind_frame_triangle, R.drawable.ind_frame_star,
            R.drawable.ind_frame_diamond};
    public static int[] stickerFrameMasks = stickerMasks;

    /**
     * The bitmap scaled, keeping its ratio, to the largest size that fits the display.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float scale = Math.min((float) metrics.widthPixels / bitmap.getWidth(),
                (float) metrics.heightPixels / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
