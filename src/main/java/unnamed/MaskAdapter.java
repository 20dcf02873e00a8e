package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// SKELETON: compiles only; its issue fills it.
public class MaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnMaskSelectedListener {
        void onMaskSelected(int position, int cachedPosition);
    }

    public MaskAdapter(Context context, int[] thumbs, int[] masks) {
    }

    public void setOnMaskSelectedListener(OnMaskSelectedListener listener) {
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
