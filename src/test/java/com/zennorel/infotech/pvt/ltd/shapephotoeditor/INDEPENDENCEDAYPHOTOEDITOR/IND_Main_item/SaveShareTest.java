/*
 * Robolectric tests of the save-and-share flow. Pressing save in IND_EditActivity must write the
 * frame view as a PNG under the "Photo Editor" folder of external storage and record that path in
 * two EditorData fields. It must also pass the path to the media scanner and start
 * IND_ShareActivity for a result, and that screen then shows the path and the image. The save
 * tests force AsyncTasks to run inline and then idle the main looper, so the whole save has
 * finished before any check. The last test drives the share screen's buttons from a path placed in
 * EditorData.savedPath by hand, with no save before it.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.EditorData;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void saveWritesTheFrameAsPngAndTheShareScreenShowsIt() {
        // Makes every AsyncTask run on the calling thread, so the work started by the save click
        // is done within performClick; under Robolectric's paused executor it would otherwise stay
        // queued and no file would exist.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        IND_EditActivity edit = Robolectric.buildActivity(IND_EditActivity.class).setup().get();
        // Kept only to compare the PNG's dimensions with the frame view's laid-out width and
        // height.
        View frame = edit.findViewById(R.id.farme_main);

        edit.findViewById(R.id.iv_save).performClick();
        // Runs whatever the click posted to the main thread, so results delivered there are in
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        String path = EditorData.savedPath;
        // Robolectric maps external storage to a per-test temporary directory, so the prefix is
        // built from Environment rather than written out.
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/Photo Editor/"));
        assertEquals(path, EditorData.savedFilePath);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        BitmapFactory.Options png = new BitmapFactory.Options();
        // Decoding with the options object fills outMimeType, outWidth and outHeight, which prove
        // the file is a real PNG of exactly the frame's size.
        BitmapFactory.decodeFile(path, png);
        assertEquals("image/png", png.outMimeType);
        assertEquals(frame.getWidth(), png.outWidth);
        assertEquals(frame.getHeight(), png.outHeight);

        // Returns null unless the share screen was started with startActivityForResult, so a plain
        // startActivity would fail this test.
        IntentForResult share = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(IND_ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        // Built from the very intent the editor sent, so whatever extras it carries reach the
        // share screen as they would on a device.
        IND_ShareActivity shown = Robolectric.buildActivity(IND_ShareActivity.class, share.intent).setup().get();
        assertEquals(path, ((TextView) shown.findViewById(R.id.text)).getText().toString());
        // An intrinsic width equal to the frame width shows that the drawable holds a bitmap of
        // the saved size.
        assertEquals(frame.getWidth(), ((ImageView) shown.findViewById(R.id.shareImg)).getDrawable().getIntrinsicWidth());
    }

    /**
     * The save must fail without a crash, and nothing downstream of a successful write may happen.
     */
    @Test
    public void aSaveThatCannotWriteOpensNoShareScreen() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A plain file where the app's folder should be: the PNG can't be written under it.
        new File(Environment.getExternalStorageDirectory(), "Photo Editor").createNewFile();
        IND_EditActivity edit = Robolectric.buildActivity(IND_EditActivity.class).setup().get();

        edit.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast is the only feedback a failed save gives the user.
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        // Null means no share screen was started.
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
    }

    @Test
    public void shareButtonsSendTheImageOpenTheMarketOrToast() {
        // The share screen reads this static field; no file has to exist, because only a Uri built
        // from the path is passed on.
        EditorData.savedPath = "/sdcard/Photo Editor/20240815_100000.png";
        IND_ShareActivity share = Robolectric.buildActivity(IND_ShareActivity.class).setup().get();
        // Both rate buttons are expected to open this exact market URI for the app's own package.
        String market = "market://details?id=" + share.getPackageName();

        share.findViewById(R.id.sharebtn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, so the stream and text are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(EditorData.savedPath), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- Photo Editor\n"));

        // The test environment has none of the target apps installed, so each of these buttons
        // must toast instead of starting an activity.
        share.findViewById(R.id.instagram_btn).performClick();
        assertEquals("Instagram is not installed in device.", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.fb_btn).performClick();
        assertEquals("Facebook is not installed in device.", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.rate).performClick();
        assertEquals(market, shadowOf(share).getNextStartedActivity().getData().toString());
        share.findViewById(R.id.rate_anim).performClick();
        assertEquals(market, shadowOf(share).getNextStartedActivity().getData().toString());

        // From here on, startActivity throws ActivityNotFoundException for intents no activity
        // handles; it is switched on after the market clicks, which would otherwise fail to
        // resolve, and before the third social button, whose not-installed toast is expected under
        // this setting.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.whatsapp_btn).performClick();
        assertEquals("WhatsApp is not installed in device.", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(IND_Splash.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flags value means CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(share.isFinishing());

        // A second share screen is needed because the first is already finishing after Home.
        Activity other = Robolectric.buildActivity(IND_ShareActivity.class).setup().get();
        other.findViewById(R.id.btn_back).performClick();
        assertTrue(other.isFinishing());
    }
}
