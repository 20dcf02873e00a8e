/*
 * Robolectric tests of the saved-creations screen. Images written to the external "Photo Editor"
 * folder must appear in the grid newest first by modification time, and with no folder the grid is
 * empty. The first test reaches the screen as a user would, through the splash screen's button,
 * after granting the storage and camera permissions.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /**
     * Writes a blank PNG of the given width and 10 px height, then stamps its modification time.
     * Width is what tells the files apart in the grid.
     */
    static void save(File folder, String name, int width, long time) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
    }

    @Test
    public void myCreationShowsTheSavedImagesNewestFirst() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        folder.mkdirs();
        save(folder, "20240815_100000.png", 10, 1_000_000_000_000L);
        // The second file is 60 000 ms newer and 30 px wide, so it must come first.
        save(folder, "20240815_110000.png", 30, 1_000_000_060_000L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        IND_Splash splash = Robolectric.buildActivity(IND_Splash.class).setup().get();

        splash.findViewById(R.id.mycreation).performClick();

        // The creations screen is built from the intent that the splash click started.
        IND_MyCreationActivity creations = Robolectric.buildActivity(IND_MyCreationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        GridView grid = creations.findViewById(R.id.grid_creation);
        assertEquals(2, grid.getChildCount());
        assertEquals(30, ((ImageView) grid.getChildAt(0)).getDrawable().getIntrinsicWidth());
        assertEquals(10, ((ImageView) grid.getChildAt(1)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void withNoSavedFolderTheGridIsEmpty() {
        // Built directly, with no saved folder created in this test, the grid's adapter has no
        // entries.
        IND_MyCreationActivity creations = Robolectric.buildActivity(IND_MyCreationActivity.class).setup().get();
        assertEquals(0, ((GridView) creations.findViewById(R.id.grid_creation)).getCount());
    }
}
