// Stand-in for the AdColony SDK's AdColonyInterstitialListener (shrunk name).
package c.b.a;

public abstract class k {
    public abstract void onRequestFilled(j ad);

    public void onRequestNotFilled(String zoneId) {
    }

    public void onClosed(j ad) {
    }
}
