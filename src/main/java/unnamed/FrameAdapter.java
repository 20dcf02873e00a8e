package unnamed;

import android.content.Context;

/**
 * A PIP strip over the thumbnails; the masks are the screen's to apply (see ThumbStripAdapter).
 */
public class FrameAdapter extends ThumbStripAdapter {
    public interface OnFrameSelectedListener {
        void onFrameSelected(int position, int cachedPosition);
    }

    public OnFrameSelectedListener listener;

    public FrameAdapter(Context context, int[] thumbs, int[] masks) {
        super(thumbs);
    }

    public void setOnFrameSelectedListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }

    void onItemSelected(int position, int cachedPosition) {
        listener.onFrameSelected(position, cachedPosition);
    }
}
