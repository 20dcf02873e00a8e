/*
 * Runs a collage editor screen in which a background image view sits under a sticker view inside
 * one frame, and toolbar buttons open panels for photos, stickers, frames, shapes, letters, text,
 * colors, filters and blur. Photos come from the camera or the gallery, pass through a square crop
 * and are added as photo stickers. Shape, frame and letter taps find the current sticker in
 * EditorData.primaryStickers or secondaryStickers by equals and swap its drawable through
 * replaceSticker, passing the list's stored bitmap along. Static fields and EditorData carry
 * shared state: selectedEffectType is 0 until a shape or frame is applied, and the
 * picture-in-picture editor opens only when it is nonzero. Saving draws the frame into a bitmap,
 * writes it as PNG on an AsyncTask, then opens the share screen. onCreate must call setContentView
 * before initViews, because initViews looks up every view and wires every listener.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Sticker_item.IND_StickerView;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_View.HorizontalListView;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BackgroundAdapter;
import unnamed.BlurProcessor;
import unnamed.DrawableSticker;
import unnamed.EditorData;
import unnamed.EffectAdapter;
import unnamed.ImageFilters;
import unnamed.Sticker;
import unnamed.StickerGridAdapter;

/**
 * One instance handles every toolbar tap through onClick, switching on the view id. The inner
 * adapters and anonymous listeners read and write this activity's fields directly, so a panel or
 * bitmap field can change under any of them between taps.
 */
