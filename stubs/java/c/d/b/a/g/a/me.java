// Stand-in for the AdMob SDK's internal mediation adapter creator (shrunk name).
package c.d.b.a.g.a;

public class me {
}
