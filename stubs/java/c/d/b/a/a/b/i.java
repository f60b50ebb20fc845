// Stand-in for the AdMob SDK's UnifiedNativeAd (shrunk name), with its loaded-listener type a.
package c.d.b.a.a.b;

public abstract class i {
    /** The headline. */
    public abstract String a();

    /** Hears a native ad that has loaded. */
    public interface a {
        void onNativeAdLoaded(i nativeAd);
    }
}
