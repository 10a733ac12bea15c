/*
 * Names the database file, its version, the block-list table and its three columns, which DBHelper
 * uses for schema and queries.
 */
package com.prisazo.phonenumber.locator.other;

public class DB_CONSTANT {

    public static final int VERSION_NO= 1;
    public static final String DATABASE_NAME = "MobileLocator";
    public static final String TABLE_BLOCK_LIST = "blklst_call";
    public static final String COLUMN_PHONE_NUMBER = "ph_no";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DATE = "date";
}
