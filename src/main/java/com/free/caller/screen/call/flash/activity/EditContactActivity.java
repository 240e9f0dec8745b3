/*
 * Shows the stored custom contacts in a list where the user can select and delete them. The list
 * comes from loadContacts, which reads rows from the local database and fills in names, numbers
 * and photos from the phone's contacts. The edit button switches to edit mode. The adapter's
 * selection callback then enables delete. After confirmation, deleteContacts removes the selected
 * ids, reloads the list and leaves edit mode.
 */
package com.free.caller.screen.call.flash.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ActivityStyler;
import com.AppDialog;
import com.ContactDbHelper;
import com.PositiveCallbackAdapter;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.adapter.RecyclerEditContactAdapter;
import com.free.caller.screen.call.flash.bean.ContactBean;

import java.util.List;

public class EditContactActivity extends BaseActivity {

    public RecyclerView mRvContact;
    public TextView mTvEdit;
    public TextView mTvDelete;
    public TextView mTvTitle;

    public RecyclerEditContactAdapter adapter;
    public ContactDbHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ActivityStyler.style(this);

        // Fills the view fields and click handlers through EditContactActivity_ViewBinding; it
        // must run before mRvContact is used below.
        ButterKnife.bind(this);
        dbHelper = new ContactDbHelper(this);

        mRvContact.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerEditContactAdapter(this, loadContacts());
        // The callback reports whether the selection is empty, so delete is enabled only while at
        // least one contact is selected.
        adapter.setSelectionChangeListener(empty -> mTvDelete.setEnabled(!empty));
        mRvContact.setAdapter(adapter);
    }

    public void enterEdit() {

        mTvTitle.setText(R.string.edit_theme);
        mTvEdit.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.VISIBLE);

        adapter.enterEditMode();
    }

    /**
     * Undoes enterEdit and also disables delete, so next time delete stays disabled until the
     * selection callback enables it.
     */
    public final void exitEditMode() {

        mTvTitle.setText(R.string.contact_theme);
        mTvEdit.setVisibility(View.VISIBLE);
        mTvDelete.setVisibility(View.GONE);
        mTvDelete.setEnabled(false);

        adapter.exitEditMode();
    }

    @Override
    public void onBackPressed() {

        // A visible edit button means edit mode is off, so back closes the screen; in edit mode,
        // back only leaves edit mode.
        if (mTvEdit.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            exitEditMode();
        }

    }

    public void deleteContacts() {

        // Runs only for the dialog's positive button; cancelling leaves the database and the list
        // as they were.
        AppDialog.ConfirmListener deleteAction = new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                List<String> ids = adapter.getSelectedContactIds();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                for (String id : ids) {
                    db.delete("CONTACT_TABLE", "contact_id=?", new String[]{id});
                }
                db.close();

                // The list is read again from the database after the deletes, so removed rows are
                // gone before edit mode is left.
                adapter.setContacts(loadContacts());
                exitEditMode();
            }
        };

        AppDialog.Builder builder = new AppDialog.Builder(EditContactActivity.this);
        builder.content(R.string.dialog_delete_customized_contacts_msg);
        builder.negativeText(android.R.string.cancel);
        builder.positiveText(R.string.remove);
        builder.onPositiveCallback = new PositiveCallbackAdapter(deleteAction);
        builder.show();

    }

    /**
     * Keeps the database rows and overwrites name, number and photo from each phone row whose
     * contact id matches. A contact with several numbers ends with the last matching row's values,
     * and one missing from the phone book keeps its stored values.
     */
    public final List<ContactBean> loadContacts() {

        List<ContactBean> list = dbHelper.queryContacts();

        try {
            ContentResolver cr = getContentResolver();
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] projection = new String[]{
                    ContactsContract.Contacts.Photo.CONTACT_ID,
                    ContactsContract.Contacts.Photo.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.DATA1,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            };
            Cursor cursor = cr.query(uri, projection, null, null, null);
            // A null cursor leaves every database value unchanged.
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(projection[0]));

                    // 将电话通讯录的联系人信息更新到数据库的联系人列表
                    for (ContactBean contact : list) {

                        if (id.equals(contact.contactId)) {
                            contact.displayName = cursor.getString(cursor.getColumnIndex(projection[1]));
                            contact.number = cursor.getString(cursor.getColumnIndex(projection[2]));
                            contact.portraitUri = cursor.getString(cursor.getColumnIndex(projection[3]));
                        }
                    }
                }

                cursor.close();
            }

        } catch (Exception e) {
            // Any exception while querying or reading stops the merge, and the list is still
            // returned with the updates made so far.
            e.printStackTrace();
        }

        return list;
    }
}
