package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children show only where the mask, stretched over the whole frame, is opaque.
 * The cut is made while the children are drawn, so it is in every capture of the frame too.
 */
public class IND_MaskableFrameLayout extends FrameLayout {
    public Drawable mask;
    public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IND_MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int drawableRes) {
        mask = getContext().getDrawable(drawableRes);
        invalidate();
    }

    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The children are drawn into a layer of their own; the mask is drawn into a second layer
        // that keeps, when it is merged (DST_IN), only the part of the first where it is opaque.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        canvas.restoreToCount(count);
    }
}
