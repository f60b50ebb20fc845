// Stand-in for the AdMob SDK's internal native ad options parcel.
package com.google.android.gms.internal.ads;

public class zzach {
    public final c.d.b.a.a.b.c_2 a;

    public zzach(c.d.b.a.a.b.c_2 a) {
        this.a = a;
    }
}
