package com.prisazo.phonenumber.locator.classes;

/**
 * A contact in a list, with whether it is checked for the block list.
 */
public class ContactDetails {
    private Contact contact;
    /**
     * Fixed at construction; there is no setter to change it.
     */
    private boolean checked;

    public ContactDetails(Contact contact, boolean checked) {
        this.contact = contact;
        this.checked = checked;
    }

    public Contact getContact() {
        return contact;
    }

    public boolean isChecked() {
        return checked;
    }
}
