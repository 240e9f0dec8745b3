/*
 * Acts as an in-memory contacts provider, registered under the ContactsContract authority.
 * install() clears the rows and registers the provider, and add() appends rows. query() turns the
 * rows into a MatrixCursor holding the requested columns, after the same READ_CONTACTS check a
 * real provider makes. Inserts, updates and deletes change nothing.
 */
package com.free.caller.screen.call.flash;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone book for tests and the start host: Robolectric has no contacts provider, so this one
 * answers ContactsContract Phone queries from its rows, in the projection asked for.
 */
public class FakeContacts extends ContentProvider {

    /**
     * Positions here match each row's array. data1 and data4 are the Phone NUMBER and
     * NORMALIZED_NUMBER columns, and photo_uri is always null.
     */
    public static final String[] COLUMNS = {"contact_id", "display_name", "data1", "data4", "photo_uri"};
    /**
     * The rows are static, so they are shared by the registered provider instance and the test
     * code that fills them.
     */
    public static final List<Object[]> rows = new ArrayList<>();

    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    public static void add(String id, String name, String number) {
        // The normalised number keeps only digits and '+': "+1 (234) 567-89" becomes "+123456789".
        rows.add(new Object[]{id, name, number, number.replaceAll("[^0-9+]", ""), null});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // as the real provider, it answers only apps that may read contacts
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("READ_CONTACTS not granted");
        }
        // A null projection returns all five columns in COLUMNS order.
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        // The uri, selection, arguments and sort order are ignored; every row comes back in
        // insertion order.
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Each requested column is found by its index in COLUMNS; a name outside COLUMNS
                // gives an index of -1, and the lookup throws.
                values[i] = row[java.util.Arrays.asList(COLUMNS).indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
