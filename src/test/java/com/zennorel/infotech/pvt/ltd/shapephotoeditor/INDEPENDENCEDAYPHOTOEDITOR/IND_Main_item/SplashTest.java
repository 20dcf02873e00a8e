/*
 * Robolectric tests of IND_Splash: the labels of its three buttons, the bottom banner area, and
 * the Rate button's market intent. The banner area is expected to be GONE when there is no active
 * network, and visible with exactly one child when there is one.
 */
package com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.IND_Main_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.zennorel.infotech.pvt.ltd.shapephotoeditor.INDEPENDENCEDAYPHOTOEDITOR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashShowsItsButtonsAndHidesTheBannerOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        IND_Splash splash = Robolectric.buildActivity(IND_Splash.class).setup().get();

        assertEquals("Start", ((Button) splash.findViewById(R.id.start)).getText().toString());
        assertEquals("My Creation", ((Button) splash.findViewById(R.id.mycreation)).getText().toString());
        assertEquals("Rate", ((Button) splash.findViewById(R.id.rate)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.baannnerbottom).getVisibility());
    }

    @Test
    public void onlineTheBannerAreaHoldsTheBanner() {
        // Robolectric's ConnectivityManager reports a connected network by default, so the online
        // case needs no setup.
        IND_Splash splash = Robolectric.buildActivity(IND_Splash.class).setup().get();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.baannnerbottom).getVisibility());
        // Exactly one child, so the banner is added once and not again on each layout.
        assertEquals(1, splash.bottomBannerLayout.getChildCount());
    }

    @Test
    public void rateOpensTheMarketPageOfTheApp() {
        IND_Splash splash = Robolectric.buildActivity(IND_Splash.class).setup().get();

        splash.findViewById(R.id.rate).performClick();

        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Exact match with the market URI of the app's own package.
        assertTrue(market.getData().toString().equals("market://details?id=" + splash.getPackageName()));
    }
}
