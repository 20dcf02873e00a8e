package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs a copy of a bitmap with a box blur: each pixel becomes the mean of the pixels within the
 * radius, first along its row, then along its column. Pixels past the edges count as the edge
 * pixel. The source bitmap is never changed.
 */
public class BlurProcessor {
    public Bitmap bitmap;
    public int radius;

    public BlurProcessor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Bitmap getBitmap() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] rows = new int[w * h];
        blurLines(pixels, rows, w, h, 1, w);
        blurLines(rows, pixels, h, w, w, 1);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Blurs lines of length n, count of them: pixel i of line k is at k * lineStep + i * step.
     */
    private void blurLines(int[] in, int[] out, int n, int count, int step, int lineStep) {
        int size = 2 * radius + 1;
        for (int k = 0; k < count; k++) {
            int start = k * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + Math.min(Math.max(i, 0), n - 1) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < n; i++) {
                out[start + i * step] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | (b / size);
                int p = in[start + Math.max(i - radius, 0) * step];
                int q = in[start + Math.min(i + radius + 1, n - 1) * step];
                a += (q >>> 24) - (p >>> 24);
                r += ((q >> 16) & 0xFF) - ((p >> 16) & 0xFF);
                g += ((q >> 8) & 0xFF) - ((p >> 8) & 0xFF);
                b += (q & 0xFF) - (p & 0xFF);
            }
        }
    }
}
