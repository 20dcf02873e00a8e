/*
 * Robolectric tests of the editor's shape, letter and frame tools and the PIP screen they lead to.
 * Each test starts from a 100x100 solid red photo in IND_Splash.selectedBitmap, which the editor
 * is expected to show as the current sticker of its static stickerView. Because EditorData and
 * IND_EditActivity keep their state in static fields, reset clears that state before every test.
 * The helpers tap strip items after layout, read back the current sticker's bitmap and alpha
 * values, open IND_PipActivity from the intent the speed dial started, and build multi-finger
 * touch events. The tests check pixels of the cut bitmaps, which adapter fills each strip, how
 * gestures move the PIP photo, and that the PIP result replaces the sticker's bitmap.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.EditorData;
import unnamed.FrameAdapter;
import unnamed.MaskAdapter;
import unnamed.StickerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ShapesPipTest {
    /**
     * Compared by identity (assertSame), so the tests can tell an untouched photo from a copy or a
     * cut version.
     */
    Bitmap photo;

    @Before
    public void reset() {
        // Static state outlives any one activity, so stickers, a frame mode or an effect type left
        // over from an earlier test could change what the editor starts with.
        EditorData.primaryStickers.clear();
        EditorData.secondaryStickers.clear();
        EditorData.frameMode = 0;
        IND_EditActivity.selectedEffectType = 0;
        // A square of one colour makes the checks simple: pixel (1,1) tests a corner and (50,50)
        // the centre, and any red pixel comes from the photo.
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        IND_Splash.selectedBitmap = photo;
    }

    static IND_EditActivity startEditor() {
        return Robolectric.buildActivity(IND_EditActivity.class).setup().get();
    }

    /** Taps the strip item at the adapter position, once the strip has laid out its items. */
    static void tap(RecyclerView strip, int position) {
        // The RecyclerView creates its children only on layout, and getChildAt(position) matches
        // the adapter position only while the strip is unscrolled and starts at item 0.
        shadowOf(Looper.getMainLooper()).idle();
        strip.getChildAt(position).findViewById(R.id.ivpip_tiny).performClick();
    }

    static Bitmap stickerBitmap() {
        // The cast assumes the current sticker draws through a BitmapDrawable, as photo stickers
        // do in these tests.
        return ((BitmapDrawable) IND_EditActivity.stickerView.getCurrentSticker().getDrawable()).getBitmap();
    }

    static int alpha(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    /** The speed dial opens the PIP screen for request 204; the screen built from that intent. */
    static IND_PipActivity openPip(IND_EditActivity editor) {
        editor.findViewById(R.id.speedDial).performClick();
        // Peek leaves the intent in the queue, so a test can still take it with
        // getNextStartedActivityForResult, as the shaped-sticker test does to deliver the result
        // later.
        ShadowActivity.IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(204, started.requestCode);
        assertEquals(IND_PipActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(IND_PipActivity.class, started.intent).setup().get();
    }

    /** Sends the view an event with a finger at each (x, y) given, in the view's own frame. */
    static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs; integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0..count-1 match the pointer indices, which the ACTION_POINTER_DOWN
            // index bits refer to.
            fingers[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        // obtain's trailing arguments are metaState, buttonState, x and y precision, deviceId,
        // edgeFlags, source and flags; dispatching straight to the view keeps the coordinates in
        // its own frame.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void shapesAndLettersCutThePhotoStickerAndNoneRestoresIt() {
        IND_EditActivity editor = startEditor();

        editor.findViewById(R.id.iv_shape).performClick();
        // Item 0 of the strip is "none" (it restores the photo below), so item 1 is the first real
        // shape.
        tap(editor.shapeRecycler, 1);
        Bitmap shaped = stickerBitmap();
        // A transparent corner and an opaque centre show that the photo was cut to the shape.
        assertEquals(0, alpha(shaped, 1, 1));
        assertEquals(255, alpha(shaped, 50, 50));
        // Choosing a shape is expected to set the static effect type to 1.
        assertEquals(1, IND_EditActivity.selectedEffectType);

        tap(editor.shapeRecycler, 0);
        // "None" must bring back the very same photo object, not a copy of it.
        assertSame(photo, stickerBitmap());

        // The letter tool reuses the same shapeRecycler strip with different content.
        editor.findViewById(R.id.iv_abc).performClick();
        tap(editor.shapeRecycler, 1);
        Bitmap letter = stickerBitmap();
        assertEquals(0, alpha(letter, 1, 1));
        // Across the middle row the letter's edge shows the frame's green and the photo within.
        int x = 0, y = letter.getHeight() / 2;
        while (alpha(letter, x, y) < 255) x++;
        // The scan leaves x at the first fully opaque pixel from the left on the middle row, the
        // letter's outer edge, where green must outweigh red; 8 pixels further in, the photo's red
        // must be untouched.
        assertTrue(Color.green(letter.getPixel(x, y)) > Color.red(letter.getPixel(x, y)));
        assertEquals(Color.RED, letter.getPixel(x + 8, y));
    }

    @Test
    public void withoutAStickerTheShapesAreRefused() {
        // Without a selected bitmap the editor starts with no sticker to cut.
        IND_Splash.selectedBitmap = null;
        IND_EditActivity editor = startEditor();

        editor.findViewById(R.id.iv_shape).performClick();

        assertEquals("Select Sticker First", ShadowToast.getTextOfLatestToast());
        // The refused tool leaves its strip hidden.
        assertEquals(View.GONE, editor.shapeRecycler.getVisibility());
    }

    @Test
    public void aFrameCutsTheStickerAndMakesItSecondary() {
        IND_EditActivity editor = startEditor();

        // This button opens the frame strip, stickerRecycler, rather than shapeRecycler.
        editor.findViewById(R.id.iv_shape2).performClick();
        tap(editor.stickerRecycler, 1);

        assertEquals(0, EditorData.primaryStickers.size());
        // The framed sticker moves from the primary list to the secondary list, paired with the
        // original uncut photo, while its drawn bitmap is the cut one.
        assertSame(IND_EditActivity.stickerView.getCurrentSticker(), EditorData.secondaryStickers.get(0).getSticker());
        assertSame(photo, EditorData.secondaryStickers.get(0).getBitmap());
        assertEquals(0, alpha(stickerBitmap(), 1, 1));
        assertEquals(255, alpha(stickerBitmap(), 50, 50));
    }

    @Test
    public void pipNeedsAShapeAndAFramedStickerOpensItWithTheFrameStripOnly() {
        IND_EditActivity editor = startEditor();
        editor.findViewById(R.id.speedDial).performClick();
        // Without a shaped or framed sticker, the speed dial starts nothing.
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.findViewById(R.id.iv_shape2).performClick();
        tap(editor.stickerRecycler, 1);
        IND_PipActivity pip = openPip(editor);

        // A framed sticker sets edit mode 200, while a shaped one sets 100 (see the next test),
        // and the PIP screen's strips differ accordingly.
        assertEquals(200, EditorData.editMode);
        assertEquals(View.GONE, pip.findViewById(R.id.pip2).getVisibility());
        assertTrue(pip.resVault.getAdapter() instanceof FrameAdapter);
    }

    @Test
    public void pipOfAShapedStickerMovesThePhotoTakesAMaskAndSavesIntoTheSticker() {
        IND_EditActivity editor = startEditor();
        editor.findViewById(R.id.iv_shape).performClick();
        tap(editor.shapeRecycler, 1);
        IND_PipActivity pip = openPip(editor);
        // Takes the intent openPip peeked, because receiveResult needs the same intent at the end
        // of the test.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(100, EditorData.editMode);
        assertEquals(View.VISIBLE, pip.findViewById(R.id.pip2).getVisibility());
        assertTrue(pip.resVault.getAdapter() instanceof MaskAdapter);
        assertTrue(pip.resVault2.getAdapter() instanceof StickerAdapter);

        touch(pip.mainImage, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pip.mainImage, MotionEvent.ACTION_MOVE, 30, 40);
        touch(pip.mainImage, MotionEvent.ACTION_UP, 30, 40);
        // One finger dragged from (10,10) to (30,40) must translate the photo by (20,30).
        assertEquals(20f, pip.mainImage.getTranslationX(), 0.01f);
        assertEquals(30f, pip.mainImage.getTranslationY(), 0.01f);
        // Two fingers: their distance doubles and their line turns by a quarter.
        touch(pip.mainImage, MotionEvent.ACTION_DOWN, 0, 0);
        // The pointer index 1 is shifted into the action's index bits, so this reports a second
        // finger at (10,0) joining the first at (0,0).
        touch(pip.mainImage, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0);
        // The second finger moves to (0,20): the distance between the fingers goes from 10 to 20
        // and their line turns from 0 to 90 degrees, giving scale 2 and rotation 90.
        touch(pip.mainImage, MotionEvent.ACTION_MOVE, 0, 0, 0, 20);
        assertEquals(2f, pip.mainImage.getScaleX(), 0.01f);
        assertEquals(90f, pip.mainImage.getRotation(), 0.01f);

        tap(pip.resVault, 1);
        pip.findViewById(R.id.btn_save).performClick();
        // Without WRITE_EXTERNAL_STORAGE, save asks for it with request code 5 and the screen
        // stays open.
        assertEquals(5, shadowOf(pip).getLastRequestedPermission().requestCode);
        assertFalse(pip.isFinishing());

        // After the grant, the same click saves and finishes with RESULT_OK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pip.findViewById(R.id.btn_save).performClick();
        assertTrue(pip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pip).getResultCode());
        // The capture is handed over through a static field, not through the result intent.
        Bitmap capture = IND_PipActivity.savedBitmap;
        // The turned photo covers the frame; the chosen oval keeps its middle and, unlike the
        // first mask (a circle), drops the band near the top.
        assertEquals(0, alpha(capture, capture.getWidth() / 2, 20));
        assertEquals(255, alpha(capture, capture.getWidth() / 2, capture.getHeight() / 2));

        // Delivers RESULT_OK on the peeked intent with no data, so the editor must read the
        // capture from IND_PipActivity.savedBitmap.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, null);
        assertSame(capture, stickerBitmap());
    }
}
