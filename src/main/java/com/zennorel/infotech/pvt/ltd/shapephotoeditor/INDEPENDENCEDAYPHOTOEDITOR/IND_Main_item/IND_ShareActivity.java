/*
 * Shows the saved image named by EditorData.savedPath and offers ways to share it: a generic
 * chooser or direct sends to specific social apps. It also offers a store link for rating and a
 * home button that tries an interstitial ad before relaunching the splash screen. onCreate starts
 * the bottom banner if online, preloads both interstitials, then calls initViews and setupUi in
 * that order, because setupUi draws into a view that initViews finds. shareUri starts as the
 * parsed saved path and is replaced asynchronously by the media scanner's URI. Every share button
 * rebuilds shareText just before sending.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.core.callbacks.OnAdClosed;
import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import unnamed.EditorData;

@SuppressLint({"WrongConstant"})
public class IND_ShareActivity extends Activity implements View.OnClickListener {

    // Always this activity; used only to read the package name for store links.
    public Activity hostActivity = this;
    public ImageView blurImage;
    public ImageView shareImage;

    public ImageView instagramButton;
    public ImageView whatsappButton;
    // Replaced with the media-store URI when the scan started in refreshShareUri completes; shares
    // made before that send the URI parsed from the saved path.
    public Uri shareUri; //full image path
    public ImageView fbButton;

    public ImageView shareButton;

    public ImageView homeButton;

    public String shareSubject;

    public int mode = 0;
    // Empty until buildShareText runs, which onClick does before every share.
    public String shareText = "";
    public TextView titleText;
    public GifImageView rateAnim;
    public BannerView unityBanner;
    public LinearLayout bannerContainer;
    public RelativeLayout bannerLayout;
    public com.appnext.banners.BannerView appnextBanner;
    public Interstitial interstitialAd;

    // Checks that the target app is installed first. If it is, it sends an ACTION_SEND explicitly
    // to that package; if not, it shows a toast instead.
    public final void shareToFacebook() {
        if (isFacebookInstalled()) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("image/text");
            myIntent.setPackage("com.facebook.katana");
            myIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            myIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            startActivity(myIntent);
        } else {
            Toast.makeText(getApplicationContext(), "Facebook is not installed in device." , Toast.LENGTH_LONG).show();
        }
    }

    // Resolves the URI to a filesystem path and asks the media scanner to index it. The callback
    // arrives later and swaps shareUri for the URI the scanner assigned. A null shareUri skips the
    // scan.
    public void refreshShareUri() {
        if (shareUri != null) {
            MediaScannerConnection.scanFile(this, new String[]{new File(getRealPath(shareUri)).toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    shareUri = uri;
                }
            });
        }
    }

    // getApplicationInfo throws NameNotFoundException when the package is absent, which is turned
    // into false.
    public final boolean isFacebookInstalled(){
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0 );
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final boolean isInstagramInstalled(){
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0 );
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public final void shareToInstagram(){
        if (isInstagramInstalled()) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("image/text");
            // From M onward the read grant is added so the receiving app may open shareUri.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            myIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            myIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            myIntent.setPackage("com.instagram.android");
            startActivity(myIntent);
        } else {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device." , Toast.LENGTH_LONG).show();
        }
    }

    // shareSubject is set in setupUi to the app name; it fills both the subject and an "sms_body"
    // extra for messaging apps. Leaving it null just omits both.
    public final void shareGeneric(){

        Intent share = new Intent(Intent.ACTION_SEND);

        if (shareSubject!=null) {
            share.putExtra("sms_body", shareSubject);
            share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        }

        share.setType("image/text");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.putExtra(Intent.EXTRA_STREAM, shareUri);

        startActivity(Intent.createChooser(share, "Share image by..."));
    }

    // Unlike the other two targets, there is no install check; a missing app surfaces as
    // ActivityNotFoundException from startActivity, which is turned into a toast.
    public final void shareToWhatsapp(){
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("image/text");
        myIntent.setPackage("com.whatsapp");
        myIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        myIntent.putExtra(Intent.EXTRA_STREAM, shareUri);

        try {
            startActivity(myIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device." , Toast.LENGTH_LONG).show();
        }
    }

    // Every button found here is wired to onClick, which dispatches on the view id.
    public final void initViews(){

        blurImage = findViewById(R.id.blurImg);
        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        fbButton = findViewById(R.id.fb_btn);
        shareImage = findViewById(R.id.shareImg);
        homeButton = findViewById(R.id.imgHome);

        shareButton.setOnClickListener(IND_ShareActivity.this);
        instagramButton.setOnClickListener(IND_ShareActivity.this);
        whatsappButton.setOnClickListener(IND_ShareActivity.this);
        fbButton.setOnClickListener(IND_ShareActivity.this);
        homeButton.setOnClickListener(IND_ShareActivity.this);
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.sharebtn:
                buildShareText();
                shareGeneric();
                return;
            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                return;
            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                return;
            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsapp();
                return;
            case R.id.imgHome:
                // The home button tries Unity first, then Appnext, and falls back to relaunching
                // immediately. With Unity, the relaunch happens in the onUnityAdsFinish callback
                // registered below; with Appnext, it happens in the ad-closed callback.
                if (UnityAds.isReady(getString(R.string.interstitial))) {

                    UnityAds.show(this, getString(R.string.interstitial));
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.showAd();
                    interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            Intent relaunch = new Intent(getApplicationContext(), IND_Splash.class);
                            // CLEAR_TOP removes any activities above an existing splash instance
                            // in the task, and finish closes this screen as well.
                            relaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(relaunch);
                            finish();

                        }
                    });
                } else {
                        Intent relaunch = new Intent(getApplicationContext(), IND_Splash.class);
                        relaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(relaunch);
                        finish();
                }
                // Registered on every home tap, after whichever branch ran. Only its finish
                // callback acts: it relaunches the splash screen.
                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }

                    @Override
                    public void onUnityAdsClick(String s) {

                    }

                    @Override
                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        Intent relaunch = new Intent(getApplicationContext(), IND_Splash.class);
                        relaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(relaunch);
                        finish();
                    }
                });

        }
    }

    public final void openPlayStore(){

        // The market scheme opens the store app on this package's page; the web URL is only tried
        // if no activity handles it.
        final Uri marketUri = Uri.parse("market://details?id="+ hostActivity.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No store app: the same page on the web.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + hostActivity.getPackageName())));
        }
    }

    // Static entry point used by the click listeners in setupUi.
    public static void rateApp(IND_ShareActivity mParent){
            mParent.openPlayStore();
    }

    // For an app named "Editor" the text is "Created by :- Editor", a newline, then the store URL
    // with this package id.
    public void buildShareText(){

        String shareUrl = "http://play.google.com/store/apps/details?id="+ hostActivity.getPackageName();
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + shareUrl;

    }

    // Queries the content resolver for the URI. With no cursor, it returns the URI's path part
    // unchanged; otherwise it returns the DATA column of the first row and closes the cursor.
    public final String getRealPath(Uri data) {

        Cursor cursor = getContentResolver().query(data, null, null, null,null);
        if (cursor == null) {
            //This is not a content URI
            return data.getPath();
        } else {
            cursor.moveToFirst();
            String localPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
            return localPath;
        }
    }

    // Needs shareImage, which initViews assigns, and a non-null EditorData.savedPath.
    public final void setupUi(){

        shareUri = Uri.parse(EditorData.savedPath);
        rateAnim = findViewById(R.id.rate_anim);
        rateAnim.setBackgroundResource(R.drawable.ind_rating_animation);
        rateAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp(IND_ShareActivity.this);
            }
        });
       // The scan runs asynchronously, so setImageURI below reads shareUri as it is at that
       // moment.
       refreshShareUri();

        titleText = findViewById(R.id.text);
        // The title shows the raw saved path string.
        titleText.setText(EditorData.savedPath);
        shareSubject = getString(R.string.app_name);
        shareImage.setImageURI(shareUri);

        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(IND_ShareActivity.this);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /*********************************************Banner Ad******************************************************************************************************************************************************/
    public boolean hasInternet() {
        @SuppressLint("WrongConstant") ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    // Same banner setup as the editor screen: the Unity banner goes into bottomBanner, and the
    // Appnext banner is revealed and loaded only if Unity fails.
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
                appnextBanner.setVisibility(View.VISIBLE);
                appnextBanner.loadAd(new BannerAdRequest());
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
    }
    // Banner views are found before loadBanner uses them, and initViews must run before setupUi.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ind_activity_share);
        bannerLayout=findViewById(R.id.baannnerbottom);
        appnextBanner=findViewById(R.id.banner);


        if (hasInternet()) {
            loadBanner();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        // Both interstitials start loading here, so that by the time home is tapped
        // UnityAds.isReady or isAdLoaded can be true.
        UnityAds.load(getString(R.string.interstitial));
        interstitialAd = new Interstitial(this, getResources().getString(R.string.placement_id_appnext));
        interstitialAd.loadAd();
        initViews();

        setupUi();

    }
}
