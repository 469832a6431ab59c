/*
 * Runs as a started service that receives a list of theme assets in its intent. It writes each
 * asset from the app's assets to a matching file under the theme directory, then stops itself once
 * the list is done.
 */
package com.brivanix.localtheme100.applocktheme.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivanix.localtheme100.applocktheme.ThemeConstants;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CopyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Copies each listed asset to the same folder and name under the theme directory, then stops.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extra key must match the key the sender used.
        ArrayList<ThemeFileEntity> entities = intent.getParcelableArrayListExtra("ThemeFileEntityList");
        for (ThemeFileEntity entity : entities) {
            String asset = entity.path + "/" + entity.name;
            File file = new File(ThemeConstants.themeDirectory, asset);
            // Creates the asset's folder under the theme directory first, since FileOutputStream
            // cannot create missing parent folders.
            file.getParentFile().mkdirs();
            try (InputStream in = getAssets().open(asset); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                // A failed copy is only logged, and the loop goes on to the next asset.
                e.printStackTrace();
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
