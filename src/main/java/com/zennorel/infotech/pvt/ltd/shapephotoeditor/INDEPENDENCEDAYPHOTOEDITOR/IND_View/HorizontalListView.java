package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A scrolling row of the adapter's items. Gallery already lays the items out side by side, scrolls
 * them and reports a tapped item to the OnItemClickListener.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every item is drawn at full opacity, not only the one in the middle, with a gap of 8dp
        // between neighbours.
        setUnselectedAlpha(1.0f);
        setSpacing((int) (8 * getResources().getDisplayMetrics().density));
    }
}
