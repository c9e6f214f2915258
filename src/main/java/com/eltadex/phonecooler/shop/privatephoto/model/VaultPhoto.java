/*
 * Value object for one vault record. newPath is where the file now lives and is the path checked
 * and deleted. oldPath is the original location that a move-out restores to. id is set only when
 * the record is read from the database.
 */
package com.eltadex.phonecooler.shop.privatephoto.model;

public class VaultPhoto {

    private int id;
    private String newPath;
    private  String oldPath;

    public VaultPhoto(){

    }
    public VaultPhoto(String newPath,String oldPath){
        this.newPath=newPath;
        this.oldPath=oldPath;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public String getOldPath() {
        return oldPath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }
}
