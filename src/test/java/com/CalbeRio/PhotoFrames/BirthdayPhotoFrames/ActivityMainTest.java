/*
 * Drives Activity_Main under Robolectric against the test server, covering the startup chain, the
 * update screen, the fallback between hosts, the error dialogs and the helpers parseAims,
 * checkVersion and LoadDataTask. AppConfig keeps static state shared by the app and every test, so
 * primaryHostOnly resets part of it first and each test sets the rest before start(). The helpers
 * shape what startup sees: setting rewrites one key in the server's settings.json, deadPort yields
 * a port nobody listens on, grant pre-grants permissions and offline reports a disconnected
 * network. Results are read from the shadows: started intents, requested permissions and the
 * latest dialog.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads.AppConfig;
import app.callback.LoadListener;
import app.task.LoadDataTask;

import com.BirthdayPhotoFrames.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ActivityMainTest extends AppTest {
    @Before
    public void primaryHostOnly() {
        // The method name ties backupHostPercent "0" to using only the primary host; adCount and
        // alwaysAdHome are cleared so ad choices from an earlier test do not carry over.
        AppConfig.backupHostPercent = "0";
        AppConfig.adCount = 0;
        AppConfig.alwaysAdHome = false;
    }

    public Activity_Main start() {
        return Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    public Intent nextStarted(Activity_Main main) {
        // Peeking leaves the intent queued until it shows up; only then is it taken, so each call
        // consumes exactly one started activity.
        settle(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    public void setting(String key, String value) throws Exception {
        File settings = new File(data, "settings.json");
        String json = new String(Files.readAllBytes(settings.toPath()), "UTF-8");
        // Matches only a quoted string value, as in "vla":"1.0"; an absent key leaves the file
        // unchanged, and a value holding $ or \ would be read by replaceFirst as a group
        // reference.
        json = json.replaceFirst("\"" + key + "\":\"[^\"]*\"", "\"" + key + "\":\"" + value + "\"");
        Files.write(settings.toPath(), json.getBytes("UTF-8"));
    }

    public static int deadPort() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes on return, so a later
        // connection to that port is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static void grant() {
        // With the permissions already held at startup, the tests that call this go straight on to
        // TakeImageActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network exists but isConnected() is false, the case
        // JsonFetcher.isNetworkAvailable reports as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void startupChainLoadsSettingsAsksPermissionsAndOpensHome() {
        Activity_Main main = start();
        settle(() -> shadowOf(main).getLastRequestedPermission() != null);
        assertEquals("POST /atv3.php?pk=com.BirthdayPhotoFrames&vc=1", server.requests.get(0));
        assertEquals("?cat_list=1", AppConfig.apiCategoryQuery);
        assertEquals(3, AppConfig.adFrequency);
        assertEquals(124, shadowOf(main).getLastRequestedPermission().requestCode);

        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Answering directly plays the system dialog's part; with both permissions granted the
        // chain goes on to the home screen.
        main.onRequestPermissionsResult(124, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(TakeImageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void higherVersionOpensUpdateScreenWhoseButtonOpensTheStoreLinkOnce() throws Exception {
        // A higher vla in the settings makes startup open Activity_Updated and finish.
        setting("vla", "1.1");
        Activity_Main main = start();
        assertEquals(Activity_Updated.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());

        Activity_Updated updated = Robolectric.buildActivity(Activity_Updated.class).setup().get();
        updated.findViewById(R.id.button_updated).performClick();
        Intent store = shadowOf(updated).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.BirthdayPhotoFrames",
                store.getData().toString());
        assertNull(shadowOf(updated).getNextStartedActivity());
    }

    @Test
    public void backupHostAnswersWhenPrimaryIsDownAndErr01WhenBothAre() throws Exception {
        // Read before primaryHost changes; the assertion below expects this live server as apiHost
        // once the primary fails.
        String serverUrl = server.url();
        AppConfig.primaryHost = "http://127.0.0.1:" + deadPort();
        grant();
        Activity_Main main = start();
        assertEquals(TakeImageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(serverUrl, AppConfig.apiHost);

        // Both hosts now point at the closed port, so no request can succeed.
        AppConfig.backupHost = AppConfig.primaryHost;
        Activity_Main failed = start();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("ERR01: Server not reached", alert.getTitle().toString());
        // The message is a bracketed prefix starting "[A35." and ending ":1.0]", then the
        // failed_server_msg string on a new line.
        assertTrue(alert.getMessage().toString().startsWith("[A35.")
                && alert.getMessage().toString().endsWith(":1.0]\n" + failed.getString(R.string.failed_server_msg)));
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void offlineShowsErr00AndMakesNoRequest() {
        offline();
        start();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ERR00:No internet connection", shadowOf(alert).getTitle().toString());
        assertTrue(alert.isShowing());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void wifiOnlyDeviceStartsOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Removing the mobile network leaves Wi-Fi as the only one, and connectionType is cleared
        // so the recorded "w" must come from this start.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        AppConfig.connectionType = null;
        grant();
        Activity_Main main = start();
        assertEquals(TakeImageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("w", AppConfig.connectionType);
    }

    @Test
    public void consentUpdateInAReleaseBuildRecordsTheStatusAndGoesOnToAds() {
        ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
        // The consent library holds NON_PERSONALIZED while AppConfig still says UNKNOWN; startup
        // must copy the library's value and count one ad step.
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        AppConfig.consentStatus = "UNKNOWN";
        grant();
        Activity_Main main = start();
        assertEquals(TakeImageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("NON_PERSONALIZED", AppConfig.consentStatus);
        assertEquals(1, AppConfig.adCount);
    }

    @Test
    public void parseAimsReadsTheFirstThreeFlags() {
        Activity_Main main = new Activity_Main();
        AppConfig.alwaysAdList = true;
        AppConfig.alwaysAdGrid = false;
        AppConfig.aims = "1";
        main.parseAims();
        assertTrue(AppConfig.alwaysAdHome);
        assertTrue(AppConfig.alwaysAdList);
        // Trace of "0x1": the first character clears alwaysAdHome, alwaysAdList stays true as set
        // above, and the third character turns alwaysAdGrid from false to true.
        AppConfig.aims = "0x1";
        main.parseAims();
        assertFalse(AppConfig.alwaysAdHome);
        assertTrue(AppConfig.alwaysAdList);
        assertTrue(AppConfig.alwaysAdGrid);
    }

    public static boolean opensUpdate(Activity_Main main) {
        boolean update = false;
        // Drains every queued intent, so the next check starts from an empty queue, and reports
        // whether any of them targets Activity_Updated.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            update |= i.getComponent() != null && i.getComponent().getClassName().equals(Activity_Updated.class.getName());
        }
        return update;
    }

    @Test
    public void checkVersionComparesTheVersionNamesPartByPart() {
        // Offline, startup sends no request, so only the direct checkVersion calls below can open
        // the update screen.
        offline();
        Activity_Main main = start();
        AppConfig.apiLevelThreshold = 0;
        // Pairs of installed and latest version: "1.10" against "1.9.1" opens nothing, since 10
        // beats 9 when parts compare as numbers rather than as text.
        String[][] noUpdate = {{"1.10", "1.9.1"}, {"1.0", ""}, {"1.0", "v1.0"}, {"1.0-2", "1.0"}};
        for (String[] versions : noUpdate) {
            AppConfig.versionName = versions[0];
            AppConfig.latestVersion = versions[1];
            main.checkVersion();
            assertFalse(opensUpdate(main));
        }
        // The same newer version is held back while apiLevelThreshold is 99 and opens the update
        // once it drops to 0.
        AppConfig.apiLevelThreshold = 99;
        AppConfig.versionName = "1.9.1";
        AppConfig.latestVersion = "1.10";
        main.checkVersion();
        assertFalse(opensUpdate(main));
        AppConfig.apiLevelThreshold = 0;
        main.checkVersion();
        assertTrue(opensUpdate(main));
    }

    public Boolean load() {
        // A one-element array lets the anonymous listener store the result; null means the task
        // has not answered yet.
        Boolean[] result = new Boolean[1];
        new LoadDataTask(new LoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(Boolean success) {
                result[0] = success;
            }
        }).execute();
        settle(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void loadDataTaskPicksTheStoreLinksAndFailsOnAMissingKey() throws Exception {
        AppConfig.apiHost = server.url();
        AppConfig.packageName = "pkg";
        // Each altu code picks a deep link built from packageName "pkg"; "Y" with an alts URL uses
        // that URL both as the web link and as the deep link.
        String[][] stores = {{"A", "amzn://apps/android?p=pkg"}, {"S", "samsungapps://ProductDetail/pkg"},
                {"G", "market://details?id=pkg"}};
        for (String[] store : stores) {
            setting("altu", store[0]);
            assertTrue(load());
            assertEquals(store[1], AppConfig.storeDeepLink);
        }
        setting("altu", "Y");
        setting("alts", "https://example.org/app");
        assertTrue(load());
        assertEquals("https://example.org/app", AppConfig.storeWebUrl);
        assertEquals("https://example.org/app", AppConfig.storeDeepLink);

        // Edits pile up in the file, so altu stays "Y" here; once ctm is "soon" the task reports
        // failure.
        setting("ctm", "soon");
        assertFalse(load());
    }
}
