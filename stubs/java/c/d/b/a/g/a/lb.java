// Stand-in for the AdMob SDK's internal UnifiedNativeAd implementation (shrunk name).
package c.d.b.a.g.a;

import android.os.RemoteException;

import c.d.b.a.a.b.i;

public abstract class lb extends i {
    /** The ad's content. */
    public final Content a;

    protected lb(Content a) {
        this.a = a;
    }

    public interface Content {
        /** The body text. */
        String u() throws RemoteException;

        /** The call-to-action text. */
        String s() throws RemoteException;
    }
}
