package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;
import android.content.Context;

import com.brivanix.localtheme53.applocktheme.R;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.v;

public class AppLockThemeApplication extends Application {

    private v tracker;

    /**
     * Synchronized so concurrent first calls create the tracker only once; later calls return that
     * same instance.
     */
    synchronized public v getTracker() {
        if (tracker == null) {
            tracker = l.a((Context) this).a(R.xml.ga_tracker);
            l.a((Context) this).a(false);
        }
        return tracker;
    }
}
