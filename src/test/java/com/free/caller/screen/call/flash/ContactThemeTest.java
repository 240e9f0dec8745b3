/*
 * Robolectric tests of giving contacts their own call theme: picking contacts from a theme page,
 * searching the picker, and deleting saved rows on the edit screen. Three fake contacts are
 * installed before each test; the ContactDbHelper rows are what the screens save and read. The
 * helpers tap list rows, list saved contacts as "id:theme" strings, and open the picker the way
 * the theme page does.
 */
package com.free.caller.screen.call.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.AppDialog;
import com.ContactDbHelper;
import com.DialogAction;
import com.free.caller.screen.call.flash.activity.EditContactActivity;
import com.free.caller.screen.call.flash.activity.SelectContactActivity;
import com.free.caller.screen.call.flash.activity.ThemeActivity;
import com.free.caller.screen.call.flash.bean.ContactBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactThemeTest {

    public Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FakeContacts.install();
        FakeContacts.add("1", "Ann Lee", "555-0101");
        FakeContacts.add("2", "Bob", "555-0102");
        // A Chinese name lets the search be tested against its pinyin.
        FakeContacts.add("3", "张三", "555-0103");
    }

    @After
    public void tearDown() {
        TestSupport.reset(null);
    }

    /**
     * Needs the row at that position to be laid out already; idling afterwards runs any work the
     * click posted.
     */
    public static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds strings like "1:neon", or "1:null" for a contact with no theme chosen, so whole lists
     * compare in one assertion.
     */
    public static List<String> ids(List<ContactBean> contacts) {
        List<String> ids = new ArrayList<>();
        for (ContactBean contact : contacts) ids.add(contact.contactId + ":" + contact.chosenTheme);
        return ids;
    }

    /**
     * Opens the theme screen on NEON, taps the contact icon on the neon page and starts the picker
     * from the intent that tap produced.
     */
    public SelectContactActivity selectFromThemePage() {
        ThemeActivity themes = ThemeActivityTest.open(ThemeActivityTest.NEON);
        ThemeActivityTest.page(themes, "neon").mIvContact.performClick();
        Intent intent = shadowOf(themes).getNextStartedActivity();
        return Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
    }

    @Test
    public void confirmedContactsGetTheThemeOfThePage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        SelectContactActivity select = selectFromThemePage();
        // All three fake contacts are listed once contacts may be read.
        assertEquals(3, select.adapter.getItemCount());

        tap(select.mRvContact, 0);
        tap(select.mRvContact, 1);
        select.findViewById(R.id.tv_confirm).performClick();

        assertTrue(select.isFinishing());
        // Only the two tapped contacts are saved, each with the page's theme.
        assertEquals(List.of("1:neon", "2:neon"), ids(new ContactDbHelper(app).queryContacts()));
        assertEquals("neon", ThemeBean.getChosenTheme(app, "1").folder);
        // the others keep the theme chosen for everyone
        assertEquals("neon_light", ThemeBean.getChosenTheme(app, "3").folder);
    }

    @Test
    public void theSearchMatchesNamesAndPinyin() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        SelectContactActivity select = selectFromThemePage();

        select.mEtSearch.setText("lee");
        // "lee" matches only Ann Lee, in lower case against a capitalised name.
        assertEquals(List.of("1:null"), ids(select.adapter.filteredContacts));
        // "zhang" reaches 张三 only through its pinyin.
        select.mEtSearch.setText("zhang");
        assertEquals(List.of("3:null"), ids(select.adapter.filteredContacts));
        // Clearing the search lists every contact again.
        select.mEtSearch.setText("");
        assertEquals(3, select.adapter.getItemCount());
    }

    @Test
    public void withoutContactsPermissionBothScreensStillOpen() {
        // No READ_CONTACTS grant here; the saved row comes from the database alone.
        new ContactDbHelper(app).saveContact(new ContactBean("1", "Ann Lee", "555-0101", null), "neon");

        // The picker opens empty, while the edit screen still lists the saved row.
        assertEquals(0, selectFromThemePage().adapter.getItemCount());
        EditContactActivity edit = Robolectric.buildActivity(EditContactActivity.class).setup().get();
        assertEquals(1, edit.adapter.getItemCount());
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyTheCheckedRows() {
        ContactDbHelper db = new ContactDbHelper(app);
        db.saveContact(new ContactBean("1", "Ann Lee", "555-0101", null), "neon");
        db.saveContact(new ContactBean("2", "Bob", "555-0102", null), "ocean");
        EditContactActivity edit = Robolectric.buildActivity(EditContactActivity.class).setup().get();
        // The delete control stays hidden until edit mode is entered.
        assertFalse(edit.mTvDelete.isShown());

        edit.mTvEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode delete is disabled until a row is checked.
        assertFalse(edit.mTvDelete.isEnabled());
        tap(edit.mRvContact, 0);
        assertTrue(edit.mTvDelete.isEnabled());

        edit.mTvDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AppDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancelling the dialog keeps both saved rows.
        assertEquals(2, db.queryContacts().size());

        edit.mTvDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AppDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming removes only the checked row 0 (Ann Lee), leaving Bob's row.
        assertEquals(List.of("2:ocean"), ids(db.queryContacts()));
        assertEquals(1, edit.adapter.getItemCount());
        // After the delete the edit control shows again.
        assertTrue(edit.mTvEdit.isShown());
    }
}
