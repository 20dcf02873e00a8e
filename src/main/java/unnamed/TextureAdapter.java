/*
 * Feeds a grid texture thumbnails. Each cell is inflated from the strip's item layout, and on
 * every call the image at the matching asset path is decoded into its ImageView on the calling
 * thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The texture grid: each texture image, read from its path under the assets.
 */
public class TextureAdapter extends BaseAdapter {
    public ArrayList<String> texturePaths;
    public Context context;

    public TextureAdapter(ArrayList<String> texturePaths, Context context) {
        this.texturePaths = texturePaths;
        this.context = context;
    }

    public int getCount() {
        return texturePaths.size();
    }

    public Object getItem(int position) {
        return texturePaths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false because the grid adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ind_sub_sticker_imge_raw, parent, false);
        ImageView texture = (ImageView) view.findViewById(R.id.ivpip_tiny);
        // FIT_XY stretches the whole texture to fill the cell, whatever its aspect ratio.
        texture.setScaleType(ImageView.ScaleType.FIT_XY);
        // If an asset path cannot be opened, no bitmap is set from it. The failure is only
        // printed, and the cell is still returned.
        try {
            InputStream in = context.getAssets().open(texturePaths.get(position));
            texture.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}
