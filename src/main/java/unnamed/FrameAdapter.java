package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// SKELETON: compiles only; its issue fills it.
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnFrameSelectedListener {
        void onFrameSelected(int position, int cachedPosition);
    }

    public FrameAdapter(Context context, int[] thumbs, int[] masks) {
    }

    public void setOnFrameSelectedListener(OnFrameSelectedListener listener) {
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
