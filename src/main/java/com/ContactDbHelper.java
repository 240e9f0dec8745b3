package com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.free.caller.screen.call.flash.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * CONTACT_TABLE: the contacts that have a theme of their own, one row a contact.
 */
public class ContactDbHelper extends SQLiteOpenHelper {

    public ContactDbHelper(Context context) {
        super(context, "contacts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE CONTACT_TABLE (contact_id TEXT PRIMARY KEY, display_name TEXT, "
                + "number TEXT, portrait_uri TEXT, theme TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // there is only the first version so far
    }

    public List<ContactBean> queryContacts() {
        List<ContactBean> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("CONTACT_TABLE", new String[]{"contact_id", "display_name", "number", "portrait_uri", "theme"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(new ContactBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        return list;
    }

    /**
     * A contact chosen again keeps one row, with the newer theme.
     */
    public void saveContact(ContactBean contact, String theme) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contact.contactId);
        values.put("display_name", contact.displayName);
        values.put("number", contact.number);
        values.put("portrait_uri", contact.portraitUri);
        values.put("theme", theme);
        getWritableDatabase().insertWithOnConflict("CONTACT_TABLE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
