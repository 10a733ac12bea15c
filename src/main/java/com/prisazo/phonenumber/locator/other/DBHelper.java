/*
 * Keeps a list of blocked phone numbers in one SQLite table with text columns for number, date and
 * name, named in DB_CONSTANT. Each of the four list methods opens the database itself, does one
 * insert, query or delete, and closes it before it returns, so no connection is held between
 * calls. The table has no key, so adding the same number twice stores two rows, and deleting that
 * number removes both.
 */
package com.prisazo.phonenumber.locator.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisazo.phonenumber.locator.classes.BlockContactDetail;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {


    public DBHelper(Context context) {

        // A null cursor factory means the default cursors; raising VERSION_NO makes the framework
        // call onUpgrade, which leaves the existing table as it is.
        super(context, DB_CONSTANT.DATABASE_NAME, null, DB_CONSTANT.VERSION_NO);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only when the database file does not exist yet.
        db.execSQL("create table " + DB_CONSTANT.TABLE_BLOCK_LIST + "( "
                + DB_CONSTANT.COLUMN_PHONE_NUMBER + " TEXT , "
                + DB_CONSTANT.COLUMN_DATE + " TEXT , "
                + DB_CONSTANT.COLUMN_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /*To insert into block contact list in DB*/
    public void addToBlockList(BlockContactDetail userDetail) {

        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_CONSTANT.COLUMN_PHONE_NUMBER, userDetail.getNumber());
        contentValues.put(DB_CONSTANT.COLUMN_NAME, userDetail.getName());
        contentValues.put(DB_CONSTANT.COLUMN_DATE, userDetail.getCurrentDate());
        // The row id or -1 that insert returns is ignored, so a failed insert goes unreported.
        database.insert(DB_CONSTANT.TABLE_BLOCK_LIST, null, contentValues);

        database.close();
    }

    /*To get all blocked contacts from DB*/
    public List<BlockContactDetail> getBlockList() {

        List<BlockContactDetail> blk_list = new ArrayList<>();

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(DB_CONSTANT.TABLE_BLOCK_LIST, null, null,
                null, null, null, null);
        // The cursor starts before the first row, so this visits every row once; an empty table
        // gives an empty list.
        while (cursor.moveToNext()) {
            BlockContactDetail userDetails = new BlockContactDetail();
            userDetails.setCurrentDate(cursor.getString(cursor.getColumnIndex(DB_CONSTANT.COLUMN_DATE)));
            userDetails.setName(cursor.getString(cursor.getColumnIndex(DB_CONSTANT.COLUMN_NAME)));
            userDetails.setNumber(cursor.getString(cursor.getColumnIndex(DB_CONSTANT.COLUMN_PHONE_NUMBER)));
            blk_list.add(userDetails);

        }
        cursor.close();
        database.close();

        return blk_list;
    }

    public void delete(String phoneNumber) {

        SQLiteDatabase database = getWritableDatabase();
        // The bound "?" matches the stored text exactly, so every row holding that number is
        // removed.
        database.delete(DB_CONSTANT.TABLE_BLOCK_LIST, DB_CONSTANT.COLUMN_PHONE_NUMBER + " = ? ", new String[]{phoneNumber});

        database.close();
    }


    public Boolean isBlackListed(String Ph_no) {

        SQLiteDatabase db = getReadableDatabase();
        boolean isBlackListed = false;

        // Reads every row and compares in Java instead of filtering in SQL, stopping at the first
        // match; the compare is exact text, so "+15551234" and "15551234" do not match.
        Cursor cursor = db.rawQuery("Select * from " + DB_CONSTANT.TABLE_BLOCK_LIST, null);
        while (cursor.moveToNext()) {

            String number = cursor.getString(cursor.getColumnIndex(DB_CONSTANT.COLUMN_PHONE_NUMBER));
            if (Ph_no.equals(number)) {
                isBlackListed = true;
                break;
            }
        }
        cursor.close();
        db.close();
        return isBlackListed;
    }

}
