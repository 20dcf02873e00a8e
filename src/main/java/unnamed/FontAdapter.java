/*
 * Gives one TextView for each font path, each showing the same sample in that typeface, so the
 * fonts can be compared side by side in a grid.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font grid: a sample text in each font, loaded from its path under the assets.
 */
public class FontAdapter extends BaseAdapter {
    public ArrayList<String> fontPaths;
    public Context context;

    public FontAdapter(ArrayList<String> fontPaths, Context context) {
        this.fontPaths = fontPaths;
        this.context = context;
    }

    public int getCount() {
        return fontPaths.size();
    }

    public Object getItem(int position) {
        // The item is the asset path, the same string used to create the typeface.
        return fontPaths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view and a new Typeface loaded from the asset are made on every call, and
        // convertView is not reused.
        TextView sample = new TextView(context);
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setGravity(Gravity.CENTER);
        // The padding is 8 pixels on each side, while setTextSize takes its 24 in scaled sp.
        sample.setPadding(8, 8, 8, 8);
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(position)));
        return sample;
    }
}
