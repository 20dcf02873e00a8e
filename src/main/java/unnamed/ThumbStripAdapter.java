package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

/**
 * The strips of the PIP screen (MaskAdapter, StickerAdapter, FrameAdapter): one thumbnail an
 * item. A tap hands the screen the item's position counted from 1 and the one tapped before it
 * (0 before any tap); the screen picks the mask and frame of that position itself.
 */
abstract class ThumbStripAdapter extends RecyclerView.Adapter<ThumbStripAdapter.ThumbHolder> {
    public int[] thumbs;
    public int cachedPosition = 0;

    ThumbStripAdapter(int[] thumbs) {
        this.thumbs = thumbs;
    }

    abstract void onItemSelected(int position, int cachedPosition);

    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ind_sub_sticker_imge_raw, parent, false));
    }

    public void onBindViewHolder(ThumbHolder holder, final int position) {
        holder.thumbView.setImageResource(thumbs[position]);
        holder.thumbView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int previous = cachedPosition;
                cachedPosition = position + 1;
                onItemSelected(position + 1, previous);
            }
        });
    }

    public int getItemCount() {
        return thumbs.length;
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public LinearLayout borderLayout;
        public ImageView thumbView;

        public ThumbHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.ivpip_tiny);
            borderLayout = (LinearLayout) itemView.findViewById(R.id.ll_border);
        }
    }
}
