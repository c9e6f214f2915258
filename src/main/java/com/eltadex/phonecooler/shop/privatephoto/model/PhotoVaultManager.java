/*
 * Thin front over PhotoVaultDatabase used by the screens. Each call goes straight to the database,
 * which opens and closes its own connection, so creating a new manager per screen carries no state
 * beyond the helper.
 */
package com.eltadex.phonecooler.shop.privatephoto.model;

import android.content.Context;

import com.eltadex.phonecooler.shop.privatephoto.data.PhotoVaultDatabase;

import java.util.ArrayList;

public class PhotoVaultManager  {

    private Context context;
    private PhotoVaultDatabase database;

    public PhotoVaultManager(Context context){
        this.context=context;
        database=new PhotoVaultDatabase(context);
    }
    public void removePhoto(VaultPhoto photo){
        database.deletePhoto(photo);
    }
    public void addPhoto(VaultPhoto photo){
        database.insertPhoto(photo);
    }
    public ArrayList<VaultPhoto> getPhotos(){
        return database.getAllPhotos();
    }
}
