package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// SKELETON: compiles only; its issue fills it.
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnStickerSelectedListener {
        void onStickerSelected(int position, int cachedPosition);
    }

    public StickerAdapter(Context context, int[] thumbs, int[] masks) {
    }

    public void setOnStickerSelectedListener(OnStickerSelectedListener listener) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public int getItemCount() {
        return 0;
    }
}
