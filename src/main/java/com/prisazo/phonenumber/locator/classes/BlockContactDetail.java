/*
 * Mutable holder for one block-list row: the number, the name shown for it, and the date it was
 * added as dd-MM-yyyy text. The tests read these rows back from DBHelper.getBlockList.
 */
package com.prisazo.phonenumber.locator.classes;

public class BlockContactDetail {
    private String number;
    private String name;
    private String currentDate;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
