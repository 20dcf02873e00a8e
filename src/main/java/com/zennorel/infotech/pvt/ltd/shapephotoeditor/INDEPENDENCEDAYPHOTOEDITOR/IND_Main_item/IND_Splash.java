/*
 * Serves as the app's start screen. It sets up Unity and Appnext ads, shows a bottom banner only
 * when a network is present, and sends the Start and My Creations buttons through a permission
 * check. Each button first records its target in pendingAction. That field is read by
 * proceedToNextScreen once the permissions are held, whether directly, after the dialog, or after
 * the system prompt answers in onRequestPermissionsResult. A picked image comes back through
 * onActivityResult and goes to a square crop. The cropped file is decoded into the static
 * selectedBitmap, and the editing screen is started.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.core.callbacks.OnAdClosed;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.EditorData;

public class IND_Splash extends Activity {

    /**
     * Appnext banner that is made visible and loaded only when the Unity banner reports a load
     * failure.
     */
    public com.appnext.banners.BannerView appnextBannerView;
    /**
     * Created in loadUnityBanner and placed inside bottomBannerLayout.
     */
    public BannerView unityBannerView;
    /**
     * Shown or hidden in onCreate according to network state, so the whole ad area disappears when
     * offline.
     */
    public RelativeLayout bannerContainer;
    public LinearLayout bottomBannerLayout;

    /**
     * Static so the editing screen can take the decoded crop; onActivityResult sets it, and it
     * stays null when decoding fails, in which case the editor is not started.
     */
    public static Bitmap selectedBitmap;

    /**
     * Loaded in onCreate and used by proceedToNextScreen only when the Unity interstitial is not
     * ready.
     */
    public com.appnext.ads.interstitial.Interstitial appnextinter;

    /**
     * Holds the source Uri most recently passed to startCrop; onActivityResult re-crops it for
     * request code 3.
     */
    public Uri imageUri;
    // 2 = pick an image, 3 = open my creations
    public int pendingAction = 0;
    /**
     * Passed as the test-mode flag to UnityAds.initialize.
     */
    public Boolean testMode = false;


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ind_activity_splash);
        // Stores this activity in EditorData's static field.
        EditorData.activity = this;

        // Unity is initialized before the banner and interstitial below are requested; this first
        // listener does nothing and is replaced when My Creations is handled.
        UnityAds.initialize(IND_Splash.this, getString(R.string.unity_id), testMode);
        UnityAds.setListener(new IUnityAdsListener() {
            public void onUnityAdsStart(String str) {
            }

            public void onUnityAdsFinish(String str, UnityAds.FinishState finishState) {
            }

            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String str) {
            }

            public void onUnityAdsReady(String str) {
            }
        });

        bannerContainer = findViewById(R.id.baannnerbottom);
        appnextBannerView = (com.appnext.banners.BannerView) findViewById(R.id.banner);

        // Without an active or connecting network no banner is requested and the container is
        // hidden.
        if (isNetworkAvailable()) {

            loadUnityBanner();
            bannerContainer.setVisibility(View.VISIBLE);


        } else {

            bannerContainer.setVisibility(View.GONE);

        }

        // Preloads the interstitial placement so UnityAds.isReady can already be true when My
        // Creations is tapped.
        UnityAds.load(getString(R.string.interstitial));


        appnextinter = new Interstitial(IND_Splash.this, getResources().getString(R.string.placement_id_appnext));
        appnextinter.loadAd();




        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the check because every route to proceedToNextScreen, including the
                // dialog and the system permission result, reads this value later.
                pendingAction = 2;
                // On Lollipop (API 21) and below, runtime permission checks are skipped and the
                // action proceeds at once.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP || hasPermissions(IND_Splash.this)) {
                    proceedAfterPermissions(IND_Splash.this);
                } else {
                    askPermissionsFromDialog(IND_Splash.this);
                }
            }
        });
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP || hasPermissions(IND_Splash.this)) {
                    proceedAfterPermissions(IND_Splash.this);
                } else {
                    askPermissionsFromDialog(IND_Splash.this);
                }
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(IND_Splash.this);
            }
        });

    }

    /**
     * Reached from the dialog's Yes button: if both permissions are now held it continues with
     * pendingAction, otherwise it raises the system request, whose answer arrives in
     * onRequestPermissionsResult.
     */
    public final void ensurePermissionsThenProceed() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP || hasStorageAndCameraPermissions()) {
            proceedToNextScreen();
        } else {
            requestStorageAndCameraPermissions();
        }
    }

    public final boolean hasStorageAndCameraPermissions() {
        // Both storage and camera must be granted.
        boolean storage =
                ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean camera =
                ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        return storage && camera;
    }

    /**
     * Opens this package's store page through the market scheme; if no activity handles that, the
     * catch opens the web address instead.
     */
    public final void openAppInMarket() {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app: the same page on the web.
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Queries the "_data" column for the Uri so BitmapFactory.decodeFile can get a file path; when
     * the resolver returns no cursor, the Uri's own path is used.
     */
    public String getRealPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        cursor.close();
        return string;
    }

    /**
     * Returns false when there is no active network, and true only when it is connected or
     * connecting.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    /**
     * Requests a 320 by 90 Unity banner into the bottomBanner layout. If it fails to load, the
     * listener shows and loads the Appnext banner in its place; the other callbacks do nothing.
     */
    public final void loadUnityBanner() {
        unityBannerView = new BannerView(this, getString(R.string.banner_id),
                new UnityBannerSize(320, 90));
        bottomBannerLayout = findViewById(R.id.bottomBanner);
        bottomBannerLayout.addView(unityBannerView);
        unityBannerView.load();
        unityBannerView.setListener(new BannerView.IListener() {
            public void onBannerLoaded(BannerView bannerView) {
            }

            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

                appnextBannerView.setVisibility(View.VISIBLE);
                appnextBannerView.loadAd(new BannerAdRequest());


            }

            public void onBannerClick(BannerView bannerView) {
            }

            public void onBannerLeftApplication(BannerView bannerView) {
            }
        });
    }

    /**
     * Uses ACTION_PICK for any image type inside a chooser; request code 2 lets onActivityResult
     * route the chosen Uri to startCrop.
     */
    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.PICK");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    /**
     * Code 1 is the only one onRequestPermissionsResult handles, and this array order fixes which
     * grantResults index belongs to which permission.
     */
    public final void requestStorageAndCameraPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }

    /**
     * Yes re-checks and requests permissions. No only dismisses, leaving pendingAction set for the
     * next tap.
     */
    public final void showPermissionDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            // Only the two buttons are acted on; any other value just returns.
            public final void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialogInterface.dismiss();
                        return;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        ensurePermissions(IND_Splash.this);
                        return;
                    default:
                        return;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("User Permission");
        builder.setMessage("Are you sure Redy Grant Permissions to Camera ,Storage And Set Wallpaper\"?")
                .setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener);
        builder.create().show();
    }

    /**
     * Opens the cropper locked to a 1:1 ratio with guidelines; its result returns to
     * onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public final void startCrop(Uri source) {
        imageUri = source;
        Log.e("hello", String.valueOf(imageUri));
        CropImage.activity(imageUri).setAspectRatio(1, 1).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    public final void proceedToNextScreen() {
        // Value 2 opens the picker and 3 leads to My Creations; 0, the value before any tap, and
        // every other value do nothing.
        if (pendingAction != 1) {
            if (pendingAction == 2) {
                openImagePicker();
            } else if (pendingAction == 3) {
                // Tries the Unity interstitial first, then Appnext, then opens the creations
                // screen directly; in both ad cases the screen is opened by the ad's close or
                // finish callback, so it appears once the ad ends.
                if (UnityAds.isReady(getString(R.string.interstitial))) {
                    UnityAds.show(IND_Splash.this, getString(R.string.interstitial));
                } else if (appnextinter.isAdLoaded()) {

                    appnextinter.showAd();
                    // The close callback is what opens the creations screen after an Appnext ad.
                    appnextinter.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(getApplicationContext(), IND_MyCreationActivity.class));
                        }
                    });

                } else {
                    startActivity(new Intent(IND_Splash.this.getApplicationContext(), IND_MyCreationActivity.class));
                }

                // Replaces the listener set in onCreate; its finish callback opens the creations
                // screen after a Unity ad, and the other callbacks do nothing.
                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        startActivity(new Intent(IND_Splash.this.getApplicationContext(), IND_MyCreationActivity.class));
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                    }

                    @Override
                    public void onUnityAdsClick(String s) {

                    }
                });
            }
        }
    }


    /**
     * Each of these static helpers only forwards to the matching instance method on the given
     * activity; the click listeners call them.
     */
    public static boolean hasPermissions(IND_Splash main) {
        return main.hasStorageAndCameraPermissions();
    }

    public static void askPermissionsFromDialog(IND_Splash main) {
        main.showPermissionDialog();
    }

    public static void proceedAfterPermissions(IND_Splash main) {
        main.proceedToNextScreen();
    }

    public static void rateApp(IND_Splash main) {
        main.openAppInMarket();
    }

    public static void ensurePermissions(IND_Splash main) {
        main.ensurePermissionsThenProceed();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one openImagePicker uses. Code 3 crops the Uri already stored in
        // imageUri.
        if (resultCode == RESULT_OK) {

            // Code 2 comes back from openImagePicker with the chosen Uri in data.
            if (requestCode == 2) {
                // Any exception here, such as from a null data Intent, is caught and ignored, so
                // the user stays on this screen.
                try {
                    startCrop(data.getData());
                } catch (Exception e) {
                }
            } else if (requestCode == 3) {
                startCrop(imageUri);
            }
        }
        // This check sits outside the RESULT_OK block so that both RESULT_OK and the error code
        // reach the crop branch.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read only for the cropper's request code; RESULT_OK and the cropper's error code are
            // handled separately below.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped Uri is turned into a file path and decoded at full size; a null
                // bitmap shows a toast instead of opening the editor.
                selectedBitmap = BitmapFactory.decodeFile(getRealPathFromUri(result.getUri()));

                if (selectedBitmap != null) {

                    startActivity(new Intent(this, IND_EditActivity.class));
                } else {
                    Toast.makeText(this, "Select Image First", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any request code other than 1 are ignored.
        if (requestCode != 1) {
            return;
        }
        // Request code 1 matches requestStorageAndCameraPermissions. Both entries must be granted,
        // in the order they were requested: storage first, then camera.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
        // Continues with the action stored before the request; for example, tapping My Creations
        // (3) and then allowing leads straight to the interstitial path.
        proceedToNextScreen();
    }
}
