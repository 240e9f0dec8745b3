/*
 * Object pool for payload and listener entries. obtain reuses the most recently recycled entry, or
 * allocates one when the pool is empty. recycle clears the entry's references and returns it to
 * the shared pool.
 */
package com;

import java.util.ArrayList;
import java.util.List;

/**
 * Reusable, pooled holder for a payload and its listener key.
 */
public final class PooledEntry {
    /**
     * Once this many entries are pooled, further recycled entries are dropped and left for garbage
     * collection.
     */
    private static final int MAX_POOL_SIZE = 10000;
    public static final List<PooledEntry> pool = new ArrayList<>();

    public Object payload;
    public ListenerKey handler;
    public PooledEntry next;

    public PooledEntry(Object payload, ListenerKey handler) {
        this.payload = payload;
        this.handler = handler;
    }

    public static PooledEntry obtain(ListenerKey handler, Object payload) {
        synchronized (pool) {
            int last = pool.size() - 1;
            if (last >= 0) {
                PooledEntry reused = pool.remove(last);
                reused.payload = payload;
                reused.handler = handler;
                reused.next = null;
                return reused;
            }
        }
        return new PooledEntry(payload, handler);
    }

    public static void recycle(PooledEntry entry) {
        // Clearing the references before pooling stops idle entries from keeping payloads alive.
        // The caller must not use the entry after recycling it.
        entry.payload = null;
        entry.handler = null;
        entry.next = null;
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.add(entry);
            }
        }
    }
}