public class IND_EditActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned in initViews. Every lookup in primaryStickers and secondaryStickers compares a list
     * entry's sticker against this view's getCurrentSticker(), so a null current sticker matches
     * nothing.
     */
    public static IND_StickerView stickerView;
    public static SeekBar sizeSeekBar;
    public static LinearLayout brightnessLayout;
    /**
     * Last progress of the blur slider, stored on each change. The slider value itself, not this
     * field, is passed to blurBitmap.
     */
    public static int blurRadius;
    /**
     * Bitmap of the sticker about to be edited, set in openPipEditor just before IND_PipActivity
     * is started. The editor is not started when it is null.
     */
    public static Bitmap pipBitmap;
    /**
     * 0 means no shape or frame has been applied to the current photo. The adapters set it to the
     * tapped position. A new crop result and the gallery button reset it to 0. The sticker
     * listeners and openPipEditor act only when it is nonzero.
     */
    public static int selectedEffectType;
    public static final List<Sticker> stickerItems = new ArrayList<>();
    /**
     * Written by the adapters: 0 for shape and frame masks, 100 for letter masks.
     */
    public static int overlayAlpha = 0;
    public ArrayList<Integer> effectIcons = new ArrayList<>();
    /**
     * Set by the image source dialog before the camera or picker is launched.
     */
    public String pendingAction;
    public ArrayList<Integer> stickerDrawableIds = new ArrayList<>();
    public Uri imageUri;
    /**
     * Index into primaryStickers or secondaryStickers, depending on pendingType, for the sticker
     * under edit. It is -1 before a lookup finds a match.
     */
    public int selectedStickerIndex = -1;
    public ImageView backgroundView;
    public FrameLayout mainFrame;
    public LinearLayout stickerLayout;
    public Sticker currentSticker;
    public StickerGridAdapter stickerGridAdapter;
    public ShapeAdapter shapeAdapter;
    /**
     * Mask image used with DST_IN. The adapters decode it before calling the drawable builders,
     * and the builders overwrite it with a copy scaled to the current sticker's size.
     */
    public Bitmap overlayBitmap;
    public StickerAdapter stickerAdapter;
    /**
     * Frame image drawn over the photo by createBlendedStickerDrawable before the overlay cut is
     * applied. The adapters decode it.
     */
    public Bitmap maskBitmap;
    public Drawable stickerDrawable;
    public LinearLayout closeLayout;
    public LinearLayout speedDialLayout;
    public EffectAdapter effectsAdapter;
    public int opacity;
    public Interstitial interstitialAd;
    public LinearLayout galleryButton;
    public LinearLayout backgroundButton;
    public LinearLayout blurButton;
    public LinearLayout filterButton;
    public LinearLayout shapeButton;
    public LinearLayout stickerButton;
    public LinearLayout saveButton;
    public LinearLayout textButton;
    public LinearLayout colorButton;
    public LinearLayout shape2Button;
    public Animation enterAnimation;
    public LinearLayout abcButton;
    public LinearLayout closeLayout1;
    public Animation slideOutAnimation;
    public Animation exitAnimation;
    public HorizontalListView effectListView;
    public LinearLayout effectLayout;
    /**
     * 10 when the current sticker was found in primaryStickers, 20 when found in
     * secondaryStickers. openPipEditor treats any value other than 10 as the secondary list.
     */
    public int pendingType = 0;
    public HorizontalListView bgList;
    public LinearLayout bgLayout;
    public BackgroundAdapter bgAdapter;
    /**
     * Position in EditorData.colors whose cell shows the tick mark. Its default of 0 ticks the
     * first color before any tap.
     */
    public int selectedColorIndex;
    public GridView colorGrid;
    public ColorAdapter colorAdapter;
    public LinearLayout blurLayout;
    public SeekBar blurSeekBar;
    /**
     * Unfiltered background source for the blur slider. Each slider move blurs this bitmap afresh
     * rather than the blurred image on screen, so moves do not compound. A background pick
     * replaces it.
     */
    public Bitmap backgroundBitmap;
    public RecyclerView shapeRecycler;
    public RecyclerView stickerRecycler;

    /**
     * Returns true when the view holds no BitmapDrawable or one whose bitmap is null. After a
     * color pick, which sets a null image bitmap, blur and filter are therefore refused with a
     * toast.
     */
    public static boolean isImageViewEmpty(ImageView view) {
        Drawable drawable = view.getDrawable();
        BitmapDrawable bitmapDrawable;
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
        } else {
            bitmapDrawable = null;
        }
        return bitmapDrawable == null || bitmapDrawable.getBitmap() == null;
    }

    /**
     * Must run after setContentView. Some listeners wired here, such as the close button's, use
     * blurLayout, which is only looked up near the end of this method; that works because those
     * listeners fire on later taps, not during this method.
     */
    private void initViews() {
        closeLayout = findViewById(R.id.close_lay);
        closeLayout1 = findViewById(R.id.close_lay1);
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.ind_enter);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ind_slide_out_right);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ind_abc_popup_exit);
        speedDialLayout = findViewById(R.id.speedDial);
        // Opens the picture-in-picture editor for the current sticker once a shape has been
        // applied. The primary list is searched first with pendingType 10. The secondary list is
        // then searched with pendingType 20 and returns on the first match, so a sticker present
        // in both lists triggers two editor launches.
        speedDialLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IND_EditActivity.selectedEffectType != 0) {
                    for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                        if (EditorData.primaryStickers.get(i).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            IND_EditActivity.this.selectedStickerIndex = i;
                            IND_EditActivity.this.pendingType = 10;
                            IND_EditActivity.this.openPipEditor(IND_EditActivity.this);
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    for (int j = 0; j < EditorData.secondaryStickers.size(); j++) {
                        if (EditorData.secondaryStickers.get(j).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + j);
                            IND_EditActivity.this.selectedStickerIndex = j;
                            IND_EditActivity.this.pendingType = 20;
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            IND_EditActivity.this.openPipEditor(IND_EditActivity.this);
                            return;
                        }
                    }
                }
            }
        });
        stickerLayout = findViewById(R.id.stick_lay);
        mainFrame = findViewById(R.id.farme_main);
        // Any touch reaching the frame's listener hides the brightness panel, the sticker border
        // and icons, and the shape, frame, background and close panels, then redraws. Returning
        // false leaves the event unconsumed.
        mainFrame.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                IND_EditActivity.brightnessLayout.setVisibility(View.GONE);
                // These flags are static on IND_StickerView, so they take effect on the next draw,
                // which the invalidate below requests.
                IND_StickerView.showIcons = false;
                IND_StickerView.showBorder = false;
                IND_EditActivity.brightnessLayout.setVisibility(View.GONE);
                IND_EditActivity.this.shapeRecycler.setVisibility(View.GONE);
                IND_EditActivity.this.stickerRecycler.setVisibility(View.GONE);
                IND_EditActivity.this.bgLayout.setVisibility(View.GONE);
                IND_EditActivity.this.closeLayout.setVisibility(View.GONE);
                IND_EditActivity.this.speedDialLayout.setVisibility(View.GONE);
                IND_EditActivity.stickerView.invalidate();
                return false;
            }
        });
        galleryButton = findViewById(R.id.gallary);
        galleryButton.setOnClickListener(this);
        backgroundButton = findViewById(R.id.iv_backg);
        backgroundButton.setOnClickListener(this);
        blurButton = findViewById(R.id.iv_blur);
        blurButton.setOnClickListener(this);
        filterButton = findViewById(R.id.iv_filter);
        filterButton.setOnClickListener(this);
        shapeButton = findViewById(R.id.iv_shape);
        shapeButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.iv_sticker);
        stickerButton.setOnClickListener(this);
        saveButton = findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        textButton = findViewById(R.id.iv_text);
        textButton.setOnClickListener(this);
        colorButton = findViewById(R.id.iv_color);
        colorButton.setOnClickListener(this);
        shape2Button = findViewById(R.id.iv_shape2);
        shape2Button.setOnClickListener(this);
        abcButton = findViewById(R.id.iv_abc);
        abcButton.setOnClickListener(this);
        backgroundView = findViewById(R.id.imgbg);
        // Default background decoded once. It also becomes the blur source until a background is
        // picked from the list.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ind_bg1);
        backgroundView.setImageBitmap(backgroundBitmap);
        stickerView = findViewById(R.id.sticker_view);
        effectListView = findViewById(R.id.hlv_effect);
        effectLayout = findViewById(R.id.ll_effect);

        bgList = findViewById(R.id.hlv_bg);
        bgLayout = findViewById(R.id.ll_bg);
        colorGrid = findViewById(R.id.grid_colors);
        colorAdapter = new ColorAdapter(this);
        colorGrid.setAdapter(colorAdapter);
        sizeSeekBar = findViewById(R.id.seek);
        brightnessLayout = findViewById(R.id.ll_brightbg);
        shapeRecycler = findViewById(R.id.recyclerview);
        stickerRecycler = findViewById(R.id.recyclerview2);

        // The shape panel starts with shape frames in mode 2. The shape and letter buttons rebuild
        // this adapter because both share the same recycler.
        shapeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        shapeAdapter = new ShapeAdapter(IND_EditActivity.this, EditorData.shapeFrames, 2);
        shapeRecycler.setAdapter(shapeAdapter);

        stickerRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        // Frame thumbnails for the second shape button. The item count comes from
        // EditorData.shapeFrames, so frameThumbs must be at least that long.
        stickerAdapter = new StickerAdapter(IND_EditActivity.this, EditorData.frameThumbs, 2);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Closes only the first visible panel, checked in a fixed order: background list, blur,
        // filters, shapes, frames. If two are open, a second tap is needed for the next one.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IND_EditActivity.this.bgLayout.getVisibility() == View.VISIBLE) {
                    IND_EditActivity.this.bgLayout.startAnimation(IND_EditActivity.this.exitAnimation);
                    IND_EditActivity.this.bgLayout.setVisibility(View.GONE);
                    IND_EditActivity.this.closeLayout.setVisibility(View.GONE);
                } else if (IND_EditActivity.this.blurLayout.getVisibility() == View.VISIBLE) {
                    IND_EditActivity.this.blurLayout.setVisibility(View.GONE);
                    IND_EditActivity.this.blurLayout.startAnimation(IND_EditActivity.this.exitAnimation);
                    IND_EditActivity.this.closeLayout.setVisibility(View.GONE);
                } else if (IND_EditActivity.this.effectLayout.getVisibility() == View.VISIBLE) {
                    IND_EditActivity.this.effectLayout.setVisibility(View.GONE);
                    IND_EditActivity.this.effectLayout.startAnimation(IND_EditActivity.this.exitAnimation);
                    IND_EditActivity.this.closeLayout.setVisibility(View.GONE);
                } else if (IND_EditActivity.this.shapeRecycler.getVisibility() == View.VISIBLE) {
                    IND_EditActivity.this.shapeRecycler.startAnimation(IND_EditActivity.this.exitAnimation);
                    IND_EditActivity.this.shapeRecycler.setVisibility(View.GONE);
                    IND_EditActivity.this.closeLayout.setVisibility(View.GONE);
                } else if (IND_EditActivity.this.stickerRecycler.getVisibility() == View.VISIBLE) {
                    IND_EditActivity.this.stickerRecycler.startAnimation(IND_EditActivity.this.exitAnimation);
                    IND_EditActivity.this.stickerRecycler.setVisibility(View.GONE);
                    IND_EditActivity.this.closeLayout.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern for the second close button, which covers the sticker grid and then the
        // color grid.
        closeLayout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IND_EditActivity.this.stickerLayout.getVisibility() == View.VISIBLE) {
                    IND_EditActivity.this.stickerLayout.startAnimation(IND_EditActivity.this.exitAnimation);
                    IND_EditActivity.this.stickerLayout.setVisibility(View.GONE);
                    IND_EditActivity.this.closeLayout1.setVisibility(View.GONE);
                } else if (IND_EditActivity.this.colorGrid.getVisibility() == View.VISIBLE) {
                    IND_EditActivity.this.colorGrid.setVisibility(View.GONE);
                    IND_EditActivity.this.colorGrid.startAnimation(IND_EditActivity.this.exitAnimation);
                    IND_EditActivity.this.closeLayout1.setVisibility(View.GONE);
                }
            }
        });
        // Every callback that searches the lists does so only when selectedEffectType is nonzero,
        // i.e. after a shape or frame has been applied.
        stickerView.setOnStickerListener(new IND_StickerView.OnStickerListener() {
            // Double tap is the gesture that opens the editor directly. The primary search breaks
            // after opening, and the secondary search returns after opening.
            public void onStickerDoubleTapped(Sticker sticker) {
                if (IND_EditActivity.selectedEffectType != 0) {
                    for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                        if (EditorData.primaryStickers.get(i).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            IND_EditActivity.this.selectedStickerIndex = i;
                            IND_EditActivity.this.pendingType = 10;
                            IND_EditActivity.this.openPipEditor(IND_EditActivity.this);
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    for (int j = 0; j < EditorData.secondaryStickers.size(); j++) {
                        if (EditorData.secondaryStickers.get(j).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + j);
                            IND_EditActivity.this.selectedStickerIndex = j;
                            IND_EditActivity.this.pendingType = 20;
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            IND_EditActivity.this.openPipEditor(IND_EditActivity.this);
                            return;
                        }
                    }
                }
            }

            // Keeps the activity's own reference in step with the view's selection.
            public void onStickerSelected(Sticker sticker) {
                IND_EditActivity.this.currentSticker = sticker;
            }

            // A tap shows the border, icons and brightness panel and hides the speed dial first.
            // The speed dial reappears only if the tapped sticker is found in one of the lists,
            // which also records the index and pendingType for a later speed dial tap.
            public void onStickerClicked(Sticker sticker) {
                IND_StickerView.showIcons = true;
                IND_StickerView.showBorder = true;
                IND_EditActivity.brightnessLayout.setVisibility(View.VISIBLE);
                IND_EditActivity.stickerView.invalidate();
                IND_EditActivity.this.currentSticker = sticker;
                IND_EditActivity.this.speedDialLayout.setVisibility(View.GONE);
                if (IND_EditActivity.selectedEffectType != 0) {
                    for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                        if (EditorData.primaryStickers.get(i).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            IND_EditActivity.this.selectedStickerIndex = i;
                            IND_EditActivity.this.pendingType = 10;
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    for (int j = 0; j < EditorData.secondaryStickers.size(); j++) {
                        if (EditorData.secondaryStickers.get(j).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + j);
                            IND_EditActivity.this.selectedStickerIndex = j;
                            IND_EditActivity.this.pendingType = 20;
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
            }

            // Dragging repeats the tap bookkeeping without updating currentSticker. Both searches
            // break rather than return, so the invalidate at the end always runs.
            public void onStickerDragged(Sticker sticker) {
                IND_StickerView.showIcons = true;
                IND_StickerView.showBorder = true;
                IND_EditActivity.brightnessLayout.setVisibility(View.VISIBLE);
                IND_EditActivity.this.speedDialLayout.setVisibility(View.GONE);
                if (IND_EditActivity.selectedEffectType != 0) {
                    for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                        if (EditorData.primaryStickers.get(i).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            IND_EditActivity.this.selectedStickerIndex = i;
                            IND_EditActivity.this.pendingType = 10;
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    for (int j = 0; j < EditorData.secondaryStickers.size(); j++) {
                        if (EditorData.secondaryStickers.get(j).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + j);
                            IND_EditActivity.this.selectedStickerIndex = j;
                            IND_EditActivity.this.pendingType = 20;
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
                IND_EditActivity.stickerView.invalidate();
            }

            // Zooming follows the drag flow; here the brightness panel is shown after the search
            // instead of before it.
            public void onStickerZoomed(Sticker sticker) {
                IND_StickerView.showIcons = true;
                IND_StickerView.showBorder = true;
                IND_EditActivity.this.speedDialLayout.setVisibility(View.GONE);
                if (IND_EditActivity.selectedEffectType != 0) {
                    for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                        if (EditorData.primaryStickers.get(i).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            IND_EditActivity.this.selectedStickerIndex = i;
                            IND_EditActivity.this.pendingType = 10;
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    for (int j = 0; j < EditorData.secondaryStickers.size(); j++) {
                        if (EditorData.secondaryStickers.get(j).getSticker().equals(IND_EditActivity.stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + j);
                            IND_EditActivity.this.selectedStickerIndex = j;
                            IND_EditActivity.this.pendingType = 20;
                            IND_EditActivity.this.speedDialLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
                IND_EditActivity.brightnessLayout.setVisibility(View.VISIBLE);
                IND_EditActivity.stickerView.invalidate();
            }

            // Add, delete, flip and release need no handling here.
            public void onStickerAdded(Sticker sticker) {}

            public void onStickerDeleted(Sticker sticker) {}

            public void onStickerFlipped(Sticker sticker) {}

            public void onStickerReleased(Sticker sticker) {}
        });

        // The photo chosen on the splash screen becomes the first photo sticker. If wrapping it in
        // a drawable runs out of memory, a half-size copy is shown instead, e.g. 2000x1500 becomes
        // 1000x750, while the full-size bitmap is still passed as the sticker's stored bitmap.
        if (IND_Splash.selectedBitmap != null) {
            BitmapDrawable defaultDrawable;
            try {
                defaultDrawable = new BitmapDrawable(getResources(), IND_Splash.selectedBitmap);
            } catch (OutOfMemoryError e) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(IND_Splash.selectedBitmap,
                        IND_Splash.selectedBitmap.getWidth() / 2,
                        IND_Splash.selectedBitmap.getHeight() / 2, true);
                defaultDrawable = new BitmapDrawable(getResources(), scaledBitmap);
            }
            stickerView.addPhotoSticker(new DrawableSticker(defaultDrawable), IND_Splash.selectedBitmap);
        }

        // Called after the splash photo may have been added. With no current sticker it only shows
        // a toast.
        showBrightnessPanel();
        // The lists are built after the views above are found. populateStickerIds must run before
        // initStickerGrid, because the grid adapter is built over that id list.
        initEffectList();
        initBgList();
        populateStickerIds();
        initStickerGrid();
        // The bar sets the current sticker's alpha directly. With no current sticker the move has
        // no visible effect.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division: opacity is 0 for every progress below 255 and 1 only at 255.
                // For example, progress 128 gives 0. The sticker's alpha is set from the raw
                // progress instead, so the bar's 0–255 range maps straight onto alpha.
                IND_EditActivity.this.opacity = progress / 255;
                if (IND_EditActivity.stickerView.getCurrentSticker() != null) {
                    IND_EditActivity.stickerView.invalidate();
                    IND_EditActivity.stickerView.getCurrentSticker().setAlpha(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        blurLayout = findViewById(R.id.ll_blurbg);
        blurSeekBar = findViewById(R.id.seek_blurbg);
        // Each move replaces the shown background with a blur of backgroundBitmap at the new
        // slider value, so moving back to a low value gives a lightly blurred image again.
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean b) {
                IND_EditActivity.blurRadius = progresValue;
                // Runs on the UI thread for every progress step, so each step pays for a full blur
                // of the background bitmap.
                Bitmap bitmap = IND_EditActivity.this.blurBitmap(IND_EditActivity.this.backgroundBitmap, progresValue);
                IND_EditActivity.this.backgroundView.setImageBitmap(bitmap);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public final void saveImage() {
        // Hide the sticker controls while the frame is captured
        stickerView.setLocked(true);
        // The capture is stored in EditorData before the write, so code outside this class can
        // read the same bitmap. The lock is released in SaveImageTask.onPostExecute.
        EditorData.capturedBitmap = captureLayout(mainFrame);
        new SaveImageTask(EditorData.capturedBitmap).execute();
    }

    /**
     * The camera result returns under request 3, and onActivityResult reads the bitmap from the
     * extras entry "data".
     */
    public final void openCamera() {
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 3);
    }

    /**
     * The slider value is divided by ten with integer division before it reaches the processor.
     * For example, 47 gives radius 4, and any value from 0 to 9 gives radius 0.
     */
    public Bitmap blurBitmap(Bitmap bmp, int radius) {
        BlurProcessor blurProcessor = new BlurProcessor(bmp);
        blurProcessor.setRadius(radius / 10);
        return blurProcessor.getBitmap();
    }

    /**
     * Opens the picture-in-picture editor for the current sticker. pendingType 10 selects
     * primaryStickers and request type 100. Any other value, including the initial 0, selects
     * secondaryStickers and type 200. The result comes back under request 204 and is matched by
     * savedMode.
     */
    public void openPipEditor(Context context) {
        if (selectedEffectType != 0) {
            if (pendingType == 10) {
                Log.e("sizzze", String.valueOf(EditorData.primaryStickers.size()));
                // Precondition: the current sticker is in primaryStickers, because the found index
                // is used unchecked in the get below.
                selectedStickerIndex = -1;
                for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                    if (EditorData.primaryStickers.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                        Log.e("same", "sticker:::" + i);
                        selectedStickerIndex = i;
                        break;
                    }
                }
                // pipBitmap is the bitmap stored in the list, i.e. the sticker's original image,
                // not the drawable currently on screen.
                stickerDrawable = new BitmapDrawable(getResources(), EditorData.primaryStickers.get(selectedStickerIndex).getBitmap());
                pipBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
                if (pipBitmap != null) {
                    EditorData.editMode = 100;
                    Intent intent = new Intent();
                    intent.setClass(context, IND_PipActivity.class);
                    startActivityForResult(intent, 204);
                    return;
                }
                Toast.makeText(this, "Select Sticker", Toast.LENGTH_SHORT).show();
                return;
            }
            // Secondary path, taken for pendingType 20 and for any value other than 10. It has the
            // same precondition, with secondaryStickers.
            selectedStickerIndex = -1;
            for (int i = 0; i < EditorData.secondaryStickers.size(); i++) {
                if (EditorData.secondaryStickers.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                    Log.e("same", "sticker:::" + i);
                    selectedStickerIndex = i;
                    break;
                }
            }
            stickerDrawable = new BitmapDrawable(getResources(), EditorData.secondaryStickers.get(selectedStickerIndex).getBitmap());
            pipBitmap = ((BitmapDrawable) stickerDrawable).getBitmap();
            if (pipBitmap != null) {
                EditorData.editMode = 200;
                Intent intent = new Intent();
                intent.setClass(context, IND_PipActivity.class);
                startActivityForResult(intent, 204);
                return;
            }
            Toast.makeText(this, "Select Sticker", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "Select Shape First", Toast.LENGTH_SHORT).show();
    }

    /**
     * The picked image's URI returns under request 1 and is sent to the cropper.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Inserts the bitmap into the device's media store under the title "Title" and returns the new
     * content URI. The camera path uses this URI as the source for the cropper.
     */
    public Uri saveBitmapToGallery(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }

    /**
     * Height comes before width in the parameters. Example: a 400x300 bitmap with wantedHeight 200
     * and wantedWidth 100 gets scale 0.25 across and about 0.667 down, giving 100x200. The filter
     * flag is false, so scaling is not smoothed.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(((float) wantedWidth) / width, ((float) wantedHeight) / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, false);
    }

    /**
     * Builds a sticker image at the current sticker's size: the photo is drawn first and the frame
     * mask on top of it; drawing the overlay with DST_IN then keeps that result only where the
     * overlay is opaque, scaled by the overlay's alpha. Preconditions: a current sticker exists,
     * and the adapters have decoded overlayBitmap and maskBitmap.
     */
    public final Drawable createBlendedStickerDrawable(Bitmap bitmap) {
        // Overwrites the field with the scaled copy, so the next call scales an already scaled
        // overlay rather than the decoded one.
        overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, stickerView.getCurrentSticker().getWidth(), stickerView.getCurrentSticker().getHeight(), true);
        bitmap = scaleBitmap(bitmap, stickerView.getCurrentSticker().getHeight(), stickerView.getCurrentSticker().getWidth());
        Bitmap scaledMask = scaleBitmap(maskBitmap, stickerView.getCurrentSticker().getHeight(), stickerView.getCurrentSticker().getWidth());
        Bitmap resultBitmap = Bitmap.createBitmap(stickerView.getCurrentSticker().getWidth(), stickerView.getCurrentSticker().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        BitmapDrawable drawable;
        // If wrapping the result runs out of memory, a half-size copy is used, e.g. 600x600
        // becomes 300x300. The sticker view then receives a smaller drawable for the same sticker.
        try {
            drawable = new BitmapDrawable(getResources(), resultBitmap);
        } catch (OutOfMemoryError e) {
            Bitmap resizedOverlay = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.getWidth() / 2, resultBitmap.getHeight() / 2, true);
            drawable = new BitmapDrawable(getResources(), resizedOverlay);
        }
        return drawable;
    }

    /**
     * Same as createBlendedStickerDrawable but without the frame layer: the photo is cut straight
     * to the overlay's opaque area. The frame thumbnail adapter uses this builder.
     */
    public final Drawable createMaskedStickerDrawable(Bitmap bitmap) {
        overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, stickerView.getCurrentSticker().getWidth(), stickerView.getCurrentSticker().getHeight(), true);
        bitmap = scaleBitmap(bitmap, stickerView.getCurrentSticker().getHeight(), stickerView.getCurrentSticker().getWidth());
        Bitmap resultBitmap = Bitmap.createBitmap(stickerView.getCurrentSticker().getWidth(), stickerView.getCurrentSticker().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        BitmapDrawable drawable;
        try {
            drawable = new BitmapDrawable(getResources(), resultBitmap);
        } catch (OutOfMemoryError e) {
            Bitmap resizedOverlay = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.getWidth() / 2, resultBitmap.getHeight() / 2, true);
            drawable = new BitmapDrawable(getResources(), resizedOverlay);
        }
        return drawable;
    }

    /**
     * Options are matched by their text, so changing a label here also changes which branch runs.
     * The camera and picker results both end in startCropImage through onActivityResult.
     */
    public final void showImageSourceDialog() {
        CharSequence[] options = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    IND_EditActivity.this.pendingAction = "Take Photo";
                    IND_EditActivity.launchCamera(IND_EditActivity.this);
                } else if (options[item].equals("Choose from Library")) {
                    IND_EditActivity.this.pendingAction = "Take Photo";
                    IND_EditActivity.this.pickImage();
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * List order defines grid order: the grid's tap position indexes this list directly, so
     * position 0 adds the first id.
     */
    public final void populateStickerIds() {
        stickerDrawableIds.add(R.drawable.ind_stick1);
        stickerDrawableIds.add(R.drawable.ind_stick2);
        stickerDrawableIds.add(R.drawable.ind_stick3);
        stickerDrawableIds.add(R.drawable.ind_stick4);
        stickerDrawableIds.add(R.drawable.ind_stick5);
        stickerDrawableIds.add(R.drawable.ind_stick6);
        stickerDrawableIds.add(R.drawable.ind_stick7);
        stickerDrawableIds.add(R.drawable.ind_stick8);
        stickerDrawableIds.add(R.drawable.ind_stick9);
        stickerDrawableIds.add(R.drawable.ind_stick10);
        stickerDrawableIds.add(R.drawable.ind_stick11);
        stickerDrawableIds.add(R.drawable.ind_stick12);
        stickerDrawableIds.add(R.drawable.ind_stick13);
        stickerDrawableIds.add(R.drawable.ind_stick14);
        stickerDrawableIds.add(R.drawable.ind_stick15);
        stickerDrawableIds.add(R.drawable.ind_stick16);
        stickerDrawableIds.add(R.drawable.ind_stick17);
        stickerDrawableIds.add(R.drawable.ind_stick18);
        stickerDrawableIds.add(R.drawable.ind_stick19);
        stickerDrawableIds.add(R.drawable.ind_stick20);
        stickerDrawableIds.add(R.drawable.ind_stick21);
        stickerDrawableIds.add(R.drawable.ind_stick22);
        stickerDrawableIds.add(R.drawable.ind_stick23);
        stickerDrawableIds.add(R.drawable.ind_stick24);
        stickerDrawableIds.add(R.drawable.ind_stick25);
    }

    public final void initEffectList() {
        // One icon per filter, 19 entries for positions 0–18. A new filter case needs another icon
        // entry here to become tappable. Position 0 removes the filter.
        for (int i = 0; i < 19; i++) {
            effectIcons.add(R.drawable.ind_icon);
        }
        effectsAdapter = new EffectAdapter(this, effectIcons);
        effectListView.setAdapter(effectsAdapter);
        effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is updated before the filter runs. Every filter acts on
                // backgroundView only, never on the stickers.
                IND_EditActivity.this.effectsAdapter.setSelectedPosition(position);
                IND_EditActivity.this.effectsAdapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        ImageFilters.clearFilter(IND_EditActivity.this.backgroundView);
                        return;
                    case 1:
                        ImageFilters.applyGrayscale(IND_EditActivity.this.backgroundView);
                        return;
                    case 2:
                        ImageFilters.applySepia(IND_EditActivity.this.backgroundView);
                        return;
                    case 3:
                        ImageFilters.applyInvert(IND_EditActivity.this.backgroundView);
                        return;
                    case 4:
                        ImageFilters.applyWarm(IND_EditActivity.this.backgroundView);
                        return;
                    case 5:
                        ImageFilters.applyCool(IND_EditActivity.this.backgroundView);
                        return;
                    case 6:
                        ImageFilters.applyVintage(IND_EditActivity.this.backgroundView);
                        return;
                    case 7:
                        ImageFilters.applyFade(IND_EditActivity.this.backgroundView);
                        return;
                    case 8:
                        ImageFilters.applyContrast(IND_EditActivity.this.backgroundView);
                        return;
                    case 9:
                        ImageFilters.applyBright(IND_EditActivity.this.backgroundView);
                        return;
                    case 10:
                        ImageFilters.applyRed(IND_EditActivity.this.backgroundView);
                        return;
                    case 11:
                        ImageFilters.applyGreen(IND_EditActivity.this.backgroundView);
                        return;
                    case 12:
                        ImageFilters.applyBlue(IND_EditActivity.this.backgroundView);
                        return;
                    case 13:
                        ImageFilters.applyYellow(IND_EditActivity.this.backgroundView);
                        return;
                    case 14:
                        ImageFilters.applyCyan(IND_EditActivity.this.backgroundView);
                        return;
                    case 15:
                        ImageFilters.applyMagenta(IND_EditActivity.this.backgroundView);
                        return;
                    case 16:
                        ImageFilters.applyPurple(IND_EditActivity.this.backgroundView);
                        return;
                    case 17:
                        ImageFilters.applyOrange(IND_EditActivity.this.backgroundView);
                        return;
                    case 18:
                        ImageFilters.applyPink(IND_EditActivity.this.backgroundView);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * One position indexes both the thumbnail array shown by the adapter and
     * EditorData.backgrounds, so the two arrays must stay aligned and backgrounds must be at least
     * as long. backgroundBitmap is replaced as well, so later blurs start from the new background.
     */
    public void initBgList() {
        bgAdapter = new BackgroundAdapter(EditorData.backgroundThumbs, this);
        bgList.setAdapter(bgAdapter);
        bgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IND_EditActivity.this.bgAdapter.setSelectedPosition(position);
                IND_EditActivity.this.bgAdapter.notifyDataSetChanged();
                IND_EditActivity.this.backgroundView.setImageResource(EditorData.backgrounds[position]);
                IND_EditActivity.this.backgroundBitmap = BitmapFactory.decodeResource(IND_EditActivity.this.getResources(), EditorData.backgrounds[position]);
            }
        });
    }

    /**
     * With a current sticker the panel always ends up visible: it is hidden and then shown again
     * when already visible, and shown when not.
     */
    public void showBrightnessPanel() {
        if (stickerView.getCurrentSticker() == null) {
            Toast.makeText(getApplicationContext(), "Please Add Sticker..", Toast.LENGTH_SHORT).show();
            return;
        } else if (brightnessLayout.getVisibility() == View.VISIBLE) {
            brightnessLayout.setVisibility(View.GONE);
        }
        brightnessLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Grid taps add a plain sticker with addSticker, not the addPhotoSticker call used for photos,
     * and pass no source bitmap.
     */
    public void initStickerGrid() {
        stickerGridAdapter = new StickerGridAdapter(getApplicationContext(), stickerDrawableIds);
        GridView stickerGrid = findViewById(R.id.gridStickerList);
        stickerGrid.setAdapter(stickerGridAdapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Drawable stickerDrawable = IND_EditActivity.this.getResources().getDrawable(IND_EditActivity.this.stickerDrawableIds.get(position));
                IND_EditActivity.stickerView.addSticker(new DrawableSticker(stickerDrawable));
            }
        });
    }

    /**
     * Crops to a fixed 1:1 aspect with guidelines shown. The result returns under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled after the switch in
     * onActivityResult.
     */
    public final void startCropImage(Uri imageUri) {
        Log.e("hello", "startCropImage");
        this.imageUri = imageUri;
        Log.e("hello", String.valueOf(imageUri));
        CropImage.activity(this.imageUri).setAspectRatio(1, 1).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    /**
     * Successful results for requests 1, 3, 105 and 204 return from inside the switch. Any other
     * request code, including the cropper's, falls through to the crop check at the end, which
     * handles its own success and error codes.
     */
    @SuppressLint("ResourceAsColor")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo;
        Drawable drawable;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 is also used when the share screen is started, so a result can arrive
                // without a picked image. Any exception here, for example from null data, is
                // logged and the result is ignored.
                case 1: {
                    try {
                        Log.e("hello", "try");
                        this.imageUri = data.getData();
                        startCropImage(this.imageUri);
                        return;
                    } catch (Exception e) {
                        Log.e("hello", "catch");
                        return;
                    }
                }
                case 3: {
                    // The camera returns a bitmap in the extras under "data". It is saved to the
                    // gallery first, because the cropper needs a URI.
                    photo = (Bitmap) data.getExtras().get("data");
                    Uri savedImageUri = saveBitmapToGallery(getApplicationContext(), photo);
                    this.imageUri = savedImageUri;
                    startCropImage(savedImageUri);
                    return;
                }
                // The text screen leaves its rendered bitmap in a static field. It is added as an
                // ordinary sticker only when present.
                case 105: {
                    if (IND_TextActivity.resultBitmap != null) {
                        drawable = new BitmapDrawable(getResources(), IND_TextActivity.resultBitmap);
                        stickerView.addSticker(new DrawableSticker(drawable));
                    }
                    return;
                }
                case 204: {
                    // savedMode tells which list the edited sticker came from: 100 for
                    // primaryStickers, 200 for secondaryStickers. The sticker at the same index is
                    // swapped for the edited image, and its stored bitmap is kept as the original.
                    if (EditorData.savedMode == 100) {
                        selectedStickerIndex = -1;
                        for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                            if (EditorData.primaryStickers.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                                Log.e("same", "sticker:::" + i);
                                selectedStickerIndex = i;
                                break;
                            }
                        }
                        // The current sticker's drawable becomes the editor's saved bitmap, while
                        // the list's stored bitmap at that index is passed as the sticker's
                        // bitmap. A later shape or frame then starts from the stored bitmap again.
                        stickerDrawable = new BitmapDrawable(IND_PipActivity.savedBitmap);
                        stickerView.replaceSticker(new DrawableSticker(stickerDrawable), EditorData.primaryStickers.get(selectedStickerIndex).getBitmap(), selectedStickerIndex);
                        return;
                    } else if (EditorData.savedMode == 200) {
                        selectedStickerIndex = -1;
                        for (int i = 0; i < EditorData.secondaryStickers.size(); i++) {
                            if (EditorData.secondaryStickers.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                                Log.e("same33333", "sticker3333:::" + i);
                                selectedStickerIndex = i;
                                break;
                            }
                        }
                        stickerDrawable = new BitmapDrawable(IND_PipActivity.savedBitmap);
                        stickerView.replaceSticker(new DrawableSticker(stickerDrawable), EditorData.secondaryStickers.get(selectedStickerIndex).getBitmap(), selectedStickerIndex);
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
        // Runs for any result code, so a cancelled or failed crop is also checked here.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped file is decoded from its file path, which is resolved through the
                // media store.
                photo = BitmapFactory.decodeFile(getRealPathFromUri(result.getUri()));
                drawable = new BitmapDrawable(photo);
                // A freshly added photo has no shape yet, so the picture-in-picture editor stays
                // closed until one is applied.
                selectedEffectType = 0;
                stickerView.addPhotoSticker(new DrawableSticker(drawable), photo);
                return;
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
                return;
            } else {
                return;
            }
        }
    }

    public String getRealPathFromUri(Uri contentUri) {
        // Reads the image's file path column. With no cursor, the URI's own path is returned.
        // Precondition: the query yields at least one row.
        Cursor cursor = getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        String realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return realPath;
    }

    /**
     * Draws the frame and all its children at their current size into a new bitmap. The frame must
     * already be laid out, because Bitmap.createBitmap rejects a width or height of 0.
     */
    public final Bitmap captureLayout(FrameLayout frame) {
        Bitmap screenshot = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(screenshot));
        return screenshot;
    }

    /**
     * Static entry point that the dialog's listener uses to reach openCamera.
     */
    public static void launchCamera(IND_EditActivity activity) {
        activity.openCamera();
    }

    /**
     * Most cases hide the other panels before showing their own, so opening a panel closes the
     * rest. Buttons that need a current sticker or a bitmap background show a toast instead of
     * their panel.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Resets selectedEffectType before the image source dialog opens.
            case R.id.gallary: {
                closeLayout.setVisibility(View.GONE);
                shapeRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                selectedEffectType = 0;
                showImageSourceDialog();
            }
            break;
            case R.id.iv_backg: {
                stickerRecycler.setVisibility(View.GONE);
                closeLayout.setVisibility(View.VISIBLE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                shapeRecycler.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                // setAnimation, unlike startAnimation, attaches the enter animation to be played
                // when the view next draws, which the following visibility change triggers.
                bgLayout.setAnimation(enterAnimation);
                bgLayout.setVisibility(View.VISIBLE);
            }
            break;
            // The adapter is rebuilt with shape frames in mode 2 on every tap, because the letter
            // button may have left the letter adapter in this recycler.
            case R.id.iv_shape: {
                shapeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                shapeAdapter = new ShapeAdapter(IND_EditActivity.this, EditorData.shapeFrames, 2);
                shapeRecycler.setAdapter(shapeAdapter);
                stickerRecycler.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                // The enter animation starts even when the panel then stays hidden because no
                // sticker is selected.
                shapeRecycler.startAnimation(enterAnimation);
                if (stickerView.getCurrentSticker() != null) {
                    shapeRecycler.setVisibility(View.VISIBLE);
                    closeLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(IND_EditActivity.this, "Select Sticker First", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Opens the frame thumbnails, which are handled by StickerAdapter and cut the photo
            // without a frame layer.
            case R.id.iv_shape2: {
                shapeRecycler.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                if (stickerView.getCurrentSticker() != null) {
                    closeLayout.setVisibility(View.VISIBLE);
                    stickerRecycler.startAnimation(enterAnimation);
                    stickerRecycler.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(IND_EditActivity.this, "Select Sticker First", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Same recycler as the shape button, now filled with letter masks in mode 3, so taps
            // use the letter mask and frame arrays.
            case R.id.iv_abc: {
                shapeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                shapeAdapter = new ShapeAdapter(IND_EditActivity.this, EditorData.letterMasks, 3);
                shapeRecycler.setAdapter(shapeAdapter);
                stickerRecycler.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                shapeRecycler.startAnimation(enterAnimation);
                if (stickerView.getCurrentSticker() != null) {
                    shapeRecycler.setVisibility(View.VISIBLE);
                    closeLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(IND_EditActivity.this, "Select Sticker First", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Shows the sticker grid together with the second close button, which is the one that
            // can hide it again.
            case R.id.iv_sticker: {
                closeLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                shapeRecycler.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                stickerLayout.startAnimation(enterAnimation);
                stickerLayout.setVisibility(View.VISIBLE);
                closeLayout1.setVisibility(View.VISIBLE);
            }
            break;
            // Opens the color grid; each cell's tap replaces the background image with a plain
            // color.
            case R.id.iv_color: {
                closeLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                shapeRecycler.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                colorGrid.setAnimation(enterAnimation);
                colorGrid.setVisibility(View.VISIBLE);
                closeLayout1.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.iv_blur: {
                stickerRecycler.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                shapeRecycler.setVisibility(View.GONE);
                // Blur needs a bitmap background to work on, so it is refused after a color pick.
                if (isImageViewEmpty(backgroundView)) {
                    Toast.makeText(IND_EditActivity.this, "Set Background First", Toast.LENGTH_SHORT).show();
                } else {
                    closeLayout.setVisibility(View.VISIBLE);
                    blurLayout.startAnimation(enterAnimation);
                    blurLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.iv_filter: {
                stickerRecycler.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                shapeRecycler.setVisibility(View.GONE);
                // Filters also act on the background bitmap, so they share the blur check.
                if (isImageViewEmpty(backgroundView)) {
                    Toast.makeText(IND_EditActivity.this, "Set Background First", Toast.LENGTH_SHORT).show();
                } else {
                    closeLayout.setVisibility(View.VISIBLE);
                    effectLayout.setAnimation(enterAnimation);
                    effectLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Closes every panel and then starts the save.
            case R.id.iv_save: {
                closeLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                shapeRecycler.setVisibility(View.GONE);
                saveImage();
            }
            break;
            case R.id.iv_text: {
                closeLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                closeLayout1.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                shapeRecycler.setVisibility(View.GONE);
                // The text screen opens under request 105 either right away or when an ad is
                // closed or finishes. The Unity Ads placement is checked first and the Appnext
                // interstitial second.
                if (UnityAds.isReady(this.getString(R.string.interstitial))) {
                    UnityAds.show(this, this.getString(R.string.interstitial));
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.showAd();
                    interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                        public void onAdClosed() {
                            IND_EditActivity.this.startActivityForResult(new Intent(IND_EditActivity.this, IND_TextActivity.class), 105);
                        }
                    });
                } else {
                    startActivityForResult(new Intent(this, IND_TextActivity.class), 105);
                }
                // The listener is registered after the show call, on every text tap. Only
                // onUnityAdsFinish acts, starting the text screen; errors and clicks do nothing.
                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    public void onUnityAdsStart(String placement) {
                    }

                    public void onUnityAdsReady(String placement) {
                    }

                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
                        IND_EditActivity.this.startActivityForResult(new Intent(IND_EditActivity.this, IND_TextActivity.class), 105);
                    }
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                    }
                    public void onUnityAdsClick(String s) {

                    }
                });
            }
            break;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ind_activity_edit);
        // Both ads are requested at startup, so they may be ready by the time the text button is
        // tapped.
        UnityAds.load(getString(R.string.interstitial));
        interstitialAd = new Interstitial(this, getResources().getString(R.string.placement_id_appnext));
        interstitialAd.loadAd();
        // initViews depends on the layout set above for every findViewById.
        initViews();
    }

    /**
     * One cell per entry in EditorData.colors. Each cell's tag holds its position, and its own
     * click listener reads that tag back.
     */
    public class ColorAdapter extends BaseAdapter {

        public ImageView img_right;
        public Context mContext;

        public ColorAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return EditorData.colors.length;
        }

        public Object getItem(int position) {
            return EditorData.colors[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.ind_single_color_item, null);
            ImageView img_color_box = view.findViewById(R.id.img_color_box);
            img_color_box.setBackgroundColor(EditorData.colors[position]);
            img_color_box.setTag(position);
            img_color_box.setOnClickListener(new ColorClickListener());
            img_right = view.findViewById(R.id.right);
            // Only the cell at selectedColorIndex shows the tick. img_right is overwritten on each
            // getView, so it refers to the last cell built.
            if (selectedColorIndex == position) {
                img_right.setVisibility(View.VISIBLE);
            } else {
                img_right.setVisibility(View.GONE);
            }
            return view;

        }

        /**
         * The tag is parsed back into the color's position.
         */
        public class ColorClickListener implements View.OnClickListener {

            public void onClick(View v) {
                int color_position = Integer.parseInt(v.getTag().toString());
                // The image bitmap is cleared so the background color shows through. From then on
                // isImageViewEmpty returns true, so blur and filter stay refused until a
                // background is picked. notifyDataSetChanged moves the tick.
                backgroundView.setImageBitmap(null);
                backgroundView.setBackgroundColor(EditorData.colors[color_position]);
                selectedColorIndex = color_position;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes the captured frame to a PNG in a folder named after the app, under external storage,
     * off the UI thread. onPreExecute blocks the screen with a dialog that cannot be cancelled
     * until onPostExecute dismisses it.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;
        public Bitmap source;

        protected void onPreExecute() {
            progressDialog = new ProgressDialog(IND_EditActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * The bitmap to write is passed in here, and execute takes no file arguments.
         */
        public SaveImageTask(Bitmap source) {
            this.source = source;
        }

        protected File doInBackground(File... files) {
            // mkdirs' result is not checked. If the folder cannot be created, the stream below
            // fails and the task returns null.
            File sdCard = Environment.getExternalStorageDirectory();
            File file = new File(sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
            file.mkdirs();
            // The name follows the pattern yyyyMMdd_HHmmss plus .png, so two saves within the same
            // second write to the same file.
            String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File mImageFile = new File(file, imageFileName);
            // savedPath and savedFilePath hold the same location, built in two ways, and both are
            // set before the write succeeds.
            EditorData.savedPath = sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + imageFileName;
            EditorData.savedFilePath = mImageFile.getAbsolutePath();
            // A write error is printed and gives null, so no scan or share screen follows.
            try (FileOutputStream fos = new FileOutputStream(mImageFile)) {
                source.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return mImageFile;
        }

        /**
         * The sticker view is unlocked on both success and failure. On success the file is given
         * to the media scanner so the gallery can list it, and the share screen opens under
         * request 1, which onActivityResult's request 1 branch also receives.
         */
        protected void onPostExecute(File pictureFile) {
            progressDialog.dismiss();
            stickerView.setLocked(false);
            if (pictureFile == null) {
                Toast.makeText(IND_EditActivity.this, "Image Not Saved", Toast.LENGTH_SHORT).show();
                return;
            }
            MediaScannerConnection.scanFile(IND_EditActivity.this, new String[]{pictureFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            startActivityForResult(new Intent(IND_EditActivity.this, IND_ShareActivity.class), 1);
        }
    }

    /**
     * Frame thumbnails for the second shape button. Position 0 restores the sticker's stored
     * original; any other position cuts it with EditorData.frameMasks at that position through
     * createMaskedStickerDrawable.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ThumbHolder> {
        int[] thumbIds;
        private Drawable thumbDrawable;
        private int selectedIndex = -1;

        public StickerAdapter(Context context, int[] thumbIds, int spanCount) {
            this.thumbIds = thumbIds;
        }

        public StickerAdapter.ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ind_sub_sticker_imge_raw, parent, false));
        }

        /**
         * On each tap, both lists are searched for the current sticker. A match in the secondary
         * list is found last and sets isSecondarySticker to true, so it wins. If neither list
         * matches, selectedIndex stays -1, nothing is replaced, and the static flag keeps its
         * previous value.
         */
        public void onBindViewHolder(StickerAdapter.ThumbHolder holder, final int position) {
            holder.thumbView.setImageResource(thumbIds[position]);
            holder.thumbView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    EditorData.frameMode = 100;
                    for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                        if (EditorData.primaryStickers.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            selectedIndex = i;
                            EditorData.isSecondarySticker = false;
                            break;
                        }
                    }
                    for (int i = 0; i < EditorData.secondaryStickers.size(); i++) {
                        if (EditorData.secondaryStickers.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            selectedIndex = i;
                            EditorData.isSecondarySticker = true;
                            break;
                        }
                    }
                    if (EditorData.isSecondarySticker) {
                        if (selectedIndex != -1) {
                            // Position 0 uses the stored bitmap as it is, with a half-size copy if
                            // wrapping it runs out of memory.
                            if (position == 0) {
                                try {
                                    thumbDrawable = new BitmapDrawable(getResources(), EditorData.secondaryStickers.get(selectedIndex).getBitmap());
                                } catch (OutOfMemoryError e) {
                                    Bitmap bitmap = Bitmap.createScaledBitmap(EditorData.secondaryStickers.get(selectedIndex).getBitmap(), EditorData.secondaryStickers.get(selectedIndex).getBitmap().getWidth() / 2, EditorData.secondaryStickers.get(selectedIndex).getBitmap().getHeight() / 2, true);
                                    thumbDrawable = new BitmapDrawable(getResources(), bitmap);
                                }
                            } else {
                                // Storing the tapped position in selectedEffectType makes it
                                // nonzero, which lets the sticker listeners and openPipEditor act
                                // on this sticker.
                                IND_EditActivity.overlayAlpha = 0;
                                overlayBitmap = BitmapFactory.decodeResource(getResources(), EditorData.frameMasks[position]);
                                IND_EditActivity.selectedEffectType = position;
                                thumbDrawable = IND_EditActivity.this.createMaskedStickerDrawable(EditorData.secondaryStickers.get(selectedIndex).getBitmap());
                            }
                            // The list's original bitmap is passed along with the new drawable, so
                            // the next frame or shape is cut from the original, not from this
                            // result.
                            stickerView.replaceSticker(new DrawableSticker(thumbDrawable), EditorData.secondaryStickers.get(selectedIndex).getBitmap(), selectedIndex);
                        }
                        // Reset after every tap, so a tap that finds no sticker cannot reuse the
                        // previous index.
                        selectedIndex = -1;
                        return;
                    }
                    Log.e("match", "" + selectedIndex);
                    if (selectedIndex != -1) {
                        if (position == 0) {
                            try {
                                thumbDrawable = new BitmapDrawable(getResources(), EditorData.primaryStickers.get(selectedIndex).getBitmap());
                            } catch (OutOfMemoryError e2) {
                                Bitmap bitmap2 = Bitmap.createScaledBitmap(EditorData.primaryStickers.get(selectedIndex).getBitmap(), EditorData.primaryStickers.get(selectedIndex).getBitmap().getWidth() / 2, EditorData.primaryStickers.get(selectedIndex).getBitmap().getHeight() / 2, true);
                                thumbDrawable = new BitmapDrawable(getResources(), bitmap2);
                            }
                        } else {
                            IND_EditActivity.overlayAlpha = 0;
                            overlayBitmap = BitmapFactory.decodeResource(getResources(), EditorData.frameMasks[position]);
                            IND_EditActivity.selectedEffectType = position;
                            thumbDrawable = IND_EditActivity.this.createMaskedStickerDrawable(EditorData.primaryStickers.get(selectedIndex).getBitmap());
                        }
                        stickerView.replaceSticker(new DrawableSticker(thumbDrawable), EditorData.primaryStickers.get(selectedIndex).getBitmap(), selectedIndex);
                    }
                    selectedIndex = -1;
                }
            });
        }

        /**
         * Count comes from shapeFrames, not from thumbIds, so the thumbnail and frameMasks arrays
         * must be at least that long.
         */
        public int getItemCount() {
            if (EditorData.shapeFrames != null) {
                return EditorData.shapeFrames.length;
            }
            return 0;
        }

        public class ThumbHolder extends RecyclerView.ViewHolder {
            public LinearLayout borderLayout;
            public ImageView thumbView;

            public ThumbHolder(View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.ivpip_tiny);
                borderLayout = itemView.findViewById(R.id.ll_border);
            }
        }
    }

    /**
     * Mode 2 uses shapeMasks as the overlay and shapeFrames as the frame layer; mode 3 uses
     * letterMasks and letterFrames. Both go through createBlendedStickerDrawable. Position 0
     * restores the original in either mode.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {
        public Context context;
        private Drawable thumbDrawable;
        private int selectedIndex = -1;
        private int[] shapeIds;

        private int mode;

        public ShapeAdapter(Context context, int[] shapeIds, int mode) {
            this.shapeIds = shapeIds;
            this.mode = mode;
            this.context = context;
        }

        public ShapeAdapter.ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShapeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ind_sub_sticker_imge_raw, parent, false));
        }

        public void onBindViewHolder(ShapeAdapter.ShapeHolder holder, final int position) {
            holder.thumbView.setImageResource(shapeIds[position]);
            // In letter mode, position 0 shows the "none" icon with no tint, and every other
            // thumbnail is tinted with the accent color using SRC_IN.
            if (mode == 3) {
                if (position == 0) {
                    Log.e("pos", String.valueOf(position));
                    holder.thumbView.setImageResource(R.drawable.ind_none);
                    holder.thumbView.setColorFilter(null);
                } else {
                    for (int i = 1; i <= shapeIds.length; i++) {
                        Log.e("pos", String.valueOf(i));
                        holder.thumbView.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    }
                }
            }
            holder.thumbView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Same lookup as in StickerAdapter: a secondary match overrides a primary one,
                    // and no match leaves selectedIndex at -1 so nothing is replaced.
                    for (int i = 0; i < EditorData.primaryStickers.size(); i++) {
                        if (EditorData.primaryStickers.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            selectedIndex = i;
                            EditorData.isSecondarySticker = false;
                            break;
                        }
                    }
                    for (int i = 0; i < EditorData.secondaryStickers.size(); i++) {
                        if (EditorData.secondaryStickers.get(i).getSticker().equals(stickerView.getCurrentSticker())) {
                            Log.e("same", "sticker:::" + i);
                            selectedIndex = i;
                            EditorData.isSecondarySticker = true;
                            break;
                        }
                    }
                    if (EditorData.isSecondarySticker) {
                        if (selectedIndex != -1) {
                            if (position == 0) {
                                try {
                                    thumbDrawable = new BitmapDrawable(getResources(), EditorData.secondaryStickers.get(selectedIndex).getBitmap());
                                } catch (OutOfMemoryError e) {
                                    Bitmap bitmap = Bitmap.createScaledBitmap(EditorData.secondaryStickers.get(selectedIndex).getBitmap(), EditorData.secondaryStickers.get(selectedIndex).getBitmap().getWidth() / 2, EditorData.secondaryStickers.get(selectedIndex).getBitmap().getHeight() / 2, true);
                                    thumbDrawable = new BitmapDrawable(getResources(), bitmap);
                                }
                            } else {
                                // overlayAlpha is 100 for letters and 0 for shapes. Both mask and
                                // frame are decoded from the arrays at the tapped position, so
                                // each mode's pair of arrays must stay aligned.
                                if (mode == 3) {
                                    IND_EditActivity.overlayAlpha = 100;
                                    overlayBitmap = BitmapFactory.decodeResource(getResources(), EditorData.letterMasks[position]);
                                    maskBitmap = BitmapFactory.decodeResource(getResources(), EditorData.letterFrames[position]);
                                } else {
                                    IND_EditActivity.overlayAlpha = 0;
                                    overlayBitmap = BitmapFactory.decodeResource(getResources(), EditorData.shapeMasks[position]);
                                    maskBitmap = BitmapFactory.decodeResource(getResources(), EditorData.shapeFrames[position]);
                                }
                                // As in the frame adapter, a nonzero position here enables the
                                // picture-in-picture editor for this sticker.
                                IND_EditActivity.selectedEffectType = position;
                                thumbDrawable = IND_EditActivity.this.createBlendedStickerDrawable(EditorData.secondaryStickers.get(selectedIndex).getBitmap());
                            }
                            // The secondary list's original bitmap travels with the new drawable,
                            // keeping later edits based on the original.
                            stickerView.replaceSticker(new DrawableSticker(thumbDrawable), EditorData.secondaryStickers.get(selectedIndex).getBitmap(), selectedIndex);
                        }
                        selectedIndex = -1;
                        return;
                    }
                    Log.e("match", "" + selectedIndex);
                    if (selectedIndex != -1) {
                        if (position == 0) {
                            try {
                                thumbDrawable = new BitmapDrawable(getResources(), EditorData.primaryStickers.get(selectedIndex).getBitmap());
                            } catch (OutOfMemoryError e2) {
                                Bitmap bitmap2 = Bitmap.createScaledBitmap(EditorData.primaryStickers.get(selectedIndex).getBitmap(), EditorData.primaryStickers.get(selectedIndex).getBitmap().getWidth() / 2, EditorData.primaryStickers.get(selectedIndex).getBitmap().getHeight() / 2, true);
                                thumbDrawable = new BitmapDrawable(getResources(), bitmap2);
                            }
                        } else {
                            // The primary path repeats the mode choice: letter arrays for mode 3,
                            // shape arrays otherwise.
                            if (mode == 3) {
                                IND_EditActivity.overlayAlpha = 100;
                                overlayBitmap = BitmapFactory.decodeResource(getResources(), EditorData.letterMasks[position]);
                                maskBitmap = BitmapFactory.decodeResource(getResources(), EditorData.letterFrames[position]);
                            } else {
                                IND_EditActivity.overlayAlpha = 0;
                                overlayBitmap = BitmapFactory.decodeResource(getResources(), EditorData.shapeMasks[position]);
                                maskBitmap = BitmapFactory.decodeResource(getResources(), EditorData.shapeFrames[position]);
                            }
                            IND_EditActivity.selectedEffectType = position;
                            thumbDrawable = IND_EditActivity.this.createBlendedStickerDrawable(EditorData.primaryStickers.get(selectedIndex).getBitmap());
                        }
                        stickerView.replaceSticker(new DrawableSticker(thumbDrawable), EditorData.primaryStickers.get(selectedIndex).getBitmap(), selectedIndex);
                    }
                    selectedIndex = -1;
                }
            });
        }

        /**
         * Count comes from shapeFrames in both modes, so letterMasks and letterFrames must be at
         * least that long when the adapter shows letters.
         */
        public int getItemCount() {
            if (EditorData.shapeFrames != null) {
                return EditorData.shapeFrames.length;
            }
            return 0;
        }

        /**
         * Both holders inflate the same row layout and use its thumbnail image.
         */
        public class ShapeHolder extends RecyclerView.ViewHolder {
            public LinearLayout borderLayout;
            public ImageView thumbView;

            public ShapeHolder(View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.ivpip_tiny);
                borderLayout = itemView.findViewById(R.id.ll_border);
            }
        }
    }
}
