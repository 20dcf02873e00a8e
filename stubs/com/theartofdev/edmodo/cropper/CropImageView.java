// Stand-in for the image cropper library's view (the library is not served): it shows the picked
// image and, with guidelines ON, the crop area of the asked aspect ratio split in thirds.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines { ON }

    /**
     * What the crop screen hands back: the cropped image's Uri or the error.
     */
    public static class CropResult {
        public Uri uri;
        public Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    public Bitmap bitmap;
    public int aspectX;
    public int aspectY;
    public Guidelines guidelines;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * The largest area of ratio aspectX:aspectY centred in the image, in the image's pixels.
     */
    public Rect getCropRect() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width * aspectY > height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (guidelines != Guidelines.ON) {
            return;
        }
        RectF area = new RectF(getCropRect());
        getImageMatrix().mapRect(area);
        area.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(area, paint);
        for (int i = 1; i < 3; i++) {
            float x = area.left + area.width() * i / 3;
            float y = area.top + area.height() * i / 3;
            canvas.drawLine(x, area.top, x, area.bottom, paint);
            canvas.drawLine(area.left, y, area.right, y, paint);
        }
    }
}
