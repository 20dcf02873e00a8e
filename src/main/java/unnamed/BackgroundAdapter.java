/*
 * Supplies the cells of a strip of drawable-resource thumbnails, one for each entry of thumbs, and
 * paints the cell at selectedPosition black. selectedPosition starts at -1, which matches no cell.
 * setSelectedPosition does not call notifyDataSetChanged, so the change shows only when the strip
 * next asks for its views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

/**
 * The backgrounds strip: one thumbnail for each background, the chosen one framed in black.
 */
public class BackgroundAdapter extends BaseAdapter {
    public int[] thumbs;
    public Context context;
    public int selectedPosition = -1;

    public BackgroundAdapter(int[] thumbs, Context context) {
        this.thumbs = thumbs;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getCount() {
        return thumbs.length;
    }

    public Object getItem(int position) {
        // The item is the drawable resource id itself, boxed as an Integer.
        return thumbs[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so a black
        // background from one position cannot carry over to another.
        View view = LayoutInflater.from(context).inflate(R.layout.ind_sub_sticker_imge_raw, parent, false);
        ImageView thumb = (ImageView) view.findViewById(R.id.ivpip_tiny);
        thumb.setImageResource(thumbs[position]);
        if (position == selectedPosition) {
            view.setBackgroundColor(Color.BLACK);
        }
        return view;
    }
}
