/*
 * Carries a theme asset's name and folder path between components inside a Parcel. It writes the
 * two strings in a fixed order and rebuilds the object from them through CREATOR.
 */
package com.brivanix.localtheme100.applocktheme.entity;

import android.os.Parcel;
import android.os.Parcelable;

// One theme asset: its file name and the asset folder that holds it.
public class ThemeFileEntity implements Parcelable {
    public final String name;
    public final String path;

    public ThemeFileEntity(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<ThemeFileEntity> CREATOR = new Creator<ThemeFileEntity>() {
        @Override
        public ThemeFileEntity createFromParcel(Parcel in) {
            // Reads in the same order that writeToParcel writes, so name comes back before path.
            return new ThemeFileEntity(in.readString(), in.readString());
        }

        @Override
        public ThemeFileEntity[] newArray(int size) {
            return new ThemeFileEntity[size];
        }
    };
}
