/*
 * Lists every entry in the folder named after the app on external storage, sorts them by
 * modification time with the most recent first, and shows each one as an image in a grid. onCreate
 * fills savedImages before it creates the adapter and attaches it. The inner adapter reads that
 * list of the enclosing activity for its count, its items and its views, so the grid draws from
 * that one list.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A grid of the images the editor's save writes to external storage /<app_name>/, newest first.
 */
public class IND_MyCreationActivity extends Activity {

    public GridView creationGrid;
    /**
     * This list is shared by the activity and its inner adapter, and loadSavedImages appends to
     * it.
     */
    public ArrayList<File> savedImages = new ArrayList<>();
    public CreationAdapter creationAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ind_activity_my_creation);
        creationGrid = findViewById(R.id.grid_creation);
        // This must run before the adapter is attached, because the adapter takes its count and
        // its items straight from savedImages.
        loadSavedImages();
        creationAdapter = new CreationAdapter(this);
        creationGrid.setAdapter(creationAdapter);
    }

    /**
     * Before the first save the folder is missing: listFiles gives null and the grid stays empty.
     */
    public void loadSavedImages() {
        // Every entry in the folder is taken, with no filter by name or type.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        File[] files = folder.listFiles();
        if (files != null) {
            Collections.addAll(savedImages, files);
        }
        Collections.sort(savedImages, new Comparator<File>() {
            public int compare(File a, File b) {
                // The order is descending because b is compared before a, so a file modified at
                // 2000 sorts ahead of one at 1000. Long.compare avoids the overflow that
                // subtracting two longs and casting to int could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    public class CreationAdapter extends BaseAdapter {
        public Context mContext;

        public CreationAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return savedImages.size();
        }

        public Object getItem(int position) {
            return savedImages.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when the grid offers one, and only its image is set again
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ind_my_creation_item, parent, false);
            }
            ImageView image = convertView.findViewById(R.id.img_creation);
            // The image is decoded from the file through its file URI each time the cell is bound.
            image.setImageURI(Uri.fromFile(savedImages.get(position)));
            return convertView;
        }
    }
}
