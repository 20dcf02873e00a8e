/*
 * Robolectric tests of how a photo gets into the editor: through the splash screen's start button
 * after a permission dialog, and through the editor's gallery dialog from the library or the
 * camera. Each path goes through an activity result and then the crop screen. The helpers answer
 * those requests in order and check the request code at each step. A cropped photo must become a
 * square sticker whose side is the source's shorter side, and a cancelled crop must add nothing.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EditorData;
import unnamed.Sticker;

@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {
    static final Bitmap.Config ARGB = Bitmap.Config.ARGB_8888;
    /**
     * The permissions answered in the splash's permission result; the grant array passed alongside
     * has the same length.
     */
    static final String[] PERMS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /** The host's media store: keeps the one image inserted into it. */
    public static class Media extends ContentProvider {
        /**
         * insert hands back the uri with 1 appended, and openFile maps any uri to the one cache
         * file media1, so a write and a later read meet there. update reports one row and query
         * finds nothing.
         */
        public boolean onCreate() { return true; }
        public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "media1"), ParcelFileDescriptor.parseMode(mode));
        }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 1; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return "image/jpeg"; }
        public int delete(Uri u, String s, String[] a) { return 0; }
    }

    @Before
    public void reset() {
        IND_Splash.selectedBitmap = null;
        EditorData.primaryStickers.clear();
    }

    static Uri png40x20() throws Exception {
        // A 40 × 20 PNG in the cache directory, returned as a file uri in the way a picker returns
        // a location.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, ARGB).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the activity's next request with RESULT_OK and the data. */
    static void answer(Activity from, int code, Intent data) {
        IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // Fails the test if the next request used another code, so requests answered out of order
        // are caught.
        assertEquals(code, request.requestCode);
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** Runs the crop screen (request 203), presses Crop or back, and hands its answer back. */
    static void crop(Activity from, boolean pressCrop) {
        IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(203, request.requestCode);
        // The crop screen runs for real from the intent the activity sent, and its result code and
        // data are delivered back to the caller.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        if (pressCrop) {
            crop.cropButton.performClick();
        } else {
            // Back gives the crop screen's cancel result, which must add no sticker.
            crop.onBackPressed();
        }
        shadowOf(from).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    static void gallery(Activity edit, int item) {
        edit.findViewById(R.id.gallary).performClick();
        // Item 0 of the dialog is Take Photo and item 1 is Choose from Library.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    static void assertSquarePhoto(int side) {
        Sticker photo = IND_EditActivity.stickerView.getCurrentSticker();
        assertEquals(side, photo.getWidth());
        assertEquals(side, photo.getHeight());
    }

    IND_Splash startAndAnswerPermissions(int grant) {
        IND_Splash splash = Robolectric.buildActivity(IND_Splash.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        // The start click shows a permission dialog first, and its positive button makes the
        // request with code 1.
        assertEquals("User Permission", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Drops the start of the system's permission screen, so the next started activity seen is
        // the picker.
        shadowOf(splash).clearNextStartedActivities(); // the system's permission screen
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, applied to both permissions alike.
        splash.onRequestPermissionsResult(1, PERMS, new int[]{grant, grant});
        return splash;
    }

    @Test
    public void startWithGrantedPermissionsPicksCropsSquareAndOpensTheEditor() throws Exception {
        IND_Splash splash = startAndAnswerPermissions(0);
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        // Once granted, the splash asks for a pick with code 2, then crops the 40 × 20 result to
        // 20 × 20 before starting the editor.
        answer(splash, 2, new Intent().setData(png40x20()));
        crop(splash, true);

        // The editor is built from the intent the splash started, and must open with one sticker,
        // the cropped photo.
        Robolectric.buildActivity(IND_EditActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        assertEquals(1, EditorData.primaryStickers.size());
        assertSquarePhoto(20);
    }

    @Test
    public void refusedPermissionsOpenNoPicker() {
        IND_Splash splash = startAndAnswerPermissions(-1);
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        // When denied, a toast appears and no picker is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void galleryAddsCroppedPhotosFromLibraryAndCameraButNotOnCancel() throws Exception {
        // Registers the Media provider under the authority media for the camera path below.
        Robolectric.setupContentProvider(Media.class, "media");
        // A 30 × 30 photo gives the editor its first primary entry, so each accepted crop counts
        // up from 1.
        IND_Splash.selectedBitmap = Bitmap.createBitmap(30, 30, ARGB);
        IND_EditActivity edit = Robolectric.buildActivity(IND_EditActivity.class).setup().get();

        gallery(edit, 1); // Choose from Library
        answer(edit, 1, new Intent().setData(png40x20()));
        crop(edit, true);
        assertEquals(2, EditorData.primaryStickers.size());
        assertSquarePhoto(20);

        gallery(edit, 0); // Take Photo
        // The camera answers request 3 with a 16 × 24 bitmap in the data extra. Cropped square,
        // its side is 16.
        answer(edit, 3, new Intent().putExtra("data", Bitmap.createBitmap(16, 24, ARGB)));
        crop(edit, true);
        assertEquals(3, EditorData.primaryStickers.size());
        assertSquarePhoto(16);

        gallery(edit, 1);
        answer(edit, 1, new Intent().setData(png40x20()));
        // Backing out of the crop screen leaves the count at 3.
        crop(edit, false);
        assertEquals(3, EditorData.primaryStickers.size());
    }
}
