// Stand-in for the AdMob SDK's internal AdListener wrapper (shrunk name).
package c.d.b.a.g.a;

import c.d.b.a.a.b_2;

public class Oda {
    public final b_2 a;

    public Oda(b_2 a) {
        this.a = a;
    }
}
