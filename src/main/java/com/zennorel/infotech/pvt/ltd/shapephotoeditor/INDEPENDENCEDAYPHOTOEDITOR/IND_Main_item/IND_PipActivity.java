/*
 * Shows the bitmap handed over in IND_EditActivity.pipBitmap behind a masked picture-in-picture
 * frame, and lets the user pick a look from horizontal lists: mask and sticker sets in edit mode
 * 100, or frame masks only in mode 200. onCreate must run its steps in order: it reads the source
 * bitmap, then initViews finds the views and queues the square resize, then setupPipContent uses
 * both. Every selection listener swaps the mask (and, where it has one, the frame background),
 * then resets the PIP layout's scale, rotation and position. Saving snapshots the PIP layout into
 * the static savedBitmap and finishes with RESULT_OK.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.banners.BannerAdRequest;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_View.IND_MaskableFrameLayout;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.EditorData;
import unnamed.FrameAdapter;
import unnamed.MaskAdapter;
import unnamed.MaskResources;
import unnamed.MultiTouchListener;
import unnamed.StickerAdapter;

public class IND_PipActivity extends Activity implements View.OnClickListener {
    /**
     * Assigned from IND_EditActivity.pipBitmap in onCreate before setupPipContent runs;
     * setupPipContent dereferences it at once, so it must be non-null by then.
     */
    public Bitmap sourceBitmap;
    /**
     * Static so the caller can still read the snapshot after this activity has finished; each save
     * overwrites it.
     */
    public static Bitmap savedBitmap;


    /**
     * These static accessors let the inner listener classes and anonymous callbacks reach the
     * views; they return the fields as they are, so before initViews they return null.
     */
    public static FrameLayout getMainFrame(IND_PipActivity pip) {
        return pip.mainFrame;
    }
    public static ImageView getFrameImage(IND_PipActivity pip) {
        return pip.frameImage;
    }
    public static IND_MaskableFrameLayout getPipFrame(IND_PipActivity pip) {
        return pip.pipFrame;
    }
    public static FrameLayout getPipFrameLayout(IND_PipActivity pip) {
        return pip.pipFrameLayout;
    }

    public ImageView mainImage;

    public FrameLayout mainFrame;
    public FrameLayout pipFrameLayout;
    public IND_MaskableFrameLayout pipFrame;
    public RelativeLayout pip2Layout;

    public RecyclerView resVault;
    public RecyclerView resVault2;
    public MaskAdapter maskAdapter;
    public StickerAdapter stickerAdapter;
    public FrameAdapter frameAdapter;

    /**
     * pipSize and pipSideLength both hold the main frame's measured width once ResizeRunnable has
     * run, and stay 0 until then.
     */
    public int pipSize;
    public int pipSideLength;

    /**
     * fitWidth, canvasWidth and canvasHeight are computed in setupPipContent from the screen width
     * and the scaled source size.
     */
    public int fitWidth;
    public int canvasWidth;
    public ImageView frameImage;
    public int canvasHeight;

    /**
     * A mutable copy of the source; copying with the source's own config keeps the pixel format.
     */
    public Bitmap frameBitmap;
    public BannerView unityBanner;
    public LinearLayout bannerContainer;
    public RelativeLayout bannerLayout;
    public com.appnext.banners.BannerView appnextBanner;

    /**
     * Captures the PIP frame layout as it is drawn on screen and hands it back through the static
     * savedBitmap field. Only edit modes 100 and 200 record savedMode and finish with RESULT_OK;
     * any other mode leaves the activity open.
     */
    public final void saveImage() {
        // The drawing cache is enabled only for this capture. createBitmap copies it so the
        // snapshot does not depend on the view's cache, which is switched off again right after.
        pipFrameLayout.setDrawingCacheEnabled(true);
        pipFrameLayout.buildDrawingCache();

        //get the cached frame layout as bitmap
        savedBitmap = Bitmap.createBitmap(pipFrameLayout.getDrawingCache());
        pipFrameLayout.setDrawingCacheEnabled(false);

        // Each mode records savedMode and finishes only when the snapshot exists, so the caller
        // can tell which editor produced savedBitmap.
        if (EditorData.editMode == 100) {
            EditorData.savedMode = 100;
            if (savedBitmap != null) {
                setResult(RESULT_OK);
                finish();
            }
        }
        if (EditorData.editMode == 200) {
            EditorData.savedMode = 200;
            if (savedBitmap != null) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @SuppressLint({"NewApi", "WrongConstant", "WrongViewCast"})
    public final void initViews() {
        // Both buttons route to onClick, which tells them apart by view id.
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        mainImage = findViewById(R.id.img_main);
        frameImage = findViewById(R.id.frame_image);
        mainFrame = findViewById(R.id.main_frame);
        pipFrameLayout = findViewById(R.id.pip_frame_layout);
        pipFrame = findViewById(R.id.pip_frame);
        pip2Layout = findViewById(R.id.pip2);

        //must use the post method as the width and height of the view only available after the View is layout and rendered
        mainFrame.post(new ResizeRunnable());

        resVault = findViewById(R.id.res_vault);
        resVault2 = findViewById(R.id.res_vault2);

        // Fixed size lets RecyclerView skip re-measuring the list itself when adapter contents
        // change.
        resVault.setHasFixedSize(true);
        resVault2.setHasFixedSize(true);

        // Each RecyclerView gets its own manager: a LayoutManager can be attached to only one
        // RecyclerView at a time, and sharing one throws.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        resVault.setLayoutManager(layoutManager);
        resVault2.setLayoutManager(layoutManager1);
    }
    public final void setupPipContent() {
        // The screen width in pixels is the minimum canvas width used below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        Log.e("hellol", String.valueOf(sourceBitmap));
        //make a mutable bitmap - if creating the bitmap from the pip bitmap, the returned bitmap will be immutable
        frameBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);

        mainImage.setImageBitmap(sourceBitmap);
        mainImage.setOnTouchListener(new MultiTouchListener());

        // When the scaled image is narrower than the screen, the canvas widens to the screen and
        // its height grows by the same pixel gap, not in proportion. For example, screen 1080 and
        // scaled 900x1200 give spaceLeft 180, so the canvas is 1080x1380. A scaled 1200x1600 image
        // keeps 1200x1600.
        Bitmap pref = EditorData.scaleBitmap(this, sourceBitmap);
        int pref_width = pref.getWidth();
        int pref_height = pref.getHeight();
        if (pref_width < width) {
            fitWidth = width;
            int spaceLeft = width - pref_width;
            pref_height = pref_height + spaceLeft;
        } else {
            fitWidth = pref_width;
        }
        this.canvasWidth = fitWidth;
        this.canvasHeight = pref_height;

        // In mode 100 the mask and frame are set twice. The sticker pair set further down replaces
        // the PIP pair, so the sticker pair is what shows on open.
        if (EditorData.editMode ==100) {
            pip2Layout.setVisibility(View.VISIBLE);
            // A selectedEffectType of 0 falls back to index 1. Any other value indexes the arrays
            // directly, so it must be below their lengths.
            if (IND_EditActivity.selectedEffectType != 0) {
                pipFrame.setMask(EditorData.pipMasks[IND_EditActivity.selectedEffectType]);
                frameImage.setBackgroundResource(EditorData.pipFrames[IND_EditActivity.selectedEffectType]);
            } else {
                pipFrame.setMask(EditorData.pipMasks[1]);
                frameImage.setBackgroundResource(EditorData.pipFrames[1]);
            }

            maskAdapter = new MaskAdapter(this, MaskResources.thumbs, MaskResources.frameMaskPairs);
            maskAdapter.setOnMaskSelectedListener(new MaskSelectionListener());
            resVault.setAdapter(maskAdapter);

            if (IND_EditActivity.selectedEffectType != 0) {
                pipFrame.setMask(EditorData.stickerMasks[IND_EditActivity.selectedEffectType]);
                frameImage.setBackgroundResource(EditorData.stickerFrames[IND_EditActivity.selectedEffectType]);
            } else {
                pipFrame.setMask(EditorData.stickerMasks[1]);
                frameImage.setBackgroundResource(EditorData.stickerFrames[1]);
            }
            stickerAdapter = new StickerAdapter(this, EditorData.stickerFrameMasks, EditorData.stickerFrames);
            stickerAdapter.setOnStickerSelectedListener(new StickerAdapter.OnStickerSelectedListener() {
                @Override
                public void onStickerSelected(int position, int cachedPosition) {
                    // The adapter reports positions starting at 1 here: position 1 maps to element
                    // 0, so a position of 0 would index -1.
                    getFrameImage(IND_PipActivity.this).setBackgroundResource(EditorData.stickerFrames[position - 1]);
                    getPipFrame(IND_PipActivity.this).setMask(EditorData.stickerFrameMasks[position - 1]);
                    // Resetting scale, rotation and offset puts the newly masked content back at
                    // its untransformed origin, whatever gestures the user applied before.
                    getPipFrameLayout(IND_PipActivity.this).setScaleX(1);
                    getPipFrameLayout(IND_PipActivity.this).setScaleY(1);
                    getPipFrameLayout(IND_PipActivity.this).setRotation(0);
                    getPipFrameLayout(IND_PipActivity.this).setX(0);
                    getPipFrameLayout(IND_PipActivity.this).setY(0);
                }
            });

            resVault2.setAdapter(stickerAdapter);
        } else if (EditorData.editMode == 200) {
            pip2Layout.setVisibility(View.GONE);
            if (IND_EditActivity.selectedEffectType != 0) {
                pipFrame.setMask(EditorData.frameMasks[IND_EditActivity.selectedEffectType]);
            } else {
                pipFrame.setMask(EditorData.frameMasks[1]);
            }
            frameAdapter = new FrameAdapter(this, EditorData.frameThumbs, EditorData.frameMasks);
            frameAdapter.setOnFrameSelectedListener(new FrameAdapter.OnFrameSelectedListener() {
                @Override
                public void onFrameSelected(int position, int cachedPosition) {
                    getPipFrame(IND_PipActivity.this).setMask(EditorData.frameMasks[position - 1]);
                    getPipFrameLayout(IND_PipActivity.this).setScaleX(1);
                    getPipFrameLayout(IND_PipActivity.this).setScaleY(1);
                    getPipFrameLayout(IND_PipActivity.this).setRotation(0);
                    getPipFrameLayout(IND_PipActivity.this).setX(0);
                    getPipFrameLayout(IND_PipActivity.this).setY(0);
                }
            });
            resVault.setAdapter(frameAdapter);
        }
    }
    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline.
     */
    public boolean isNetworkAvailable() {
        @SuppressLint("WrongConstant") ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Loads a 320x50 Unity banner into the bottom container. If it fails to load, the Appnext
     * banner view is made visible and loads its own ad instead.
     */
    public final void loadBanner() {
        unityBanner = new BannerView(this,
                getString(R.string.banner_id),
                new UnityBannerSize(320, 50));
        bannerContainer = findViewById(R.id.bottomBanner);
        bannerContainer.addView(unityBanner);
        unityBanner.load();
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {

            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                // appnextBanner was looked up in onCreate before loadBanner is called, so it is
                // set by the time this callback fires.
                appnextBanner.setVisibility(View.VISIBLE);
                appnextBanner.loadAd(new BannerAdRequest());
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"WrongConstant", "NewApi"})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                // From Android M, storage access is a runtime permission. If it is granted, the
                // image is saved. Otherwise a request is made with code 5 and this tap saves
                // nothing; a later tap, once the permission is granted, takes the first branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        saveImage();
                        return;
                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(PERMISSIONS_STORAGE, 5);
                        return;
                    }
                } else {
                    // Below M, permissions are granted at install time, so the image is saved
                    // straight away.
                    saveImage();
                }
                break;
            default:
                break;

        }
    }
    /**
     * frameMaskPairs is interleaved: even indices hold frame backgrounds and odd indices hold
     * masks. Position 3 therefore reads index 4 for the frame and index 5 for the mask.
     */
    public class MaskSelectionListener implements MaskAdapter.OnMaskSelectedListener {
        @Override
        public void onMaskSelected(int position, int cachedPosition) {
            getFrameImage(IND_PipActivity.this).setBackgroundResource(MaskResources.frameMaskPairs[(position - 1) * 2]);
            getPipFrame(IND_PipActivity.this).setMask(MaskResources.frameMaskPairs[((position - 1) * 2) + 1]);
            getPipFrameLayout(IND_PipActivity.this).setScaleX(1);
            getPipFrameLayout(IND_PipActivity.this).setScaleY(1);
            getPipFrameLayout(IND_PipActivity.this).setRotation(0);
            getPipFrameLayout(IND_PipActivity.this).setX(0);
            getPipFrameLayout(IND_PipActivity.this).setY(0);
        }
    }
    /**
     * Makes the main frame square by setting its height to its laid-out width; for example, 1080
     * px wide becomes 1080x1080.
     */
    public class ResizeRunnable implements Runnable {
        @Override
        public void run() {
            int mainFrameSize = getMainFrame(IND_PipActivity.this).getWidth();
            IND_PipActivity.this.pipSideLength = mainFrameSize;
            IND_PipActivity.this.pipSize = IND_PipActivity.this.pipSideLength;
            ViewGroup.LayoutParams params = getMainFrame(IND_PipActivity.this).getLayoutParams();
            params.height = IND_PipActivity.this.pipSize;
            getMainFrame(IND_PipActivity.this).setLayoutParams(params);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ind_activity_pip);
        // Banner views are looked up before loadBanner, whose failure callback needs
        // appnextBanner.
        bannerLayout=findViewById(R.id.baannnerbottom);
        appnextBanner=findViewById(R.id.banner);


        if (isNetworkAvailable()) {
            loadBanner();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        // Must precede setupPipContent, which copies and scales this bitmap.
        sourceBitmap = IND_EditActivity.pipBitmap;
        initViews();
        setupPipContent();

    }
}
