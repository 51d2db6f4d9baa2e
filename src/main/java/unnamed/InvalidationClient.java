/*
 * Connects a named client to a bound service and to a table-change tracker. The constructor only
 * wires up state: the application context, a scope taken from the tracker, a flow, a Result2
 * holding the tracker's table names, a callback stub and a service connection. The last three are
 * each given this client. start is the one method that acts: its first call binds the service with
 * the given intent and registers the Result2 with the tracker, and later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class InvalidationClient {
    public int serviceState;
    public RemoteInvalidationService observer;
    public final String name;
    public final z91 tables;
    public final Context context;
    public final ua0 scope;
    /**
     * Starts true and is flipped to false by the first start call, so it works as a one-time gate.
     */
    public final AtomicBoolean connected;
    public final SignalFlow flow;
    public final Result2 tracker;
    public final InvalidationCallback clientStub;
    public final InvalidationServiceConnection serviceConnection;

    public InvalidationClient(Context context2, String str, z91 invalidationTracker) {
        context2.getClass();
        str.getClass();
        this.name = str;
        this.tables = invalidationTracker;
        // Keeps the application context rather than the one passed in, so the binding made in
        // start is tied to the application context and not to the caller's.
        this.context = context2.getApplicationContext();
        this.scope = invalidationTracker.a.getCoroutineScope();
        this.connected = new AtomicBoolean(true);
        this.flow = qw2.b(0, 0, OverflowPolicy.SUSPEND);
        String[] tableNames = invalidationTracker.b;
        this.tracker = new Result2(this, tableNames);
        this.clientStub = new InvalidationCallback(this);
        this.serviceConnection = new InvalidationServiceConnection(this);
    }

    public final void start(Intent intent) {
        intent.getClass();
        // Only the first call binds the service and registers the table observer.
        if (this.connected.compareAndSet(true, false)) {
            this.context.bindService(intent, this.serviceConnection, 1);
            Result2 tableObserver = this.tracker;
            tableObserver.getClass();
            z91 invalidationTracker = this.tables;
            Map observerMap = invalidationTracker.d;
            TriggerTracker implementation = invalidationTracker.c;
            // validateTables turns the stored names into resolved names and matching int ids,
            // which are stored together in the new ObserverEntry.
            Pair pair = implementation.validateTables((String[]) tableObserver.names);
            String[] resolvedNames = (String[]) pair.component1();
            int[] tableIds = (int[]) pair.component2();
            ObserverEntry entry = new ObserverEntry(tableObserver, tableIds, resolvedNames);
            // The containment check and the insert both run under the tracker's lock, so two
            // registrations of the same observer cannot both find it absent.
            ReentrantLock lock = invalidationTracker.e;
            lock.lock();
            ObserverEntry previous;
            try {
                // If the observer is already mapped, its existing entry is kept and returned.
                // Otherwise put stores the new entry and returns null, because the key was absent.
                previous = observerMap.containsKey(tableObserver) ? (ObserverEntry) MapsKt.getValue(observerMap, tableObserver) : (ObserverEntry) observerMap.put(tableObserver, entry);
            } finally {
                lock.unlock();
            }
            // Only a fresh registration adds the table ids to tableStates, so registering an
            // observer that is already present adds nothing.
            if (previous == null) {
                implementation.tableStates.addObserver(tableIds);
                return;
            }
        }
    }
}
