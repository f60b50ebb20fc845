// Stand-in for the AdMob SDK's internal client registry (shrunk name).
package c.d.b.a.g.a;

import android.content.Context;

public class iea {
    public static final iea a = new iea();

    public final LoaderFactory c_4 = new LoaderFactory();

    public static class LoaderFactory {
        /** A new native AdLoader builder for the ad unit. */
        public pea a(Context context, String adUnitId, me adapterCreator) {
            return new pea();
        }
    }
}
