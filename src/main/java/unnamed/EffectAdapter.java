package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import java.util.ArrayList;

/**
 * The filters strip: one icon for each filter, the chosen one framed in black.
 */
public class EffectAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> icons;
    public int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getCount() {
        return icons.size();
    }

    public Object getItem(int position) {
        return icons.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.ind_sub_sticker_imge_raw, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.ivpip_tiny);
        icon.setImageResource(icons.get(position));
        if (position == selectedPosition) {
            view.setBackgroundColor(Color.BLACK);
        }
        return view;
    }
}
