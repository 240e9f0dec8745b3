/*
 * Loads the contacts once in onCreate and hands them to the adapter. It routes search text and the
 * back and confirm buttons to their handlers. The adapter keeps the checked flags, which
 * saveSelection reads back from adapter.contacts.
 */
package com.free.caller.screen.call.flash.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ActivityStyler;
import com.ContactDbHelper;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.adapter.RecyclerSelectContactAdapter;
import com.free.caller.screen.call.flash.bean.ContactBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks phone contacts that get the theme of extra THEME_BEAN; confirm stores them with the theme's
 * folder.
 */
public class SelectContactActivity extends BaseActivity {

    public RecyclerView mRvContact;
    public EditText mEtSearch;

    public RecyclerSelectContactAdapter adapter;
    public ThemeBean themeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        ActivityStyler.style(this);
        // Read only by saveSelection, for the folder stored with each chosen contact.
        themeBean = getIntent().getParcelableExtra("THEME_BEAN");

        mRvContact = findViewById(R.id.rv_contact);
        mEtSearch = findViewById(R.id.et_search);
        mRvContact.setLayoutManager(new LinearLayoutManager(this));
        // The contact query runs synchronously here, so the adapter starts with the full list.
        adapter = new RecyclerSelectContactAdapter(this, loadPhoneContacts());
        mRvContact.setAdapter(adapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters with the whole current text: typing "an" filters by "a", then
                // by "an".
                adapter.filterContacts(s.toString());
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> saveSelection());
    }

    public void saveSelection() {
        // One helper serves the whole loop and is closed once every checked contact is written.
        ContactDbHelper dbHelper = new ContactDbHelper(this);
        for (ContactBean contact : adapter.contacts) {
            // Only checked contacts are written; this loop removes nothing for unchecked ones.
            if (contact.checked) dbHelper.saveContact(contact, themeBean.folder);
        }
        dbHelper.close();
        finish();
    }

    /**
     * One row a contact (the first number found); without READ_CONTACTS the list is empty.
     */
    public final List<ContactBean> loadPhoneContacts() {
        List<ContactBean> list = new ArrayList<>();
        // The order of this projection fixes the cursor indexes 0 to 3 read below: id, name,
        // number, photo.
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
        };
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            // A null cursor ends the loop at once, and the list comes back empty.
            while (cursor != null && cursor.moveToNext()) {
                ContactBean contact = new ContactBean(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                // list.contains uses ContactBean.equals, so a later row equal to an earlier one is
                // skipped and the first row read is kept.
                if (!list.contains(contact)) list.add(contact);
            }
        } catch (SecurityException e) {
            // no contacts permission: nothing to pick
        }
        return list;
    }
}
