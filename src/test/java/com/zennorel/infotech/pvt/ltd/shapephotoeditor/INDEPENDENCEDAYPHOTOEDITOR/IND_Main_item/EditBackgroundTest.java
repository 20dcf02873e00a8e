/*
 * Robolectric tests of the editor's background tools: picking a background image or a colour
 * swatch, blurring with the seek bar, and colour filters from the effect strip. Each test opens a
 * fresh editor with no selected photo and drives it through clicks and synthetic touches. It then
 * checks either the bitmap set on the background view or a render of that view. The helpers idle
 * the main looper after each action, so posted work has run before the assertions.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.EditorData;

@RunWith(RobolectricTestRunner.class)
public class EditBackgroundTest {
    IND_EditActivity editor;

    @Before
    public void openEditor() {
        // Cleared so the editor opens without a photo sticker, whatever an earlier test left in
        // this static.
        IND_Splash.selectedBitmap = null;
        editor = Robolectric.buildActivity(IND_EditActivity.class).setup().get();
        // A tapped strip item scrolls to the middle; without a duration the scroll ends at once.
        editor.bgList.setAnimationDuration(0);
        editor.effectListView.setAnimationDuration(0);
    }

    @Test
    public void aTappedBackgroundIsShownAndTheBlurBarBlursIt() {
        click(R.id.iv_backg);
        tap(editor.bgList, 1);
        Bitmap bg2 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.ind_bg2);
        // Position 1 of the background strip must show the ind_bg2 drawable, compared pixel by
        // pixel.
        assertTrue(shown().sameAs(bg2));

        click(R.id.iv_blur);
        assertEquals(View.VISIBLE, editor.blurLayout.getVisibility());
        SeekBar bar = editor.findViewById(R.id.seek_blurbg);
        // At strong blur the shown bitmap must differ from the source, while its corner pixel (0,
        // 0) stays equal to the source's.
        bar.setProgress(250);
        Bitmap strong = shown();
        assertFalse(strong.sameAs(bg2));
        assertEquals(bg2.getPixel(0, 0), strong.getPixel(0, 0));
        bar.setProgress(50);
        // A weaker blur keeps edges sharper, so its steepest red step along the middle row must
        // exceed the strong blur's. Progress 0 must give back the unblurred image exactly.
        assertTrue(steepest(shown()) > steepest(strong));
        bar.setProgress(0);
        assertTrue(shown().sameAs(bg2));
    }

    @Test
    public void aColourSwatchPaintsTheBackgroundAndThenBlurAndFiltersAreRefused() {
        click(R.id.iv_color);
        // Every swatch in the colour grid must be laid out non-empty and square.
        for (int i = 0; i < editor.colorGrid.getChildCount(); i++) {
            View swatch = editor.colorGrid.getChildAt(i).findViewById(R.id.img_color_box);
            assertTrue(swatch.getHeight() > 0 && swatch.getHeight() == swatch.getWidth());
        }
        tap(editor.colorGrid, 3);
        // Swatch 3 must paint EditorData.colors[3]. The check reads the rendered view at (160,
        // 160), not a drawable.
        assertEquals(EditorData.colors[3], drawn().getPixel(160, 160));

        // With a colour instead of an image, blur and filter both refuse with a toast and leave
        // their panels hidden. The toast is reset between the two, so the second message is
        // checked on its own.
        click(R.id.iv_blur);
        assertEquals("Set Background First", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.iv_filter);
        assertEquals("Set Background First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.blurLayout.getVisibility());
        assertEquals(View.GONE, editor.effectLayout.getVisibility());
    }

    @Test
    public void grayscaleGreysTheShownBackgroundAndEntryZeroClearsTheFilter() {
        // Pixels are read from a render of the view, because a colour filter changes what is
        // drawn, not the drawable's bitmap.
        int before = drawn().getPixel(5, 5);
        click(R.id.iv_filter);
        tap(editor.effectListView, 1);
        int grey = drawn().getPixel(5, 5);
        // Entry 1 of the effect strip must give equal R, G and B and change the pixel. Entry 0
        // must then restore the original value exactly.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertFalse(grey == before);
        tap(editor.effectListView, 0);
        assertEquals(before, drawn().getPixel(5, 5));
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A user's tap on an item as the list lays it out; the list reports it after the pressed state.
    static void tap(AdapterView<?> list, int position) {
        // Children are indexed from the first visible item, so the position is shifted by it. The
        // item must be on screen, or getChildAt returns null.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of idle looper time covers the delays before the list reports the tap and
        // runs its scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Bitmap shown() {
        return ((BitmapDrawable) editor.backgroundView.getDrawable()).getBitmap();
    }

    Bitmap drawn() {
        View view = editor.backgroundView;
        // Renders the view at its laid-out size into a fresh ARGB bitmap, so filters and scaling
        // are included in the pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // The largest change of red between neighbours along the middle row, which crosses the disc.
    static int steepest(Bitmap b) {
        // Row 160 must lie inside the bitmap. A bitmap one pixel wide gives 0.
        int max = 0;
        for (int x = 1; x < b.getWidth(); x++) {
            max = Math.max(max, Math.abs(Color.red(b.getPixel(x, 160)) - Color.red(b.getPixel(x - 1, 160))));
        }
        return max;
    }
}
