// Stand-in for the MoPub SDK's DefaultAdapterClasses.
package com.mopub.common;

import java.util.HashSet;
import java.util.Set;

public class DefaultAdapterClasses {
    /** The stand-in has no network adapters. */
    public static Set<String> getClassNamesSet() {
        return new HashSet<>();
    }
}
