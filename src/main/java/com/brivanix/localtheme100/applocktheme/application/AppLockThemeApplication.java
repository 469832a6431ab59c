/*
 * Application object that lazily builds one shared analytics tracker from the ga_tracker XML
 * config.
 */
package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;

import com.brivanix.localtheme53.applocktheme.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AppLockThemeApplication extends Application {

    private Tracker tracker;

    /**
     * Synchronized so concurrent first calls create only one tracker; later calls return the
     * cached instance.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.ga_tracker);
            GoogleAnalytics.getInstance(this).setDryRun(false);
        }
        return tracker;
    }
}
