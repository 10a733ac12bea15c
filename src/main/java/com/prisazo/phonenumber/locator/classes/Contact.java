package com.prisazo.phonenumber.locator.classes;

/**
 * A contact as the contacts list shows it.
 */
public class Contact {
    /**
     * Only the name is kept; no number.
     */
    private String displayName;

    public Contact(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
