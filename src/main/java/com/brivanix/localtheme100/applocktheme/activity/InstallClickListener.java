/*
 * Opens the lock app's store listing when the install button is clicked, trying the market: scheme
 * first and falling back to the web page if no activity handles it, then sends an analytics event
 * through the activity's tracker.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class InstallClickListener implements View.OnClickListener {

    final CheckAppLockActivity activity;

    InstallClickListener(CheckAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme54");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme54"));
            activity.startActivity(webIntent);
        }
        // Recorded once per click, after whichever store intent was started.
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("显示下载界面").setAction("下载AppLock").build());
    }
}
