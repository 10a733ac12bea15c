package com.prisazo.phonenumber.locator.classes;

import java.util.Date;

/**
 * One call log entry: the number, its CallLog.Calls type, the duration in whole seconds as text,
 * the date, and whether it is checked for the block list.
 */
public class CallLogDetail {
    private String phoneNumber;
    private int phoneType;
    /**
     * Seconds as text: the log adapter shows "3725" as 01:02:05.
     */
    private String duration;
    private Date date;
    /**
     * There is no setter, so a changed check needs a new CallLogDetail.
     */
    private boolean checked;

    public CallLogDetail(String phoneNumber, int phoneType, String duration, Date date, boolean checked) {
        this.phoneNumber = phoneNumber;
        this.phoneType = phoneType;
        this.duration = duration;
        this.date = date;
        this.checked = checked;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public String getDuration() {
        return duration;
    }

    public Date getDate() {
        return date;
    }

    public boolean isChecked() {
        return checked;
    }
}
