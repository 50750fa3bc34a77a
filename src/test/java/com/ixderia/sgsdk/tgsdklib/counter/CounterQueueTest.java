/*
 * Tests CounterQueue, a SQLite-backed queue of CounterReport objects, rebuilding its singleton
 * between runs with an optional "counterLimit" setting. The tests check that enqueue numbers
 * reports 1, 2, 3 in lastTime, that dequeue is oldest first, that disabled reports are skipped,
 * that an unreadable row is dropped, and that the cap survives reopening.
 */
package com.ixderia.sgsdk.tgsdklib.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.net.CounterReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CounterQueueTest {

    private static CounterQueue open(String limit) {
        // Clearing the static field forces getInstance to build a new queue over the same stored
        // rows, which is how a restart is simulated.
        ReflectionHelpers.setStaticField(CounterQueue.class, "instance", null);
        TGSDK.initialize(RuntimeEnvironment.getApplication(), "tg-app",
                Collections.singletonMap("counterLimit", limit));
        return CounterQueue.getInstance();
    }

    private static CounterReport report(boolean enabled) {
        CounterReport report = new CounterReport();
        report.enabled = enabled;
        // Starting lastTime at 1000 makes it visible that enqueue replaces the value with the
        // queue's own sequence number, 1 then 2.
        report.lastTime = 1000L;
        return report;
    }

    @Test
    public void enqueueThenDequeueOldestFirst() {
        CounterQueue queue = open(null);
        CounterReport first = report(true);
        queue.enqueue(first);
        queue.enqueue(report(true));
        assertEquals(1L, first.lastTime);
        assertEquals(1L, queue.dequeue().lastTime);
        assertEquals(2L, queue.dequeue().lastTime);
        assertNull(queue.dequeue());
    }

    @Test
    public void disabledReportsAreNotStored() {
        CounterQueue queue = open(null);
        queue.enqueue(report(false));
        assertNull(queue.dequeue());
    }

    @Test
    public void unreadableRowIsDroppedNotStuckAtHead() {
        CounterQueue queue = open(null);
        SQLiteDatabase database = ReflectionHelpers.getField(queue, "database");
        // Inserts a row that cannot be parsed ahead of a valid report. The first dequeue returns
        // null for it and the next one moves on, so the bad row does not block the queue head.
        database.execSQL("INSERT INTO counter_queue (content) VALUES ('not json')");
        queue.enqueue(report(true));
        assertNull(queue.dequeue());
        assertEquals(2L, queue.dequeue().lastTime);
    }

    @Test
    public void capDropsOldestAlsoAfterRestart() {
        CounterQueue queue = open("2");
        queue.enqueue(report(true));
        queue.enqueue(report(true));
        queue = open("2");
        queue.enqueue(report(true));
        // With a cap of 2, the third enqueue after reopening drops the oldest report (1), leaving
        // 2 and 3.
        assertEquals(2L, queue.dequeue().lastTime);
        assertEquals(3L, queue.dequeue().lastTime);
        assertNull(queue.dequeue());
    }
}
