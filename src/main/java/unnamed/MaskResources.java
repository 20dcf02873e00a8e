package unnamed;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

/**
 * The PIP mask strip of mode 100: a thumbnail per entry, and per entry a frame then its mask.
 */
public class MaskResources {
    public static int[] thumbs = {R.drawable.ind_fframe_hexagon, R.drawable.ind_fframe_oval,
            R.drawable.ind_fframe_pentagon, R.drawable.ind_fframe_cross,
            R.drawable.ind_fframe_rounded, R.drawable.ind_fframe_octagon};
    public static int[] frameMaskPairs = {
            R.drawable.ind_fframe_hexagon, R.drawable.ind_fmask_hexagon,
            R.drawable.ind_fframe_oval, R.drawable.ind_fmask_oval,
            R.drawable.ind_fframe_pentagon, R.drawable.ind_fmask_pentagon,
            R.drawable.ind_fframe_cross, R.drawable.ind_fmask_cross,
            R.drawable.ind_fframe_rounded, R.drawable.ind_fmask_rounded,
            R.drawable.ind_fframe_octagon, R.drawable.ind_fmask_octagon};
}
