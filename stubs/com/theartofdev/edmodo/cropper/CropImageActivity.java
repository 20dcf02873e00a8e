// Stand-in for the image cropper library's crop screen (the library is not served): it shows the
// image of the intent's Uri and its Crop button cuts the largest centred area of the asked aspect
// ratio, writes it as a PNG in the app's cache and returns RESULT_OK with that file's Uri. An image
// that can't be read returns 204 with the error; back returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    public CropImageView cropImageView;
    public Button cropButton;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Bitmap bitmap;
        try {
            InputStream in = getContentResolver().openInputStream(intent.getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                throw new Exception("Failed to decode image: " + intent.getData());
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }

        cropImageView = new CropImageView(this);
        cropImageView.aspectX = intent.getIntExtra("aspectX", 1);
        cropImageView.aspectY = intent.getIntExtra("aspectY", 1);
        cropImageView.guidelines = (CropImageView.Guidelines) intent.getSerializableExtra("guidelines");
        cropImageView.setImageBitmap(bitmap);

        cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropAndFinish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(cropButton, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    public void cropAndFinish() {
        try {
            File file = File.createTempFile("cropped", ".png", getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    public void finishWithError(Exception e) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra("error", e));
        finish();
    }
}
