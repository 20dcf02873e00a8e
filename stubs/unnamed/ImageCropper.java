// Stand-in for the image cropper library (not served). SKELETON: compiles only; its issue fills it.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

public class ImageCropper {
    public static class Builder {
        public Builder setAspectRatio(int x, int y) {
            return this;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
        }
    }

    public static Builder activity(Uri uri) {
        return new Builder();
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        return null;
    }
}
