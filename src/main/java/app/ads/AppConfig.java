package app.ads;

/**
 * Settings shared by the whole app. Most fields are filled at run time: by Activity_Main (package
 * info, host choice, connection) and by LoadDataTask (the server's "HDwallact" answer). The two
 * content hosts are settings: the system properties "photoframes.primaryHost" and
 * "photoframes.backupHost", on this machine by default.
 */
public class AppConfig {
    public static String imageHost = System.getProperty("photoframes.primaryHost", "http://127.0.0.1:8080");
    public static String backupHost = System.getProperty("photoframes.backupHost", "http://127.0.0.1:8081");
    public static String prefixB = "p";
    public static String prefixC = "b";
    public static String thumbnailQuality = "25";

    public static String apiHost = "";
    public static String prefixA = "";
    public static String versionName = "";
    public static String appName = "";
    public static String fileName = "";
    public static String saveFolder = "";

    public static boolean debugMode = false;
    public static boolean bannerEnabled = false;
    public static boolean interstitialEnabled = false;
    public static boolean consentEnabled = false;
    public static boolean adsEnabled = true;

    public static int selectedIndex;
    public static String cacheDir = "";
    public static String cachePath = "";
    public static int imageIndex;
    public static String sessionId = "";
    public static String deviceId = "";
    public static int connectTimeoutMs = 5000;

    public static String apiCategoryQuery = "";
    public static String shareUrl = "";
    public static String pendingMessage = "";
    public static String pendingTitle = "";
    public static String apiPath = "";
    public static String imageUrl = "";
    public static String ratingUrl = "";
    public static String shareText = "";
    public static int apiLevelThreshold;
    public static String wallpaperName = "";
    public static String currentUrl = "";

    public static String marketUrl = "market://details?id=";
    public static String playStoreWebUrl = "https://play.google.com/store/apps/details?id=";
    public static String amazonDeepLink = "amzn://apps/android?p=";
    public static String amazonWebUrl = "https://www.amazon.com/gp/mas/dl/android?p=";
    public static String samsungDeepLink = "samsungapps://ProductDetail/";
    public static String samsungWebUrl = "https://galaxystore.samsung.com/detail/";

    public static boolean isPremium;
    public static boolean rateShown;
    public static boolean shareShown;

    public static String versionPrefix = "Version ";
    public static String companyName = "Photo Frames Team";

    public static long startTimeS1;
    public static long startTimeS2;
    public static double ratioX;
    public static double ratioY;

    public static int adCount;
    public static int adFrequency = 3;
    public static int bannerType;
    public static String adNetwork = "GG";
    public static String consentStatus = "UNKNOWN";
    public static String publisherId = "pub-0000000000000000";

    public static String admobAppId = "admob-app";
    public static String bannerAdUnitId = "admob-banner";
    public static String interstitialAdUnitId = "admob-interstitial";
    public static String nativeAdUnitId = "admob-native";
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
