/*
 * Robolectric tests of IND_TextActivity, which the editor opens for request 105. The first test
 * enters text through the dialog, styles it with seek bars and panel grids, and presses Done,
 * which must hand back a bitmap in the static IND_TextActivity.resultBitmap that the editor then
 * places as its current sticker. The second test checks that empty and blank text is refused by
 * the dialog and by each tool. The click helper idles the main looper after each click, and grid
 * taps go through EditBackgroundTest.tap.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.DrawableSticker;
import unnamed.EditorData;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    @Before
    public void reset() {
        // Clears both static bitmaps so that one left by an earlier test cannot pass for a new
        // result.
        IND_Splash.selectedBitmap = null;
        IND_TextActivity.resultBitmap = null;
    }

    @Test
    public void styledTextFromTheEditorBecomesTheCurrentSticker() {
        IND_EditActivity editor = Robolectric.buildActivity(IND_EditActivity.class).setup().get();
        editor.findViewById(R.id.iv_text).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(IND_TextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(105, started.requestCode);

        IND_TextActivity text = Robolectric.buildActivity(IND_TextActivity.class, started.intent).setup().get();
        TextView tv = text.textView;
        text.editText.setText("Hello");
        // Done in the dialog closes it and copies the typed text into textView.
        click(text.enterTextDoneButton);
        assertFalse(text.dialog.isShowing());
        assertEquals("Hello", tv.getText().toString());

        // The size and opacity bars show until a tool opens its panel.
        text.sizeSeekBar.setProgress(60);
        // Progress maps one-to-one onto the text size in pixels: 60 gives 60.
        assertEquals(60f, tv.getTextSize(), 0.01f);
        text.opacitySeekBar.setProgress(51);
        // Progress is an alpha out of 255: 51 / 255 = 0.2.
        assertEquals(0.2f, tv.getAlpha(), 0.01f);
        click(text.findViewById(R.id.ivTextColor));
        // Swatch positions index EditorData.colors, so position 6 must give colors[6].
        tapSwatch(text, 6);
        assertEquals(EditorData.colors[6], tv.getCurrentTextColor());
        click(text.findViewById(R.id.ivFont));
        // The width is measured before the font change, and the change must move it by more than
        // 0.5 px.
        float width = tv.getPaint().measureText("Hello");
        EditBackgroundTest.tap(text.fontGrid, 1);
        assertNotEquals(width, tv.getPaint().measureText("Hello"), 0.5f);
        click(text.findViewById(R.id.ivInnerTexture));
        EditBackgroundTest.tap(text.textureGrid, 1);
        // A texture is applied as a shader on the text paint.
        assertNotNull(tv.getPaint().getShader());
        click(text.findViewById(R.id.ivShadow));
        click(text.findViewById(R.id.ivShadowColor));
        tapSwatch(text, 4);
        text.shadowSeekBar.setProgress(5);
        assertEquals(5f, tv.getShadowRadius(), 0f);
        assertEquals(EditorData.colors[4], tv.getShadowColor());
        // Another swatch changes only the shadow colour; the radius set from the seek bar stays at
        // 5.
        tapSwatch(text, 7);
        assertEquals(EditorData.colors[7], tv.getShadowColor());
        assertEquals(5f, tv.getShadowRadius(), 0f);

        click(text.findViewById(R.id.ivDone));
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        Bitmap result = IND_TextActivity.resultBitmap;
        // The result is smaller than the view in both dimensions, so it is trimmed to the drawn
        // text rather than being a copy of the whole view.
        assertTrue(result.getWidth() < tv.getWidth() && result.getHeight() < tv.getHeight());

        // The result carries no data, so the editor must read the bitmap from the static field.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        DrawableSticker sticker = (DrawableSticker) IND_EditActivity.stickerView.getCurrentSticker();
        assertSame(result, ((BitmapDrawable) sticker.getDrawable()).getBitmap());
    }

    @Test
    public void emptyTextIsRefusedByTheDialogAndByEveryTool() {
        IND_TextActivity text = Robolectric.buildActivity(IND_TextActivity.class).setup().get();
        click(text.enterTextDoneButton);
        // The error shows on the EditText itself, and the dialog stays open.
        assertEquals("Please Add Text First", text.editText.getError().toString());
        assertTrue(text.dialog.isShowing());
        // The dialog is cancelled to reach the tools behind it with no text set.
        text.dialog.cancel();

        for (int id : new int[]{R.id.ivTextColor, R.id.ivFont, R.id.ivInnerTexture, R.id.ivShadow, R.id.ivDone}) {
            // Reset on each pass, so that a toast from the previous tool cannot satisfy the check.
            ShadowToast.reset();
            click(text.findViewById(id));
            assertEquals("Please Add Text First", ShadowToast.getTextOfLatestToast());
        }
        // No refused tool may open its panel.
        for (View panel : new View[]{text.colorGrid, text.fontGrid, text.textureGrid, text.shadowContainer}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
        // Only spaces draw nothing, so Done has no image to hand back.
        text.editText.setText("   ");
        click(text.enterTextDoneButton);
        ShadowToast.reset();
        click(text.findViewById(R.id.ivDone));
        assertEquals("Please Add Text First", ShadowToast.getTextOfLatestToast());
        // The activity stays open and sets no result.
        assertFalse(text.isFinishing());
    }

    /**
     * Idles after the click so that work posted to the main thread has run before the caller
     * checks anything.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapSwatch(IND_TextActivity text, int position) {
        EditBackgroundTest.tap(text.colorGrid, position);
    }
}
