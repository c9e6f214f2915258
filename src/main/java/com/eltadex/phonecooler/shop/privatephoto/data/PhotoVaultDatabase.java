/*
 * SQLite store for vault records, one row per hidden photo, pairing the file's current path with
 * the path it came from. Reads leave out rows whose file no longer exists, and inserts check that
 * filtered list to avoid a second row for the same current path. Each method opens and closes its
 * own database handle.
 */
package com.eltadex.phonecooler.shop.privatephoto.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.eltadex.phonecooler.shop.privatephoto.model.VaultPhoto;

import java.io.File;
import java.util.ArrayList;

public class PhotoVaultDatabase extends SQLiteOpenHelper{

    private static final String DATABASE_NAME="photo_vault.db";
    private static final int DATABASE_VERSION=1;

    public PhotoVaultDatabase(Context context)
    {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order id, newpath, oldpath is what getAllPhotos reads by index 0, 1 and 2
        // after a select *.
        db.execSQL("create table photo_vault(id integer primary key autoincrement, newpath text,oldpath text)");
    }

    public void insertPhoto(VaultPhoto photo){
        // The duplicate check loads every row, but it only sees rows whose file still exists,
        // because getAllPhotos skips the rest.
        ArrayList<VaultPhoto> photos=getAllPhotos();
        boolean isPresent=false;
        for (int i=0;i<photos.size();i++)
            if(photos.get(i).getNewPath().equals(photo.getNewPath())) {
                isPresent = true;
                break;
            }
        if(!isPresent) {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("insert into photo_vault(newpath,oldpath) values (?,?)",new Object[]{photo.getNewPath(),photo.getOldPath()});
            db.close();
            Log.d("database_photo","add: "+photo.getNewPath());
        }

    }
    public ArrayList<VaultPhoto> getAllPhotos()
    {
        SQLiteDatabase db=getReadableDatabase();
        ArrayList<VaultPhoto> result=new ArrayList<>();
        Cursor cursor=db.rawQuery("select * from photo_vault",null);
        if(cursor.moveToFirst())
        {
            do{
                VaultPhoto photo=new VaultPhoto();
                photo.setId(cursor.getInt(0));
                photo.setNewPath(cursor.getString(1));
                photo.setOldPath(cursor.getString(2));

                // A row whose file is gone stays in the table; it is only left out of the returned
                // list.
                File fileCheck=new File(photo.getNewPath());
                if(fileCheck.exists())
                    result.add(photo);

            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.d("database_photo","get list photo vault");
        return result;
    }



    public void deletePhoto(VaultPhoto photo){
        SQLiteDatabase db=getWritableDatabase();
        // Matches on newpath rather than id, so a VaultPhoto built from paths alone, with no id
        // set, still removes its row.
        db.execSQL("delete from photo_vault where newpath = ?",new Object[]{photo.getNewPath()});
        db.close();
        Log.d("database_photo","delete");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops the table and recreates it empty, discarding every stored record.
        db.execSQL("DROP TABLE IF EXISTS " + "photo_vault");
        onCreate(db);
    }
}
