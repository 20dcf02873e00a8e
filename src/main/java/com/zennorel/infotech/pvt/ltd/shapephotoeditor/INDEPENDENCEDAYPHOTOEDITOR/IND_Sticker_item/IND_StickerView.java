package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Sticker_item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableSticker;
import unnamed.EditorData;
import unnamed.Sticker;

// SKELETON: the list rules only; drawing and touch come with the editor-canvas issue.
public class IND_StickerView extends View {

    public interface OnStickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragged(Sticker sticker);

        void onStickerZoomed(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerSelected(Sticker sticker);

        void onStickerReleased(Sticker sticker);
    }

    public static boolean showIcons;
    public static boolean showBorder;

    public final List<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    public OnStickerListener onStickerListener;
    public boolean locked;
    public boolean constrained;

    public IND_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStickerListener(OnStickerListener listener) {
        onStickerListener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void addPhotoSticker(DrawableSticker sticker, Bitmap bitmap) {
        addSticker(sticker);
        EditorData.primaryStickers.add(new EditorData.StickerEntry(sticker, bitmap));
    }

    /**
     * The new sticker takes the current one's place and on-screen size. In the list that holds the
     * current sticker, the entry at index becomes (sticker, bitmap); while frameMode is 100 (the
     * frames strip) a primary entry moves to the secondary list, and frameMode goes back to 0.
     */
    public void replaceSticker(DrawableSticker sticker, Bitmap bitmap, int index) {
        Sticker old = currentSticker;
        if (old == null) {
            return;
        }
        sticker.matrix.set(old.matrix);
        sticker.matrix.preScale((float) old.getWidth() / sticker.getWidth(),
                (float) old.getHeight() / sticker.getHeight());
        sticker.flipped = old.flipped;
        stickers.set(stickers.indexOf(old), sticker);
        currentSticker = sticker;
        EditorData.StickerEntry entry = new EditorData.StickerEntry(sticker, bitmap);
        if (index >= 0 && index < EditorData.primaryStickers.size()
                && EditorData.primaryStickers.get(index).getSticker() == old) {
            if (EditorData.frameMode == 100) {
                EditorData.primaryStickers.remove(index);
                EditorData.secondaryStickers.add(entry);
            } else {
                EditorData.primaryStickers.set(index, entry);
            }
        } else if (index >= 0 && index < EditorData.secondaryStickers.size()
                && EditorData.secondaryStickers.get(index).getSticker() == old) {
            EditorData.secondaryStickers.set(index, entry);
        }
        EditorData.frameMode = 0;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }
}
