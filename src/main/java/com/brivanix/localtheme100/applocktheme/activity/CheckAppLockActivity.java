/*
 * Launcher screen that first records a screen view, then checks whether the lock app package is
 * installed. If it is not, it shows an install layout whose button is handled by
 * InstallClickListener. If it is, it either reports that the theme is already present, or lists
 * every asset under each theme folder name and hands them all to CopyService as one parcelable
 * list, then closes itself. The tracker comes from the application and is shared with the click
 * listener.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivanix.localtheme100.applocktheme.ThemeConstants;
import com.brivanix.localtheme100.applocktheme.application.AppLockThemeApplication;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme53.applocktheme.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAppLockActivity extends Activity {
    /**
     * Set in onCreate before any click can happen; InstallClickListener reads it directly.
     */
    Tracker tracker;

    // Checks that every theme folder exists and contains all of its expected files.
    private boolean hasThemeFiles() {
        for (String folderName : ThemeConstants.themeFolderNames) {
            File folder = new File(ThemeConstants.themeDirectory, folderName);
            if (!folder.exists())
                return false;
            // listFiles returns null when the path is not a readable directory, which counts as
            // missing.
            File[] files = folder.listFiles();
            if (files == null)
                return false;
            // Keyed by bare file name so each expected name is one lookup; extra files in the
            // folder are ignored.
            Map<String, String> fileNames = new HashMap<String, String>();
            for (File file : files) {
                fileNames.put(file.getName(), file.getAbsolutePath());
            }
            // For example, pattern_theme_454 must hold theme_454_icon.jpg and theme_454.zip; the
            // first missing name returns false at once.
            if (folderName.equals(ThemeConstants.themeFolderNames[0])) {
                for (String name : ThemeConstants.theme454Files) {
                    if (!fileNames.containsKey(name)) {
                        return false;
                    }
                }
            } else {
                for (String name : ThemeConstants.theme354Files) {
                    if (!fileNames.containsKey(name)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Scans every installed package and compares names ignoring case; a null or empty name returns
     * false without querying.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        if (!TextUtils.isEmpty(packageName)) {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            System.out.println("pinfo.size() = " + pinfo.size());
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * Wraps each entry directly under the given asset path in a ThemeFileEntity paired with that
     * path; on IOException whatever was collected, possibly nothing, is returned.
     */
    public ArrayList listThemeAssets(String path) {
        ArrayList<ThemeFileEntity> arrayList = new ArrayList<ThemeFileEntity>();
        AssetManager assetManager = getAssets();
        String files[] = null;
        try {
            files = assetManager.list(path);
            for (String name : files) {
                arrayList.add(new ThemeFileEntity(name, path));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = ((AppLockThemeApplication) getApplication()).getTracker();
        tracker.setScreenName("启动程序");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Only this branch shows the layout, and it does not finish, so the user stays here until
        // onStop.
        if (!isPackageInstalled(this, "com.brivanix.app.lock.applock")) {
            setContentView(R.layout.activity_check_app_lock);
            findViewById(R.id.activity_check_app_lock_install).setOnClickListener(new InstallClickListener(this));
        } else {
            if (hasThemeFiles()) {
                Toast.makeText(CheckAppLockActivity.this, R.string.theme_already_installed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CheckAppLockActivity.this, R.string.loading_theme, Toast.LENGTH_SHORT).show();
                ArrayList<ThemeFileEntity> themeFileEntities = new ArrayList<ThemeFileEntity>();
                // Gathers assets of both folders, in themeFolderNames order, so one service start
                // receives everything.
                for (String folderName : ThemeConstants.themeFolderNames) {
                    themeFileEntities.addAll(listThemeAssets(folderName));
                }
                Intent intent = new Intent(this, CopyService.class);
                // The list travels under this key to CopyService.
                intent.putParcelableArrayListExtra("ThemeFileEntityList", themeFileEntities);
                startService(intent);
            }
            // Closes in both installed branches; any copying is left to the started service.
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen, for example to open the store, also closes it, so a later launch
        // starts a fresh instance that checks again.
        finish();
    }
}
