// Stand-in for the AdMob SDK's internal native AdLoader builder (shrunk name).
package c.d.b.a.g.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzach;

public class pea {
    /** The ad listener a load reports to; read when the load ends. */
    public c.d.b.a.a.b_2 adListener;

    /** Registers the native-ad-loaded listener; no ad ever loads, so it is never called. */
    public void a(ub nativeListener) throws RemoteException {
    }

    public void b(Oda adListener) throws RemoteException {
        this.adListener = adListener.a;
    }

    /** Sets the native ad options; a load that never fills does not use them. */
    public void a(zzach options) throws RemoteException {
    }

    /** Builds the loader. */
    public pea ta() throws RemoteException {
        return this;
    }
}
