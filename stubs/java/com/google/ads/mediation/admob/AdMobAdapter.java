// Stand-in for the AdMob SDK's AdMobAdapter; the app only names its class for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
