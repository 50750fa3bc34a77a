/*
 * Keeps counter report payloads in a first-in, first-out queue backed by a SQLite table of
 * autoincrement ids and text content, so reports survive restarts. A single instance is built by
 * initialize and read through getInstance. The constructor reads the size limit from SDK config,
 * creates the table and counts existing rows. enqueue evicts the oldest row once that count
 * reaches the limit, and dequeue returns the oldest row and deletes it.
 */
package com.ixderia.sgsdk.tgsdklib.counter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.net.CounterReport;

import org.json.JSONException;

public final class CounterQueue {

    private CounterDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Holds the row count in memory. It is loaded once in the constructor and then adjusted by
     * enqueue and dequeue instead of being queried again.
     */
    private int queueCount;

    /**
     * This field is static, so each constructor run overwrites it from config.
     */
    private static int queueLimit = 100;

    private static CounterQueue instance = null;

    private CounterQueue(Context ctx) {
        dbHelper = null;
        database = null;

        queueCount = 0;

        // A value of "50" gives a limit of 50, while a missing, empty or non-numeric value such as
        // "abc" gives 100.
        String limitStr = TGSDK.getSDKConfig("counterLimit");
        if (limitStr != null && limitStr.length() > 0) {
            try {
                queueLimit = Integer.parseInt(limitStr);
            } catch (NumberFormatException e) {
                // set default value.
                queueLimit = 100;

                e.printStackTrace();
            }
        } else {
            // set default value.
            queueLimit = 100;
        }

        if (dbHelper == null) {
            dbHelper = new CounterDbHelper(ctx);
            database = dbHelper.getWritableDatabase();

            String sql = "CREATE TABLE IF NOT EXISTS " + "counter_queue" + " ("
                    + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "content" + " TEXT);";

            database.execSQL(sql);
        }

        database.beginTransaction();
        String sql = "SELECT * FROM counter_queue";
        Cursor cur = database.rawQuery(sql, null);
        if (cur != null) {
            // The count is the number of rows the full-table select returns.
            queueCount = cur.getCount();

            cur.close();
        }

        database.setTransactionSuccessful();
        database.endTransaction();

        TGSDKUtil.debug("counter_queue count : " + String.valueOf(queueCount));

        // Clearing the sequence entry only when the table is empty makes the next insert get id 1
        // again, with no existing rows to clash with.
        if (queueCount == 0) {
            // empty queue: reset the autoincrement sequence
            String resetSql = "DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'counter_queue'";
            database.execSQL(resetSql);
        }
    }

    /**
     * Returns null until initialize has run.
     */
    public static CounterQueue getInstance() {
        synchronized (CounterQueue.class) {
            return instance;
        }
    }

    public static void initialize(Context ctx) {
        synchronized (CounterQueue.class) {
            if (instance == null) {
                instance = new CounterQueue(ctx);
            }
        }
    }

    public final void enqueue(CounterReport report) {
        // Disabled reports are neither stored nor counted.
        if (!report.enabled) {
            return;
        }

        // queue full: drop the oldest entry
        if (queueCount >= queueLimit) {
            dequeue();
        }

        database.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("content", report.getPayload());

        // insert returns the new row id, or -1 on failure, and that value goes into lastTime. The
        // count rises either way.
        report.lastTime = database.insert("counter_queue", null, values);

        database.setTransactionSuccessful();
        database.endTransaction();

        queueCount += 1;
    }

    public final CounterReport dequeue() {
        database.beginTransaction();

        // Ids autoincrement, so the lowest id is the oldest row.
        String sqlSelect = "SELECT * FROM counter_queue ORDER BY id ASC LIMIT ?";
        Cursor cur = database.rawQuery(sqlSelect, new String[]{"1"});

        database.setTransactionSuccessful();
        database.endTransaction();

        if (cur != null) {
            if (cur.getCount() > 0 && cur.moveToNext()) {
                int id = cur.getInt(cur.getColumnIndex("id"));
                String content = cur.getString(cur.getColumnIndex("content"));

                CounterReport result = null;

                try {
                    result = CounterReport.parse(content);
                    result.enabled = true;
                    // lastTime carries the row id, matching what enqueue stores.
                    result.lastTime = id;

                    cur.close();
                } catch (JSONException e) {
                    // An unreadable row is still deleted below, so it can't block the queue.
                    e.printStackTrace();
                    cur.close();
                    result = null;
                }

                database.beginTransaction();

                String sqlDelete = "DELETE FROM counter_queue WHERE id = " + String.valueOf(id);
                database.execSQL(sqlDelete);

                database.setTransactionSuccessful();
                database.endTransaction();

                // The guard keeps the count from going below zero when it lags the table.
                if (queueCount > 0) {
                    queueCount -= 1;
                }

                return result;
            }

            cur.close();
        }

        // An empty table also returns null, just like an unreadable row.
        return null;
    }

}
