package unnamed;

import android.content.Context;

/**
 * A PIP strip over the thumbnails; the masks are the screen's to apply (see ThumbStripAdapter).
 */
public class MaskAdapter extends ThumbStripAdapter {
    public interface OnMaskSelectedListener {
        void onMaskSelected(int position, int cachedPosition);
    }

    public OnMaskSelectedListener listener;

    public MaskAdapter(Context context, int[] thumbs, int[] masks) {
        super(thumbs);
    }

    public void setOnMaskSelectedListener(OnMaskSelectedListener listener) {
        this.listener = listener;
    }

    void onItemSelected(int position, int cachedPosition) {
        listener.onMaskSelected(position, cachedPosition);
    }
}
