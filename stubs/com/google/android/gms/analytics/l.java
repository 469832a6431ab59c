// Stand-in for the analytics library's entry point, which can't be had; only the members the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    private static l instance;

    public static synchronized l a(Context context) {
        if (instance == null)
            instance = new l();
        return instance;
    }

    // Makes a tracker; its configuration is not read.
    public v a(int configResId) {
        return new v();
    }

    // Not used by the stand-in.
    public void a(boolean flag) {
    }
}
