/*
 * Passes content change notifications to a listener, along with the id and key given at
 * construction, so one listener can tell several observers apart.
 */
package com;

import android.database.ContentObserver;

public class ContentChangeObserver extends ContentObserver {
    public ContentChangeListener listener;
    public String key;
    public int id;

    public ContentChangeObserver(ContentChangeListener listener, int id, String key) {
        super(null);
        this.listener = listener;
        this.id = id;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (this.listener != null) {
            this.listener.onChanged(this.id, this.key);
        }
    }
}
