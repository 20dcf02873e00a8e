// Stand-in for the image cropper library (not served). SKELETON: compiles only; its issue fills it.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public static class CropResult {
        public Uri g() {
            return null;
        }

        public Exception c() {
            return null;
        }
    }
}
