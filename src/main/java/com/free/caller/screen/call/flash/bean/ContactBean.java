/*
 * Holds one contact as used for theme selection: its id, name, number, photo URI, the theme picked
 * for it and a UI checked flag. Identity rests only on contactId, so two beans for the same
 * contact are equal and hash alike whatever their other fields hold.
 */
package com.free.caller.screen.call.flash.bean;

import java.util.Objects;

public class ContactBean {

    public String contactId, displayName, number, portraitUri;
    public String chosenTheme;  // Null -> not choose theme
    public boolean checked;

    public ContactBean() { }

    public ContactBean(String contactId, String displayName, String number, String portraitUri) {
        this(contactId, displayName, number, portraitUri, null);
    }

    /**
     * Null id, number and portrait become empty strings, while displayName and theme stay null if
     * passed null.
     */
    public ContactBean(String contactId, String displayName, String number, String portraitUri, String theme) {
        this.contactId = contactId != null ? contactId : "";
        this.displayName = displayName;
        this.number = number != null ? number : "";
        this.portraitUri = portraitUri != null ? portraitUri : "";
        this.chosenTheme = theme;
    }

    /**
     * Overwrites every field with c's values, checked included; c must not be null.
     */
    public void copy(ContactBean c) {
        contactId = c.contactId;
        displayName = c.displayName;
        number = c.number;
        portraitUri = c.portraitUri;
        chosenTheme = c.chosenTheme;
        checked = c.checked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Needs an exact class match, so a subclass instance never equals a ContactBean.
        if (obj == null || ContactBean.class != obj.getClass()) return false;
        ContactBean bean = (ContactBean) obj;
        return Objects.equals(contactId, bean.contactId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contactId);
    }
}
