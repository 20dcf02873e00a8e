/*
 * Feeds a grid one fixed-size image cell per drawable resource id in the list. Position indexes
 * the list directly, so the cell count and contents follow the list as it stands when the grid
 * asks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editor's clip-art grid: one image per drawable id.
 */
public class StickerGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> stickerIds;

    public StickerGridAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    public int getCount() {
        return stickerIds.size();
    }

    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused rather than inflated again, so each call resets its size,
        // scale type and image for the new position.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Cells are 56 dp square: density turns dp into pixels, e.g. 56 × 2.0 = 112 px, truncated
        // to an int.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(stickerIds.get(position));
        return imageView;
    }
}
