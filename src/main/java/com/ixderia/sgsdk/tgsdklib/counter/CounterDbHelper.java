/*
 * Opens the SQLite file tgsdk_counter.db at schema version 1. onCreate and onUpgrade are empty, so
 * this helper creates and migrates no tables.
 */
package com.ixderia.sgsdk.tgsdklib.counter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the report queue's database; CounterQueue creates its own table.
 */
public final class CounterDbHelper extends SQLiteOpenHelper {
    /**
     * The constructor is package-private, so only code in the counter package can open this
     * database.
     */
    CounterDbHelper(Context ctx) {
        super(ctx, "tgsdk_counter.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
