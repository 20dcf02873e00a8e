/*
 * Collects text from a dialog, styles it in a TextView and hands back a cropped image of the
 * result. onCreate binds the views, opens the text dialog and attaches the seek-bar and texture
 * listeners. The dialog's done button copies the typed text into textView. Toolbar clicks go
 * through onClick, which hides the other panels and opens one of them: colors, fonts, textures or
 * shadow. The grid and seek-bar listeners then change textView directly. The color grid serves
 * both text and shadow, depending on colorTarget. The shadow color listener and the shadow seek
 * listener share shadowColor. Pressing ivDone renders and trims the view into the static
 * resultBitmap, sets RESULT_OK and finishes.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.EditorData;
import unnamed.FontAdapter;
import unnamed.TextureAdapter;

public class IND_TextActivity extends Activity implements OnClickListener {
    /**
     * Set by the ivDone branch of onClick on every successful press, or left null when the render
     * is empty. Because it is static, it stays reachable after this activity finishes.
     */
    public static Bitmap resultBitmap;
    public LinearLayout clearTextButton;
    public LinearLayout doneButton;
    public Animation enterAnimation;
    public ColorAdapter colorAdapter;
    public GridView colorGrid;
    /**
     * 100 sends color-grid clicks to the shadow. Any other value, such as the 0 set by the text
     * color button, sends them to the text color.
     */
    public int colorTarget = 0;
    public Dialog dialog;
    public EditText editText;
    public ArrayList<String> fontPaths;
    public FontAdapter fontAdapter;
    public GridView fontGrid;
    public LinearLayout fontButton;
    public boolean isTextColorMode = false;
    /**
     * The last clicked color index, shared by text and shadow picks. It starts at 0, so the first
     * swatch shows the checkmark before any pick.
     */
    public int selectedColorIndex;
    public LinearLayout shadowButton;
    public LinearLayout shadowContainer;
    public ImageView shadowColorButton;
    /**
     * Starts as 0, a fully transparent color, so moving the shadow seek bar before a shadow color
     * is picked draws an invisible shadow.
     */
    public int shadowColor;
    public SeekBar opacitySeekBar;
    public SeekBar shadowSeekBar;
    public SeekBar sizeSeekBar;
    public TextView textView;
    public ImageView enterTextDoneButton;
    public LinearLayout textColorButton;
    public LinearLayout textureButton;
    public GridView textureGrid;
    public TextureAdapter textureAdapter;
    public ArrayList<String> texturePaths;

    /**
     * Builds one swatch per entry in EditorData.colors. Each swatch carries its own position as a
     * view tag, which ColorClicked reads back.
     */
    public class ColorAdapter extends BaseAdapter {
        public Context context;
        public ImageView imgSelect;

        public class ColorClicked implements OnClickListener {
            public void onClick(View view) {
                // getView stores the position as a boxed Integer tag, and converting it to text
                // and parsing it back recovers the index.
                int position = Integer.parseInt(view.getTag().toString());
                // colorTarget 100 means the shadow color is being picked
                if (IND_TextActivity.this.colorTarget == 100) {
                    // The shadow is redrawn at once with the seek bar's radius and the new color.
                    IND_TextActivity.this.shadowColor = EditorData.colors[position];
                    IND_TextActivity.this.textView.setShadowLayer(IND_TextActivity.this.shadowSeekBar.getProgress(), -1.0f, 1.0f, IND_TextActivity.this.shadowColor);
                } else {
                    IND_TextActivity.this.textView.setTextColor(EditorData.colors[position]);
                    IND_TextActivity.this.isTextColorMode = false;
                }
                IND_TextActivity.this.selectedColorIndex = position;
                // Rebuilding every cell moves the checkmark to the newly selected index.
                ColorAdapter.this.notifyDataSetChanged();
            }
        }

        public ColorAdapter(Context context) {
            this.context = context;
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
            // A new cell is inflated on every call and convertView is never reused.
            View v = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ind_single_color_item, null);
            ImageView imageView = v.findViewById(R.id.img_color_box);
            imageView.setBackgroundColor(EditorData.colors[position]);
            imageView.setTag(position);
            imageView.setOnClickListener(new ColorClicked());
            // This field is overwritten by every getView call, so it only ever refers to the mark
            // of the most recently built cell.
            this.imgSelect = v.findViewById(R.id.right);
            if (IND_TextActivity.this.selectedColorIndex == position) {
                this.imgSelect.setVisibility(View.VISIBLE);
            } else {
                this.imgSelect.setVisibility(View.GONE);
            }
            return v;
        }
    }

    public class FontItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked position indexes fontPaths. This matches the grid because showFontPicker
            // builds FontAdapter from that same list.
            IND_TextActivity.this.textView.setTypeface(Typeface.createFromAsset(IND_TextActivity.this.getAssets(), IND_TextActivity.this.fontPaths.get(position)));
        }
    }

    public class OpacitySeekListener implements OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is scaled into the 0 to 1 alpha range. For example, 255 is opaque, 128
            // gives about 0.5 and 0 hides the text.
            IND_TextActivity.this.textView.setAlpha(progress / 255.0f);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class ShadowSeekListener implements OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The shadow uses the radius from the seek bar, a fixed offset of (-1, 1) and the
            // picked shadowColor. A radius of 0 removes the shadow.
            IND_TextActivity.this.textView.setShadowLayer(progress, -1.0f, 1.0f, IND_TextActivity.this.shadowColor);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class SizeSeekListener implements OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The size is in scaled pixels. A progress of 0 shrinks the text to nothing, and
            // trimBitmap then finds no content and returns null.
            IND_TextActivity.this.textView.setTextSize(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class TextureItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the first texture entry removes the shader
            if (position == 0) {
                IND_TextActivity.this.textView.getPaint().setShader(null);
                // Setting the same text again makes the view redraw, so removing the shader shows
                // up at once.
                IND_TextActivity.this.textView.setText(IND_TextActivity.this.textView.getText().toString());
                return;
            }
            // Whatever asset is listed first never reaches this line, because position 0 only
            // clears the shader. try-with-resources closes the asset stream even when decoding
            // fails.
            try (InputStream in = IND_TextActivity.this.getAssets().open(IND_TextActivity.this.texturePaths.get(position))) {
                IND_TextActivity.this.applyBitmapShader(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void applyBitmapShader(Bitmap textureBitmap) {
        // REPEAT on both axes tiles the texture, so text larger than the image is still fully
        // filled.
        BitmapShader textureBitmapShader = new BitmapShader(textureBitmap, TileMode.REPEAT, TileMode.REPEAT);
        // The texture is applied as a shader on the text paint, drawn in a software layer.
        this.textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.textView.getPaint().setShader(textureBitmapShader);
    }

    // Renders the text view and crops away the transparent border
    public final Bitmap trimBitmap() {
        // The drawing cache is only available while it is enabled, so the bitmap is taken before
        // it is switched off again.
        this.textView.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(this.textView.getDrawingCache());
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            b.setConfig(Config.ARGB_8888);
        }
        this.textView.setDrawingCacheEnabled(false);
        // The scan starts from the far ends: left and top start at the width and height, and right
        // and bottom are kept as the columns and rows past the last content pixel (width - 1 - j,
        // height - 1 - k), so smaller values mean a larger box.
        int top = b.getHeight();
        int bottom = top;
        int left = b.getWidth();
        int right = left;
        // The scan runs column by column and calls getPixel once for each of the width × height
        // pixels. Any pixel whose ARGB value is not 0 counts as content.
        for (int j = 0; j < b.getWidth(); j++) {
            for (int k = 0; k < b.getHeight(); k++) {
                if (b.getPixel(j, k) != 0) {
                    if (j < left) {
                        left = j;
                    }
                    if (b.getWidth() - 1 - j < right) {
                        right = b.getWidth() - 1 - j;
                    }
                    if (k < top) {
                        top = k;
                    }
                    if (b.getHeight() - 1 - k < bottom) {
                        bottom = b.getHeight() - 1 - k;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // The crop size is the full size minus both margins. With width 100, left 10 and right 11,
        // the crop is 79 wide. Text that draws no pixel (only spaces, or size 0) leaves no crop.
        if (left == b.getWidth()) {
            return null;
        }
        // The same rule applies to height. With height 40 and content in rows 5 to 33, top is 5
        // and bottom is 40 - 1 - 33 = 6. That gives 40 - 5 - 6 = 29 rows, which is exactly rows 5
        // through 33.
        return Bitmap.createBitmap(b, left, top, (b.getWidth() - left) - right, (b.getHeight() - top) - bottom);
    }

    /**
     * Replaces fontPaths on every call with the asset folder's entries, each prefixed with the
     * folder name, such as fPath + "/" + file. If listing throws, the list stays empty.
     */
    public final void loadFontPaths(String fPath) {
        this.fontPaths = new ArrayList<>();
        try {
            String[] files = getResources().getAssets().list(fPath);
            if (files != null) {
                for (String str : files) {
                    this.fontPaths.add(fPath + "/" + str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as loadFontPaths for the texture folder. The listing order becomes the
     * grid order, and TextureItemClickListener treats index 0 as "no texture".
     */
    public final void loadTexturePaths(String tPath) {
        this.texturePaths = new ArrayList<>();
        try {
            String[] files = getResources().getAssets().list(tPath);
            if (files != null) {
                for (String str : files) {
                    this.texturePaths.add(tPath + "/" + str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the clicked view's id. Each styling branch first hides other panels so that
     * one panel is shown at a time, and refuses to act while textView is empty.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDoneForEnterText:
                this.colorGrid.setVisibility(View.GONE);
                this.fontGrid.setVisibility(View.GONE);
                // Only an exactly empty string is rejected, so text made only of spaces passes. It
                // then renders no pixels and is caught later by trimBitmap.
                if (this.editText.getText().toString().equals("")) {
                    this.editText.setError("Please Add Text First");
                    return;
                }
                this.textView.setText(this.editText.getText().toString());
                // The dialog closes only once non-empty text has been copied into textView.
                this.dialog.dismiss();
                return;
            case R.id.ivClearText:
                // Opens a fresh dialog, which replaces the dialog and editText fields. textView
                // keeps its old text until new text is confirmed.
                showTextDialog();
                return;
            case R.id.ivTextColor:
                this.fontGrid.setVisibility(View.GONE);
                this.colorGrid.setVisibility(View.GONE);
                this.opacitySeekBar.setVisibility(View.GONE);
                this.sizeSeekBar.setVisibility(View.GONE);
                this.textureGrid.setVisibility(View.GONE);
                this.shadowContainer.setVisibility(View.GONE);
                // The flag is set before the empty check, so it stays true even when the request
                // is refused.
                this.isTextColorMode = true;
                if (this.textView.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A target of 0 makes the next swatch click color the text rather than the shadow.
                this.colorTarget = 0;
                this.colorGrid.setAnimation(this.enterAnimation);
                this.colorGrid.setVisibility(View.VISIBLE);
                return;
            case R.id.ivFont:
                this.colorGrid.setVisibility(View.GONE);
                this.shadowContainer.setVisibility(View.GONE);
                this.opacitySeekBar.setVisibility(View.GONE);
                this.sizeSeekBar.setVisibility(View.GONE);
                this.textureGrid.setVisibility(View.GONE);
                if (this.textView.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    showFontPicker();
                    return;
                }
            case R.id.ivInnerTexture:
                this.colorGrid.setVisibility(View.GONE);
                this.fontGrid.setVisibility(View.GONE);
                this.sizeSeekBar.setVisibility(View.GONE);
                this.opacitySeekBar.setVisibility(View.GONE);
                this.shadowContainer.setVisibility(View.GONE);
                if (this.textView.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.textureGrid.getVisibility() == View.VISIBLE) {
                    this.textureGrid.setVisibility(View.GONE);
                    return;
                } else {
                    // The texture paths and a new adapter are rebuilt every time the grid opens.
                    loadTexturePaths("IND_textture");
                    this.textureAdapter = new TextureAdapter(this.texturePaths, this);
                    this.textureGrid.setAdapter(this.textureAdapter);
                    this.textureGrid.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.ivShadow:
                this.colorGrid.setVisibility(View.GONE);
                this.fontGrid.setVisibility(View.GONE);
                this.sizeSeekBar.setVisibility(View.GONE);
                this.opacitySeekBar.setVisibility(View.GONE);
                this.textureGrid.setVisibility(View.GONE);
                if (this.textView.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.shadowContainer.getVisibility() == View.VISIBLE) {
                    this.shadowContainer.setVisibility(View.GONE);
                    return;
                } else {
                    this.shadowContainer.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.ivShadowColor:
                // Only the font grid is hidden here, so the shadow panel stays visible beside the
                // color grid.
                this.fontGrid.setVisibility(View.GONE);
                if (this.textView.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // 100 routes the next swatch click to shadowColor and redraws the shadow.
                    this.colorTarget = 100;
                    this.colorGrid.setAnimation(this.enterAnimation);
                    this.colorGrid.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.ivDone:
                if (this.textView.getText().toString().equals("")) {
                    Toast.makeText(this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed image is handed back through the static resultBitmap, not the result
                // intent.
                resultBitmap = trimBitmap();
                // A null result means the rendered text drew no pixels, for example spaces only or
                // size 0.
                if (resultBitmap == null) {
                    Toast.makeText(this, "Please Add Text First", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK);
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * setContentView must run before initViews, because findViewById needs the inflated layout.
     * The listeners are attached after initViews because the views are null until then.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ind_activity_text);
        initViews();
        this.isTextColorMode = false;
        // The text dialog opens as soon as the activity is created, so text is requested before
        // any styling.
        showTextDialog();
        this.sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener());
        this.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener());
        this.textureGrid.setOnItemClickListener(new TextureItemClickListener());
        this.shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener());
    }

    /**
     * Looks up every view and registers this activity as the click handler for each toolbar
     * button. The color grid gets its adapter here, once. The font grid gets its adapter later, in
     * showFontPicker.
     */
    public final void initViews() {
        this.enterAnimation = AnimationUtils.loadAnimation(this, R.anim.ind_enter);
        this.colorGrid = findViewById(R.id.grid_colors);
        // Cells are inflated with the application context that is passed into ColorAdapter.
        this.colorAdapter = new ColorAdapter(getApplicationContext());
        this.colorGrid.setAdapter(this.colorAdapter);
        this.fontGrid = findViewById(R.id.gvFontList);
        this.doneButton = findViewById(R.id.ivDone);
        this.doneButton.setOnClickListener(this);
        this.textView = findViewById(R.id.tvEnterText);
        this.clearTextButton = findViewById(R.id.ivClearText);
        this.clearTextButton.setOnClickListener(this);
        this.fontButton = findViewById(R.id.ivFont);
        this.fontButton.setOnClickListener(this);
        this.sizeSeekBar = findViewById(R.id.sbSize);
        this.opacitySeekBar = findViewById(R.id.sbOpacity);
        this.textureButton = findViewById(R.id.ivInnerTexture);
        this.textureButton.setOnClickListener(this);
        this.textureGrid = findViewById(R.id.hlvTexture);
        this.shadowButton = findViewById(R.id.ivShadow);
        this.shadowButton.setOnClickListener(this);
        this.shadowContainer = findViewById(R.id.llShadowContainer);
        this.shadowColorButton = findViewById(R.id.ivShadowColor);
        this.shadowColorButton.setOnClickListener(this);
        this.shadowSeekBar = findViewById(R.id.sbTextShadow);
        this.textColorButton = findViewById(R.id.ivTextColor);
        this.textColorButton.setOnClickListener(this);
    }

    /**
     * Each call builds a new dialog and rebinds editText and enterTextDoneButton to it.
     */
    public final void showTextDialog() {
        this.dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.ind_dialog_for_add_text);
        this.editText = this.dialog.findViewById(R.id.etForEnterText);
        this.enterTextDoneButton = this.dialog.findViewById(R.id.ivDoneForEnterText);
        // The dialog's done button is handled by this activity's onClick, in the
        // ivDoneForEnterText case.
        this.enterTextDoneButton.setOnClickListener(this);
        this.dialog.show();
    }

    /**
     * Every call attaches a new click listener, reloads the font paths and sets a new FontAdapter,
     * so the grid always reflects the current asset listing.
     */
    public final void showFontPicker() {
        this.colorGrid.setVisibility(View.GONE);
        this.fontGrid.startAnimation(this.enterAnimation);
        this.fontGrid.setVisibility(View.VISIBLE);
        this.fontGrid.setOnItemClickListener(new FontItemClickListener());
        loadFontPaths("IND_fonts");
        this.fontAdapter = new FontAdapter(this.fontPaths, this);
        this.fontGrid.setAdapter(this.fontAdapter);
    }
}
