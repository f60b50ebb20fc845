// Stand-in for the AdMob SDK's AdListener (shrunk name).
package c.d.b.a.a;

/** Hears how an AdMob ad request ends. */
public abstract class b_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
