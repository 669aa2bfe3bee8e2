/*
 * Builds a Room database file named "rr" for AppDatabase; each call returns a new instance.
 */
package com.prisaza.rr.database;

import android.content.Context;

import androidx.room.Room;

public class DatabaseManager {
    public static AppDatabase build(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "rr").build();
    }
}
