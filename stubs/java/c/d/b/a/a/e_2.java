// Stand-in for the AdMob SDK's AdSize (shrunk name).
package c.d.b.a.a;

import android.content.Context;

public class e_2 {
    public final int width;

    private e_2(int width) {
        this.width = width;
    }

    /** An adaptive banner size for the given width in dp. */
    public static e_2 a(Context context, int width) {
        return new e_2(width);
    }
}
