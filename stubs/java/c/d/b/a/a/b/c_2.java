// Stand-in for the AdMob SDK's NativeAdOptions (shrunk name), with its builder a_2.
package c.d.b.a.a.b;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
