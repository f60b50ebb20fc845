// Stand-in for the AdMob SDK's AdRequest (shrunk name), with its builder a_2.
package c.d.b.a.a;

import android.os.Bundle;

public class d_2 {
    /** The error code a request that finds no ad ends with. */
    public static final int NO_FILL = 3;

    /** The request's network extras, one bundle per adapter class name. */
    public final Bundle a;

    d_2(Bundle a) {
        this.a = a;
    }

    public static class a_2 {
        private final Bundle extras = new Bundle();

        /** Adds the extras for one mediation adapter. */
        public a_2 a(Class<?> adapterClass, Bundle networkExtras) {
            extras.putBundle(adapterClass.getName(), networkExtras);
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2(extras);
        }
    }
}
