/*
 * Holds app-wide settings as mutable static fields, so every screen and listener reads and writes
 * one shared copy for the life of the process. The initial values here stand until run-time code
 * assigns new ones. Hosts come paired with short prefixes, and ad unit ids for several networks
 * sit side by side, each network with its own fields.
 */
package app.ads;

/**
 * Settings shared by the whole app. Most fields are filled at run time: by Activity_Main (package
 * info, host choice, connection) and by LoadDataTask (the server's "HDwallact" answer). The two
 * content hosts are settings: the system properties "photoframes.primaryHost" and
 * "photoframes.backupHost", on this machine by default.
 */
public class AppConfig {
    /**
     * Read once, when the class is initialised: a system property set before then wins, and later
     * changes to it are not seen.
     */
    public static String primaryHost = System.getProperty("photoframes.primaryHost", "http://127.0.0.1:8080");
    public static String backupHost = System.getProperty("photoframes.backupHost", "http://127.0.0.1:8081");
    public static String primaryPrefix = "p";
    public static String backupPrefix = "b";
    /**
     * A percentage kept as text; any code that computes with it has to parse it first.
     */
    public static String backupHostPercent = "25";

    /**
     * Empty until set at run time. GridViewActivity joins apiHost to framePath or apiPath by plain
     * concatenation, so any separator between them must already be part of one of the values.
     */
    public static String apiHost = "";
    public static String hostPrefix = "";
    public static String firstHost = "";
    public static String secondHost = "";
    public static String firstHostPrefix = "";
    public static String secondHostPrefix = "";

    public static boolean debugMode = false;
    public static boolean testShortTimeout = false;
    public static boolean testFirstHostFailure = false;
    public static boolean hideThumbnails = false;
    public static boolean adsEnabled = true;

    public static int versionCode;
    public static String packageName = "";
    public static String versionName = "";
    public static int sdkLevel;
    public static String countryCode = "";
    public static String connectionType = "";
    /**
     * Milliseconds; JsonHttpClient uses it as the connect timeout, while its read timeout is a
     * fixed 30 seconds.
     */
    public static int connectTimeoutMs = 5000;

    public static String apiCategoryQuery = "";
    public static String latestVersion = "";
    public static String framePath = "";
    public static String thumbnailPath = "";
    public static String apiPath = "";
    public static String aims = "";
    public static String storeCode = "";
    public static String customStoreUrl = "";
    public static int apiLevelThreshold;
    public static String storeWebUrl = "";
    public static String storeDeepLink = "";

    /**
     * Each of these ends in a query key or a path separator, ready for an identifier to be
     * appended.
     */
    public static String marketUrl = "market://details?id=";
    public static String playStoreWebUrl = "https://play.google.com/store/apps/details?id=";
    public static String amazonDeepLink = "amzn://apps/android?p=";
    public static String amazonWebUrl = "https://www.amazon.com/gp/mas/dl/android?p=";
    public static String samsungDeepLink = "samsungapps://ProductDetail/";
    public static String samsungWebUrl = "https://galaxystore.samsung.com/detail/";

    /**
     * Screens pass the negation of these as the third argument of showInterstitial:
     * GridViewActivity and MultiTouch use alwaysAdGrid, and TakeImageActivity uses alwaysAdHome.
     */
    public static boolean alwaysAdHome;
    public static boolean alwaysAdList;
    public static boolean alwaysAdGrid;

    public static String versionPrefix = "Version ";
    public static String companyName = "Photo Frames Team";

    public static long startTimeS1;
    public static long startTimeS2;
    public static double durationS1;
    public static double durationS2;

    public static int adCount;
    public static int adFrequency = 3;
    public static int bannerType;
    public static String adNetwork = "GG";
    /**
     * Holds the name of a ConsentStatus constant once ConsentUpdateListener records an update; a
     * failed update leaves the previous text.
     */
    public static String consentStatus = "UNKNOWN";
    public static String publisherId = "pub-0000000000000000";

    public static String admobAppId = "admob-app";
    public static String bannerAdUnitId = "admob-banner";
    public static String interstitialAdUnitId = "admob-interstitial";
    public static String nativeAdUnitId = "admob-native";
    /**
     * These are separate from the fixed ids above: they start empty, and filling them changes
     * nothing in the fields with fixed text.
     */
    public static String admobBannerUnitId = "";
    public static String admobInterstitialUnitId = "";
    public static String admobNativeUnitId = "";

    public static String adColonyAppId = "adcolony-app";
    public static String adColonyZoneId = "adcolony-zone";
    public static String adColonyBackupAppId = "";
    public static String adColonyBackupZoneId = "";

    public static String moPubBannerId = "mopub-banner";
    public static String moPubInterstitialId = "mopub-interstitial";
    public static String mopubBannerUnitId = "mopub-banner";
    public static String mopubInterstitialUnitId = "mopub-interstitial";
    public static String mopubNativeUnitId = "mopub-native";
    public static String mopubSecondaryUnitId = "";

    public static String startAppAppId = "startapp-app";
    public static String privacyUrl = "https://example.com/privacy.html";
}
