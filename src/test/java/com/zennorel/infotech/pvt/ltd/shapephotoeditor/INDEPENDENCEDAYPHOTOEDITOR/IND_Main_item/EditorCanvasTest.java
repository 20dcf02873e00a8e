/*
 * Robolectric tests of the editor's sticker canvas. They cover how the selected photo becomes the
 * first sticker, how clip-art is added, dragged and deleted, and how replaceSticker swaps a
 * sticker while keeping its place and its entry in EditorData's lists. The selected photo and the
 * EditorData lists are statics that outlive a test, so they are reset before each one. Touches are
 * single-pointer events dispatched to the frame view or the canvas, at points taken from the
 * sticker's mapped bound and centre.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Sticker_item.IND_StickerView;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.DrawableSticker;
import unnamed.EditorData;
import unnamed.Sticker;

@RunWith(RobolectricTestRunner.class)
public class EditorCanvasTest {

    @Before
    public void reset() {
        // Statics shared with the editor: if left set, a photo or stickers from one test would
        // appear in the next. frameMode goes back to 0 so replaceSticker works on the primary list
        // until a test sets 100.
        IND_Splash.selectedBitmap = null;
        EditorData.primaryStickers.clear();
        EditorData.secondaryStickers.clear();
        EditorData.frameMode = 0;
    }

    private static Bitmap photo(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static boolean touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Returns whether the target handled the event, which the tests assert for the first down
        // and for the empty canvas.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        return target.dispatchTouchEvent(event);
    }

    @Test
    public void editorOpensWithThePhotoAsCurrentStickerAndTheAlphaBarFadesIt() {
        // A large 2:1 photo, so the check below is that fitting leaves it no wider than the canvas
        // and centred on it.
        IND_Splash.selectedBitmap = photo(2000, 1000);
        IND_EditActivity editor = Robolectric.buildActivity(IND_EditActivity.class).setup().get();

        Sticker sticker = IND_EditActivity.stickerView.getCurrentSticker();
        // The sticker must wrap the very bitmap given and be the same object stored as the first
        // primary entry.
        assertSame(IND_Splash.selectedBitmap, ((BitmapDrawable) sticker.getDrawable()).getBitmap());
        assertSame(sticker, EditorData.primaryStickers.get(0).getSticker());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_brightbg).getVisibility());
        // placed once laid out: centred and scaled down to fit the canvas
        RectF bound = sticker.getMappedBound();
        // The 0.5 px and 1 px tolerances absorb float rounding in the fit.
        assertTrue(bound.width() <= IND_EditActivity.stickerView.getWidth() + 0.5f);
        assertEquals(IND_EditActivity.stickerView.getWidth() / 2f, bound.centerX(), 1f);

        ((SeekBar) editor.findViewById(R.id.seek)).setProgress(100);
        // The alpha bar's progress is passed straight through as the drawable's alpha: 100 in, 100
        // out.
        assertEquals(100, sticker.getDrawable().getAlpha());
    }

    @Test
    public void withoutAPhotoTheEditorAsksForASticker() {
        // Without a selected photo the canvas starts with no sticker, and the editor asks for one
        // by toast.
        Robolectric.buildActivity(IND_EditActivity.class).setup();

        assertNull(IND_EditActivity.stickerView.getCurrentSticker());
        assertEquals("Please Add Sticker..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clipArtIsAddedDraggedDeletedAndAnEmptyTouchHidesThePanels() {
        IND_EditActivity editor = Robolectric.buildActivity(IND_EditActivity.class).setup().get();
        editor.findViewById(R.id.iv_sticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stick_lay).getVisibility());
        GridView grid = editor.findViewById(R.id.gridStickerList);
        // The clip-art grid holds 25 entries.
        assertEquals(25, grid.getAdapter().getCount());

        // Clicking entry 3 adds that clip-art and makes it the current sticker.
        grid.performItemClick(null, 3, 3);
        IND_StickerView canvas = IND_EditActivity.stickerView;
        Sticker sticker = canvas.getCurrentSticker();
        PointF start = sticker.getMappedCenterPoint();
        View frame = editor.findViewById(R.id.farme_main);

        // The down must land on the sticker to be handled. The move of (30, 20) must shift the
        // sticker's centre by the same amounts within half a pixel, and the handles stay shown
        // after the drag.
        assertTrue(touch(frame, MotionEvent.ACTION_DOWN, start.x, start.y));
        touch(frame, MotionEvent.ACTION_MOVE, start.x + 30, start.y + 20);
        touch(frame, MotionEvent.ACTION_UP, start.x + 30, start.y + 20);
        PointF end = sticker.getMappedCenterPoint();
        assertEquals(start.x + 30, end.x, 0.5f);
        assertEquals(start.y + 20, end.y, 0.5f);
        assertTrue(IND_StickerView.showIcons);

        // the delete handle sits on the sticker's top left corner
        RectF bound = sticker.getMappedBound();
        // A tap on the top-left corner hits the delete handle. That removes the sticker from the
        // canvas and leaves no current sticker.
        touch(frame, MotionEvent.ACTION_DOWN, bound.left, bound.top);
        touch(frame, MotionEvent.ACTION_UP, bound.left, bound.top);
        assertNull(canvas.getCurrentSticker());
        assertFalse(canvas.stickers.contains(sticker));

        // The canvas declines a touch away from any sticker, while the same touch on the frame
        // hides the alpha panel and the sticker handles.
        assertFalse(touch(canvas, MotionEvent.ACTION_DOWN, 5, 5));
        touch(frame, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.GONE, editor.findViewById(R.id.ll_brightbg).getVisibility());
        assertFalse(IND_StickerView.showIcons);
    }

    @Test
    public void replaceStickerKeepsThePlaceAndUpdatesTheRightList() {
        IND_Splash.selectedBitmap = photo(100, 100);
        IND_EditActivity editor = Robolectric.buildActivity(IND_EditActivity.class).setup().get();
        IND_StickerView canvas = IND_EditActivity.stickerView;
        Sticker first = canvas.getCurrentSticker();
        RectF place = first.getMappedBound();
        // The 50 × 50 replacement stands in for a 100 × 100 photo, so keeping the place means the
        // mapped bound stays equal despite the new size.
        Bitmap shaped = photo(50, 50);

        DrawableSticker second = new DrawableSticker(new BitmapDrawable(editor.getResources(), shaped));
        // With index 0 and frameMode 0, the primary entry is replaced and keeps the original
        // bitmap beside the new sticker.
        canvas.replaceSticker(second, IND_Splash.selectedBitmap, 0);
        assertSame(second, canvas.getCurrentSticker());
        assertEquals(place, second.getMappedBound());
        assertSame(second, EditorData.primaryStickers.get(0).getSticker());
        assertSame(IND_Splash.selectedBitmap, EditorData.primaryStickers.get(0).getBitmap());

        // the frames strip: the entry moves to the secondary list, then is replaced there
        EditorData.frameMode = 100;
        // Mode 100 moves the entry from the primary to the secondary list, and the mode is back at
        // 0 afterwards.
        DrawableSticker framed = new DrawableSticker(new BitmapDrawable(editor.getResources(), shaped));
        canvas.replaceSticker(framed, IND_Splash.selectedBitmap, 0);
        assertTrue(EditorData.primaryStickers.isEmpty());
        assertSame(framed, EditorData.secondaryStickers.get(0).getSticker());
        assertEquals(0, EditorData.frameMode);

        // A further replace in mode 0 updates the secondary entry in place instead of adding one,
        // and the canvas no longer holds the earlier sticker at index 0.
        DrawableSticker again = new DrawableSticker(new BitmapDrawable(editor.getResources(), shaped));
        canvas.replaceSticker(again, IND_Splash.selectedBitmap, 0);
        assertEquals(1, EditorData.secondaryStickers.size());
        assertSame(again, EditorData.secondaryStickers.get(0).getSticker());
        assertNotSame(framed, canvas.stickers.get(0));
    }
}
