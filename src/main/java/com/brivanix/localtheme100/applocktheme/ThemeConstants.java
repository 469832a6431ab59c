/*
 * Holds the hidden theme folder on external storage and the file names that each theme folder must
 * contain.
 */
package com.brivanix.localtheme100.applocktheme;

import android.os.Environment;

public class ThemeConstants {
    public static final String themeDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.AppLockTheme";

    public static final String[] theme454Files = {"theme_454_icon.jpg", "theme_454.zip"};

    public static final String[] theme354Files = {"theme_354_icon.jpg", "theme_354.zip"};

    /**
     * Order matters: index 0 is checked against theme454Files, and every other name against
     * theme354Files.
     */
    public static final String[] themeFolderNames = {"pattern_theme_454", "num_theme_354"};
}
