// Stand-in for the image cropper library's entry point (the library is not served): it starts the
// crop screen (CropImageActivity) and reads what it hands back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static class Builder {
        public Uri source;
        public int aspectX = 1;
        public int aspectY = 1;
        public CropImageView.Guidelines guidelines;

        public Builder(Uri source) {
            this.source = source;
        }

        public Builder setAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(source);
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("guidelines", guidelines);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static Builder activity(Uri uri) {
        return new Builder(uri);
    }

    /**
     * The crop screen's answer; null when it gave none (back pressed).
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.CropResult(data.getData(), (Exception) data.getSerializableExtra("error"));
    }
}
