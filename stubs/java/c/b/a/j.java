// Stand-in for the AdColony SDK's AdColonyInterstitial (shrunk name).
package c.b.a;

public abstract class j {
    /** Shows the ad. */
    public abstract boolean show();
}
