package unnamed;

import android.content.Context;

/**
 * A PIP strip over the thumbnails; the masks are the screen's to apply (see ThumbStripAdapter).
 */
public class StickerAdapter extends ThumbStripAdapter {
    public interface OnStickerSelectedListener {
        void onStickerSelected(int position, int cachedPosition);
    }

    public OnStickerSelectedListener listener;

    public StickerAdapter(Context context, int[] thumbs, int[] masks) {
        super(thumbs);
    }

    public void setOnStickerSelectedListener(OnStickerSelectedListener listener) {
        this.listener = listener;
    }

    void onItemSelected(int position, int cachedPosition) {
        listener.onStickerSelected(position, cachedPosition);
    }
}
