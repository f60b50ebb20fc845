// Stand-in for the AdMob SDK's internal wrapper of the native-ad-loaded listener (shrunk name).
package c.d.b.a.g.a;

import c.d.b.a.a.b.i;

public class ub {
    public final i.a a;

    public ub(i.a a) {
        this.a = a;
    }
}
