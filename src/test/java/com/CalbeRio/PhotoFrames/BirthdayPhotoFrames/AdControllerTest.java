/*
 * Exercises AdController, which shows an interstitial behind a progress dialog and then runs the
 * action it was given. adsOn enables ads on network "GG" with a frequency of 3 and builds a
 * controller whose action appends id plus tag to actions, so the list records which calls finished
 * and when. A call that ends without an ad adds its action at once, while one that loads an ad
 * adds it only after the main looper runs, which is how the tests tell the two apart.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ads.AdController;
import app.ads.AppConfig;

import c.d.b.a.a.f_2;

import com.BirthdayPhotoFrames.R;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdControllerTest extends AppTest {
    public List<String> actions = new ArrayList<>();
    public Activity activity;
    public AdController ads;

    @Before
    public void adsOn() {
        AppConfig.adsEnabled = true;
        AppConfig.adNetwork = "GG";
        AppConfig.adCount = 0;
        AppConfig.adFrequency = 3;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new AdController(activity, (id, tag) -> actions.add(id + tag));
    }

    @Test
    public void listTapShowsAnInterstitialThenOpensTheGrid() {
        AppConfig.adFrequency = 1;
        AppConfig.alwaysAdList = false;
        AppConfig.apiHost = server.url();
        AppConfig.apiPath = "/api.php";
        AppConfig.apiCategoryQuery = "?cat_list=1";
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listView_Categories);
        settle(() -> rows.getAdapter() != null);
        // Tapping row 1 must first show the dialog and hold back the grid; the activity starts
        // only after the ad ends, with categoryId "2".
        rows.performItemClick(null, 1, 1);
        assertTrue(list.adManager.progressDialog.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        settle(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(GridViewActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertFalse(list.adManager.progressDialog.isShowing());
        assertEquals("2", CategoryState.categoryId);
    }

    @Test
    public void onlyEveryAdFrequencyThCountedCallLoadsAnAd() {
        List<Integer> loaded = new ArrayList<>();
        for (int call = 1; call <= 6; call++) {
            // The third argument counts the call; with frequency 3 and adCount from 0, calls 3 and
            // 6 leave their action pending while all others finish at once.
            ads.showInterstitial(call, "", true);
            if (actions.size() < call) {
                loaded.add(call);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(Arrays.asList(3, 6), loaded);
        // An uncounted call leaves adCount at 6, and its action waits for the looper.
        ads.showInterstitial(7, "", false);
        assertEquals(6, actions.size());
        assertEquals(6, AppConfig.adCount);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, actions.size());
        AppConfig.adsEnabled = false;
        // With ads off the action runs at once and no dialog shows.
        ads.showInterstitial(8, "", false);
        assertEquals(8, actions.size());
        assertFalse(ads.progressDialog.isShowing());
    }

    @Test
    public void anUnfilledInterstitialEndsOnceInOnAction() {
        for (String network : new String[]{"GG", "MP"}) {
            actions.clear();
            AppConfig.adNetwork = network;
            // Both networks must end an ad that is never filled with exactly one action, "5t", and
            // a closed dialog.
            ads.showInterstitial(5, "t", false);
            assertTrue(ads.progressDialog.isShowing());
            settle(() -> !actions.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("5t"), actions);
            assertFalse(ads.progressDialog.isShowing());
        }
    }

    @Test
    public void theBannerAsksForNonPersonalizedAdsOnlyWithoutConsent() {
        AppConfig.nativeAdUnitId = "";
        AppConfig.bannerType = 1;
        for (String status : new String[]{"NON_PERSONALIZED", "PERSONALIZED"}) {
            AppConfig.consentStatus = status;
            LinearLayout layout = new LinearLayout(activity);
            ads.showAdByMode(layout, new FrameLayout(activity));
            assertEquals(0, AppConfig.bannerType);
            // The first child is the banner; npa must be "1" when non-personalized and absent when
            // personalized, an empty extras bundle counting as absent.
            f_2 banner = (f_2) layout.getChildAt(0);
            String npa = status.equals("PERSONALIZED") ? null : "1";
            assertEquals(npa, banner.request.a.isEmpty() ? null
                    : banner.request.a.getBundle(AdMobAdapter.class.getName()).getString("npa"));
        }
        // AppConfig is shared across tests, so the unit id changed above is set back.
        AppConfig.nativeAdUnitId = "admob-native";
    }
}
