/*
 * Exposes one permission name string, scoped to this package, as a constant.
 */
package com.talberio.hdwallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talberio.hdwallpaper.permission.C2D_MESSAGE";
    }
}
