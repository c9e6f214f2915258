/*
 * Keeps blocked numbers in a SQLite table named calllock, with an autoincrement id, a name and a
 * phone number. addContact reads the whole table first and inserts only when no row has an equal
 * phone string. removeContact deletes by phone number, and getContacts returns every row as a
 * CallContact. Each method opens and closes the database itself, so no connection is held between
 * calls.
 */
package com.eltadex.phonecooler.shop.callblock.manage.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.eltadex.phonecooler.shop.callblock.model.CallContact;

import java.util.ArrayList;

public class CallBlockDatabase extends SQLiteOpenHelper {

    public CallBlockDatabase(Context context) {
        // Version 1; raising it runs onUpgrade, which discards every stored number.
        super(context, "calllock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table calllock(id integer primary key autoincrement, name text,phone_number text)");
    }

    public void addContact(CallContact contact) {
        // Duplicates are checked in Java over the full table with exact string equality, so "0901
        // 234" and "0901234" are both stored.
        ArrayList<CallContact> contacts = getContacts();
        boolean isExist = false;

        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getPhone().equals(contact.getPhone())) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            SQLiteDatabase database = this.getWritableDatabase();
            String insertQuery = "insert into calllock(name,phone_number) values (?,?)";
            database.execSQL(insertQuery, new Object[]{contact.getName(), contact.getPhone()});
            database.close();

            Log.d("database_calllock", "add: " + contact.getPhone());
        }
    }

    public ArrayList<CallContact> getContacts() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<CallContact> myListData = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from calllock", null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                CallContact contact = new CallContact();
                // Indexes 0, 1 and 2 follow the column order of the create statement, id, name,
                // phone_number, which select * returns.
                contact.setId(cursor.getInt(0));
                contact.setName(cursor.getString(1));
                contact.setPhone(cursor.getString(2));

                myListData.add(contact);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        // The database is closed after every read, so each call reopens it.
        database.close();

        Log.d("database_calllock", "get list call lock");

        return myListData;
    }

    public void removeContact(CallContact myEntry) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Deletes every row with this exact number; the id and name in myEntry are not used.
        database.execSQL("delete from calllock where phone_number = ?", new Object[]{myEntry.getPhone()});
        database.close();

        Log.d("database_calllock", "delete");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Drops the table with all stored numbers, then recreates it empty through onCreate.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS calllock");
        onCreate(sqLiteDatabase);
    }
}
