// Stand-in for the image cropper library (not served). SKELETON: compiles only; its issue fills it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;

public class CropImageActivity extends Activity {
}
