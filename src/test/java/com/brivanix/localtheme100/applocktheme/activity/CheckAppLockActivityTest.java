/*
 * Drives CheckAppLockActivity under Robolectric, both without and with the lock app installed.
 * Without it, the tests check the install button, its market and web links, the analytics hits in
 * the log, and that leaving the screen finishes the activity. With it, they check the toast,
 * whether CopyService is started, and that running the service puts every theme file under the
 * theme directory.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.util.Log;

import com.brivanix.localtheme100.applocktheme.ThemeConstants;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme53.applocktheme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CheckAppLockActivityTest {
    /**
     * Four asset paths across two theme folders; each is used both as an asset name and as a file
     * path under the theme directory.
     */
    private static final String[] themeFiles = {"pattern_theme_454/theme_454_icon.jpg",
            "pattern_theme_454/theme_454.zip", "num_theme_354/theme_354_icon.jpg", "num_theme_354/theme_354.zip"};

    private static CheckAppLockActivity launchWithLockApp() {
        PackageInfo lockApp = new PackageInfo();
        lockApp.packageName = "com.brivanix.app.lock.applock";
        // Registering the package with the shadow package manager is what lets the activity find
        // the lock app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(lockApp);
        return Robolectric.buildActivity(CheckAppLockActivity.class).setup().get();
    }

    // The analytics library logs each hit from its own thread.
    private static boolean awaitHit(String type) throws InterruptedException {
        // Polls up to 100 times at 50 ms intervals, about five seconds in all, for a logged hit of
        // the given type.
        for (int i = 0; i < 100; i++) {
            if (ShadowLog.getLogsForTag("GAv4").toString().contains("t=" + type))
                return true;
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void withoutLockAppShowsInstallButtonAndClosesWhenLeft() throws Exception {
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
        ActivityController<CheckAppLockActivity> controller = Robolectric.buildActivity(CheckAppLockActivity.class).setup();
        assertTrue(controller.get().findViewById(R.id.activity_check_app_lock_install).isShown());
        assertTrue(awaitHit("screenview"));
        // Leaving the screen, with no explicit finish call, must still finish the activity.
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void installButtonOpensMarketThenWebListing() throws Exception {
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
        CheckAppLockActivity activity = Robolectric.buildActivity(CheckAppLockActivity.class).setup().get();
        activity.findViewById(R.id.activity_check_app_lock_install).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details?id=com.brivanix.app.lock.applock"));
        assertTrue(awaitHit("event"));

        // Only a browser handles the listing now.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checks on, an intent that no registered activity resolves is refused. The
        // market link therefore fails, and the second click must fall back to the http listing.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.activity_check_app_lock_install).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://play.google.com/store/apps/details?id=com.brivanix.app.lock.applock"));
    }

    @Test
    public void withLockAppCopiesMissingThemesAndCloses() {
        for (String name : themeFiles) {
            new File(ThemeConstants.themeDirectory, name).delete();
        }
        CheckAppLockActivity activity = launchWithLockApp();
        assertEquals(activity.getString(R.string.loading_theme), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The service gets the list through a parcel, as on a phone.
        Parcel parcel = Parcel.obtain();
        // Writing the intent out and rebuilding it sends the extra list through ThemeFileEntity's
        // own parcel code.
        shadowOf(activity).getNextStartedService().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Runs the service once with flags 0 and start id 1; the copying happens synchronously
        // inside startCommand.
        Robolectric.buildService(CopyService.class, Intent.CREATOR.createFromParcel(parcel)).create().startCommand(0, 1);
        for (String name : themeFiles) {
            assertTrue(name, new File(ThemeConstants.themeDirectory, name).isFile());
        }
    }

    @Test
    public void withLockAppAndAllThemesCopiesNothingUntilOneIsMissing() throws Exception {
        // Running the copy test first leaves all four theme files in place.
        withLockAppCopiesMissingThemesAndCloses();
        CheckAppLockActivity activity = launchWithLockApp();
        assertEquals(activity.getString(R.string.theme_already_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
        assertTrue(activity.isFinishing());

        new File(ThemeConstants.themeDirectory, themeFiles[3]).delete();
        activity = launchWithLockApp();
        // Even with only one file missing, the service receives all four entries, not just the
        // missing one.
        assertEquals(4, shadowOf(activity).getNextStartedService().getParcelableArrayListExtra("ThemeFileEntityList").size());

        File folder = new File(ThemeConstants.themeDirectory, "num_theme_354");
        new File(ThemeConstants.themeDirectory, themeFiles[2]).delete();
        // Deleting the second theme file leaves the folder empty, so it can be removed and
        // replaced by a plain file of the same name.
        assertTrue(folder.delete() && folder.createNewFile());
        // A plain file standing where the folder should be still counts as missing themes, so a
        // service is started.
        assertTrue(shadowOf(launchWithLockApp()).getNextStartedService() != null);
        // Removes the plain file so that later runs can create the folder again.
        folder.delete();
    }
}
