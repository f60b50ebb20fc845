/*
 * Runs the app's startup chain. When online, onCreate picks which of two API hosts goes first,
 * fills the static AppConfig with package, device and network info, starts the ad SDKs and
 * launches a LoadDataTask whose AdLoadCallback holds this activity. Once checkVersion runs
 * (through runCheckVersion), control passes to checkPermissions, then checkConsent, then either
 * runAds or the consent SDK's update request, unless the update screen takes over. Results are
 * written to static AppConfig fields that other screens read, such as apiHost, hostPrefix,
 * consentStatus, countryCode and connectionType. The static methods at the end let other classes
 * run single steps on a given activity and set timedOut.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdController;
import app.ads.AppConfig;
import app.ads.ConsentManager;
import app.ads.ConsentUpdateListener;
import app.listeners.AdLoadCallback;
import app.listeners.ConsentChangeListener;
import app.listeners.ConsentUpdateCallback;
import app.listeners.MainActivityAdCallback;
import app.listeners.MainActivityCallback;
import app.listeners.MopubInitListener;
import app.task.LoadDataTask;

import c.d.b.a.g.a.ofa;

import com.BirthdayPhotoFrames.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;
import com.mopub.common.DefaultAdapterClasses;
import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import common.network.JsonFetcher;
import common.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Activity_Main extends BaseActivity
{
    public LoadDataTask consentTask;
    /**
     * Created first thing in onCreate with callbacks bound to this activity; the steps below use
     * it and its context for toasts and ads, so none of them may run before onCreate.
     */
    public AdController helper;

    public SharedPreferences prefs;
    /**
     * Read from the default preference "gg_firstrun", true when unset; in this class it only
     * appears in debug toasts.
     */
    public boolean firstRun;
    /**
     * Set just before checkVersion opens the update screen, so that startTakeImage then does
     * nothing.
     */
    public boolean updateLaunched = false;
    /**
     * Changed only through setTimedOut; while it is true, onCreate does not apply the two test
     * flags.
     */
    public boolean timedOut = false;
    public LoadDataTask infoTask;

    public TextView appNameView;
    public TextView versionView;
    public PersonalInfoManager personalInfoManager;

    /**
     * Returns true when the permission is already granted; otherwise appends it to the list and
     * returns false, so the caller ends up with exactly the permissions still missing.
     */
    public final boolean addIfNotGranted(List<String> permissionList, String permission)
    {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
        {
            permissionList.add(permission);
            return false;
        } else
        {
            return true;
        }
    }

    public final void checkPermissions()
    {
        if (AppConfig.debugMode)
        {
            helper.showToast("3. Check Permission: first run=" + firstRun);
        }
        List<String> permissionsNeeded = new ArrayList<>();
        List<String> permissionsList = new ArrayList<>();

        if (!addIfNotGranted(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            permissionsNeeded.add("WRITE_EXTERNAL_STORAGE");
        }
        if (!addIfNotGranted(permissionsList, Manifest.permission.CAMERA))
        {
            permissionsNeeded.add("CAMERA");
        }
        if (!addIfNotGranted(permissionsList, Manifest.permission.VIBRATE))
        {
            permissionsNeeded.add("VIBRATE");
        }
        // Request code 124 must match the case in onRequestPermissionsResult, which continues to
        // checkConsent. With all three permissions granted, no dialog appears and consent is
        // checked at once.
        if (permissionsList.size() > 0)
        {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), 124);
        } else
        {
            checkConsent();
        }
    }

    /**
     * sdkLevel holds Build.VERSION.SDK_INT, set in loadAppInfo. API 18 and up go through the
     * consent flow; lower levels go straight to ads.
     */
    public final void checkConsent()
    {
        if (AppConfig.debugMode)
        {
            Toast.makeText(helper.context, "4. Check Consent gdpr", Toast.LENGTH_LONG).show();
        }

        if (AppConfig.sdkLevel >= 18)
        {
            ConsentManager consentForm = new ConsentManager(this, new ConsentUpdateCallback(this));
            // The form gets its own AdController built on the form's context, separate from this
            // activity's helper.
            consentForm.adHelper = new AdController(consentForm.context);

            if (AppConfig.debugMode)
            {
                ConsentInformation.getInstance(consentForm.context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
                ConsentInformation.getInstance(consentForm.context).addTestDevice("YOUR_TEST_DEVICE_ID");
            }

            boolean showConsent;

            if (AppConfig.debugMode)
            {
                ConsentInformation.getInstance(consentForm.context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
                ConsentInformation.getInstance(consentForm.context).addTestDevice("YOUR_TEST_DEVICE_ID");
            }

            // A release build always requests the consent info update, as the SDK itself tells
            // where the user is. In debug mode it is requested when the consent SDK reports the EEA
            // debug geography; otherwise the callback is told at once that consent is done.
            showConsent = !AppConfig.debugMode || ConsentInformation.getInstance(consentForm.context).getDebugGeography()
                    == DebugGeography.DEBUG_GEOGRAPHY_EEA;


            if (showConsent)
            {
                ConsentInformation consentInformation = ConsentInformation.getInstance(consentForm.context);
                // The listener receives both the form and the consent information object, so it
                // can act on the SDK's answer for the single publisherId passed here.
                consentInformation.requestConsentInfoUpdate(
                        new String[]{AppConfig.publisherId}, new ConsentUpdateListener(consentForm, consentInformation));
            } else
            {
                // With no update requested, the flow moves on at once through the same callback
                // that an update would reach.
                consentForm.callback.onUpdate();
            }
        } else
        {
            runAds();
        }
    }

    public final void runAds()
    {
        if (AppConfig.debugMode)
        {
            Toast.makeText(helper.context, "5. Run Ads", Toast.LENGTH_LONG).show();

            // Debug builds overwrite the live unit ids with the second set: AdMob ids take the
            // banner, interstitial and native ids, AdColony uses its main ids, and the MoPub
            // native and secondary ids take the MoPub banner and interstitial ids.
            AppConfig.admobBannerUnitId = AppConfig.bannerAdUnitId;
            AppConfig.admobInterstitialUnitId = AppConfig.interstitialAdUnitId;
            AppConfig.admobNativeUnitId = AppConfig.nativeAdUnitId;

            AppConfig.adColonyBackupAppId = AppConfig.adColonyAppId;
            AppConfig.adColonyBackupZoneId = AppConfig.adColonyZoneId;

            AppConfig.mopubNativeUnitId = AppConfig.mopubBannerUnitId;
            AppConfig.mopubSecondaryUnitId = AppConfig.mopubInterstitialUnitId;
        }
        // The last argument is the negation of alwaysAdHome, which parseAims may have set from the
        // first character of aims.
        helper.showInterstitial(0, "", !AppConfig.alwaysAdHome);
    }

    /**
     * Reads AppConfig.aims as a row of flag characters: index 0 is alwaysAdHome, 1 alwaysAdList, 2
     * alwaysAdGrid. Any character other than "0" means true, so "101" gives home on, list off,
     * grid on. Indexes past 2 change nothing. A shorter string leaves the missing flags
     * unchanged.
     */
    public final void parseAims()
    {
        if (AppConfig.debugMode)
        {
            helper.showToast("aims=" + AppConfig.aims + " lenght=" + AppConfig.aims.length());
        }
        for (int i = 0; i < AppConfig.aims.length(); i++)
        {
            switch (i)
            {
                case 0:
                    // Each character is taken as a one-character substring and only the exact "0"
                    // gives false.
                    AppConfig.alwaysAdHome = !AppConfig.aims.substring(i, i + 1).equals("0");
                    break;
                case 1:
                    AppConfig.alwaysAdList = !AppConfig.aims.substring(i, i + 1).equals("0");
                    break;
                case 2:
                    AppConfig.alwaysAdGrid = !AppConfig.aims.substring(i, i + 1).equals("0");
                    break;
            }
        }
    }

    /**
     * Skipped below apiLevelThreshold or when latestVersion is null or empty; both cases go straight
     * to permissions. Otherwise a higher latestVersion opens the update screen and ends this
     * activity.
     */
    public final void checkVersion()
    {
        if (AppConfig.debugMode)
        {
            helper.showToast("2.1 Check Version: first run=" + firstRun);
        }
        if (AppConfig.sdkLevel < AppConfig.apiLevelThreshold)
        {
            checkPermissions();
        } else
        {
            String currentVersion = AppConfig.versionName;
            String latestVersion = AppConfig.latestVersion;

            if (latestVersion == null || latestVersion.isEmpty())
            {
                checkPermissions();
            } else
            {
                // Compared part by part as numbers, so 1.9.1 comes before 1.10 and "v1.5" equals 1.5.
                if (compareVersions(currentVersion, latestVersion) < 0)
                {
                    if (AppConfig.debugMode)
                    {
                        Toast.makeText(helper.context, "2.2 run updated Version", Toast.LENGTH_LONG).show();
                    }
                    // Set before startActivity so that a later startTakeImage on this instance
                    // does not open the main screen as well.
                    updateLaunched = true;
                    startActivity(new Intent(getBaseContext(), Activity_Updated.class));
                    // Ending this activity keeps Back on the update screen from returning here.
                    finish();
                } else
                {
                    if (AppConfig.debugMode)
                    {
                        Toast.makeText(helper.context, "2.3 No Version update", Toast.LENGTH_LONG).show();
                    }
                    checkPermissions();
                }
            }
        }
    }

    /**
     * Compares version names by their parts split at dots and dashes, each read as the number its
     * digits make (none is 0); a missing part counts as 0.
     */
    public static int compareVersions(String a, String b)
    {
        // The pattern splits at either separator. For example, "2.0-beta" gives 2, 0, beta, where
        // beta has no digits and reads 0, so it compares equal to "2.0", whose third part is
        // missing.
        String[] x = a.split("[.-]");
        String[] y = b.split("[.-]");
        // Runs to the longer array's length; versionPart fills the shorter side with 0, so "1.0.0"
        // equals "1".
        for (int i = 0; i < Math.max(x.length, y.length); i++)
        {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0)
            {
                // The sign of the first unequal part decides, so the result is only ever -1, 0 or
                // 1.
                return c;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i)
    {
        // Non-digits are stripped inside a part, so "rc2" reads 2 and "1a5" reads 15. A part with
        // more digits than a long can hold makes parseLong throw NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("[^0-9]", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public final void loadAppInfo()
    {
        //initiate
        try
        {
            // If the package lookup throws, versionCode, packageName, versionName and sdkLevel all
            // keep their previous values, because the sdkLevel assignment sits inside the same
            // try.
            AppConfig.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            AppConfig.packageName = getApplicationContext().getPackageName();
            AppConfig.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            AppConfig.sdkLevel = Build.VERSION.SDK_INT;

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        appNameView = (TextView) findViewById(R.id.AppName);
        appNameView.setText(R.string.app_name);



        versionView = (TextView) findViewById(R.id.textVer);
        // Shows the versionName read above, which is what checkVersion later compares against
        // latestVersion.
        versionView.setText(String.format("Version %s", AppConfig.versionName));
        //get connectivity status
        AppConfig.countryCode = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without mobile (a wifi-only tablet) or wifi has no info for it, read as no state.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State g = mobile == null ? null : mobile.getState();
        NetworkInfo.State w = wifi == null ? null : wifi.getState();

        // Mobile wins over wifi. If neither is connected or connecting, connectionType keeps its
        // previous value.
        if (g == NetworkInfo.State.CONNECTED || g == NetworkInfo.State.CONNECTING) {
            // connectionType is a one-letter code: "m" for mobile, "w" for wifi.
            AppConfig.connectionType = "m";
        } else if (w == NetworkInfo.State.CONNECTED || w == NetworkInfo.State.CONNECTING) {
            AppConfig.connectionType = "w";
        }
        //Init AdMob
        ofa.a().a(getApplicationContext(), AppConfig.admobAppId, null, null);

        // Only the exact string NON_PERSONALIZED passes "0"; any other value passes "1".
        // Activity_Settings.applyConsent writes the same strings and the same codes.
        if (AppConfig.consentStatus.equals("NON_PERSONALIZED")) {
            helper.showConsentForm("0");
        } else {
            helper.showConsentForm("1");
        }

        //Init Startapp
        StartAppSDK.init(this, AppConfig.startAppAppId, false);
        StartAppAd.disableSplash();

        //init MoPub
        String adUnitId = AppConfig.mopubNativeUnitId;
        SdkConfiguration sdkConfiguration;
        MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;

        // An empty MoPub unit id is only logged as INIT_FAILED at the log level set here;
        // initialization below still runs with that id.
        if (TextUtils.isEmpty(adUnitId)) {
            Exception adUnitError = new IllegalArgumentException(
                    "Ad unit cannot be empty at initialization");
            MoPubLog.setLogLevel(MoPubLog.a.b);
            MoPubLog.log(MoPubLog.SdkLogEvent.INIT_FAILED,
                    "Pass in an ad unit used by this app", adUnitError);
        }

        // Uses the default adapter set with no mediation settings, empty network and mediation
        // maps and logging at NONE.
        Set<String> networkClasses = DefaultAdapterClasses.getClassNamesSet();
        MediationSettings[] mediationSettings = new MediationSettings[0];
        Map<String, String> networkConfiguration = new HashMap<>();
        Map<String, String> mediationConfiguration = new HashMap<>();

        sdkConfiguration = new SdkConfiguration(adUnitId,
                networkClasses, mediationSettings, logLevel,
                networkConfiguration, mediationConfiguration,
                false, null);


        MoPub.initializeSdk(this, sdkConfiguration, new MopubInitListener(this));


        ConsentChangeListener listener = new ConsentChangeListener(this);
        personalInfoManager = MoPub.h;
        // Without this object, no consent-status listener is subscribed and ConsentChangeListener
        // never hears of changes.
        if (personalInfoManager != null) {
            personalInfoManager.subscribeConsentStatusChangeListener(listener);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both callbacks hold this activity, so the helper can drive the next startup steps.
        helper = new AdController(Activity_Main.this, new MainActivityCallback(this), new MainActivityAdCallback(this));
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        firstRun = prefs.getBoolean("gg_firstrun", true);

        // Offline, no host is chosen and no LoadDataTask starts; only the alert and the
        // loadAppInfo call at the end run.
        if (JsonFetcher.isOnline(Activity_Main.this))
        {
            int r = helper.randomInt(0, 3);
            boolean report = false;
            // backupHostPercent sets how many r values select the backup host. If r is spread
            // evenly over 0..3, "25", "50" and "75" match those percentages. Any other value
            // always keeps the primary host.
            switch (AppConfig.backupHostPercent)
            {
                case "25":
                    if (r == 0)
                    {
                        report = true;
                    }
                    break;
                case "50":
                    if (r == 0 || r == 1)
                    {
                        report = true;
                    }
                    break;
                case "75":
                    if (r != 3)
                    {
                        report = true;
                    }
                    break;
            }
            // The two branches mirror each other. One uses backupHost/backupPrefix as first and
            // primaryHost/primaryPrefix as second; the other does the reverse.
            if (report)
            {
                AppConfig.apiHost = AppConfig.backupHost;
                AppConfig.hostPrefix = AppConfig.backupPrefix;
                AppConfig.firstHost = AppConfig.backupHost;
                AppConfig.secondHost = AppConfig.primaryHost;
                AppConfig.firstHostPrefix = AppConfig.backupPrefix;
                AppConfig.secondHostPrefix = AppConfig.primaryPrefix;
            } else
            {
                AppConfig.apiHost = AppConfig.primaryHost;
                AppConfig.hostPrefix = AppConfig.primaryPrefix;
                AppConfig.firstHost = AppConfig.primaryHost;
                AppConfig.secondHost = AppConfig.backupHost;
                AppConfig.firstHostPrefix = AppConfig.primaryPrefix;
                AppConfig.secondHostPrefix = AppConfig.backupPrefix;
            }
            if (AppConfig.debugMode)
            {
                helper.showToast("r=" + r + "\nprim=" + AppConfig.firstHost + "-" + AppConfig.firstHostPrefix + "\nback=" + AppConfig.secondHost + "-" + AppConfig.secondHostPrefix );
            }
            // Runs before the task starts, so versionName, sdkLevel, countryCode and
            // connectionType are already in AppConfig by then.
            loadAppInfo();
            if (AppConfig.debugMode)
            {
                helper.showToast("1. get info: first run=" + firstRun);
            }

            // Test switch: sets a 100 ms connect timeout unless setTimedOut has already recorded a
            // timeout on this instance.
            if (AppConfig.testShortTimeout && !timedOut)
            {
                AppConfig.connectTimeoutMs = 100;
                helper.showToast("timeout =" + AppConfig.connectTimeoutMs);
            }

            if (AppConfig.testFirstHostFailure && !timedOut)
            {
                // Test switch: appending "failed" changes the first host name, while secondHost
                // keeps the real value.
                AppConfig.apiHost = AppConfig.apiHost + "failed";
            }

            infoTask = new LoadDataTask(new AdLoadCallback(Activity_Main.this));
            // The task runs in the background; its AdLoadCallback holds this activity for the next
            // steps.
            infoTask.execute();

        } else
        {
            // The ERR00 prefix marks the no-internet case in the alert title.
            helper.showAlertDialog("ERR00:" + getString(R.string.no_internet), getString(R.string.no_internet_chk));
        }
        // Runs on both paths: the offline path gets its only call here, and the online path gets a
        // second one.
        loadAppInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {

        switch (requestCode)
        {
            case 124:
            {
                // Every permission starts as granted, so one missing from the results counts as
                // granted. For example, an empty results array (an interrupted request) leaves all
                // three granted and goes on to checkConsent.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.VIBRATE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                {
                    // Results overwrite the seeded values, indexed in step with the permissions
                    // array.
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED)
                {
                    checkConsent();
                } else
                {
                    // Permission Denied
                    Toast.makeText(helper.context, "Some Permission is Denied!\n Application will not work probably.", Toast.LENGTH_LONG).show();
                    // A denial only adds the toast; the flow continues to consent exactly as when
                    // everything is granted.
                    checkConsent();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens TakeImageActivity and finishes this activity, unless checkVersion has already launched
     * the update screen on this instance.
     */
    public static void startTakeImage(Activity_Main helper) {
        if (!helper.updateLaunched) {
            helper.startActivity(new Intent(helper, TakeImageActivity.class));
            helper.finish();
        }
    }

    /**
     * Static entry point into runAds for a given activity.
     */
    public static void triggerRunAds(Activity_Main helper) {
        helper.runAds();
    }

    /**
     * Static entry point that applies AppConfig.aims to the three always-ad flags.
     */
    public static void runParseAims(Activity_Main helper) {
        helper.parseAims();
    }

        /**
         * Exposes the activity's AdController to classes that only hold the activity.
         */
        public static AdController getHelper(Activity_Main helper)
        { return helper.helper;}

        /**
         * Static entry point that starts the version, permission and consent chain.
         */
        public static void runCheckVersion(Activity_Main helper) {helper.checkVersion();}

        /**
         * Stores the flag on the activity and returns the same value it was given.
         */
        public static boolean setTimedOut(Activity_Main helper, boolean timedout) {
            helper.timedOut = timedout;
            return timedout; }
}
