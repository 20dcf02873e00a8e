package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

// SKELETON: compiles only; its issue fills it.
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
